/*
 * Lets the user choose the books for a custom search scope. `initData` reads every row of the
 * `Catalog` table into `CatalogueBean`s for the list, then restores the saved choice. Selection is
 * kept in two places: the adapter's static `getIsSelected()` map and each bean's select flag.
 * `onItemClick` and `putUserData` update both together. The saved choice is `SearchBibleBookID`, a
 * comma-separated list of 1-based list positions. `wantSubmit` writes that list together with the
 * count `SearchBibleBookNum` and closes the activity, and the search screen reads the count on
 * resume.
 */
package com.vellemex.bible.module.search;

import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.vellemex.bible.model.entities.BibleDBManager;
import com.vellemex.bible.module.bible.CatalogueBean;
import com.vellemex.bible.utils.OtherUtils;
import com.vellemex.bible.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义搜索范围的Fragment
 */
public class SearchOtherFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static String TAG = "Bible,SearchOtherFragment";

    private ListView mListView;

    private Unbinder mBinder;
    private List<CatalogueBean> mList;
    private SearchOthersAdapter mAdapter;
    private static SparseBooleanArray isCheckeds;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search_other, null);
        // The list is looked up directly rather than through the binder, so it is ready for
        // `initData`.
        mListView = view.findViewById(R.id.search_others_listview);
        return view;
    }

    @Override
    public void initData() {
        isCheckeds = new SparseBooleanArray();
        BibleDBManager mDBManager = new BibleDBManager(getActivity());
        // Columns 1 and 2 of each row become the bean's number and name. Every book starts
        // unselected.
        Cursor cursor = mDBManager.openDatabase().rawQuery("select * from Catalog", null);
        mList = new ArrayList<>();
        while (cursor.moveToNext()) {
            CatalogueBean mBean = new CatalogueBean(cursor.getInt(1), cursor.getString(2), false);
            mList.add(mBean);
        }
        // The cursor is closed before its database is closed.
        cursor.close();
        mDBManager.closeDatabase();
        mAdapter = new SearchOthersAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
        putUserData();
    }

    private void putUserData() {
        String search_others_id = PreferencesUtils.getSharePreStr(getActivity(), "SearchBibleBookID");
        if (!OtherUtils.isBlank(search_others_id)) {
            String[] temp = OtherUtils.split(search_others_id, ",");
            for (int i = 0; i < temp.length; i++) {
                // Stored ids are 1-based, so "1,5,40" marks list positions 0, 4 and 39.
                SearchOthersAdapter.getIsSelected().put(Integer.valueOf(temp[i]) - 1, true);
                mAdapter.getItem(Integer.valueOf(temp[i]) - 1).setSelect(true);
            }
        }
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both selection stores flip together. The adapter refresh then redraws the check marks.
        if (mAdapter.getItem(position).isSelect()) {
            SearchOthersAdapter.getIsSelected().put(position, false);
            mAdapter.getItem(position).setSelect(false);
        } else {
            SearchOthersAdapter.getIsSelected().put(position, true);
            mAdapter.getItem(position).setSelect(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinder.unbind();
    }

    @OnClick({R.id.search_others_back, R.id.search_others_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_others_back:
                getActivity().finish();
                break;
            case R.id.search_others_submit:
                wantSubmit();
                break;
        }
    }

    private void wantSubmit() {
        String others = "";
        int length = 0;
        for (int i = 0; i < mList.size(); i++) {
            // The sparse array returns false for positions never set, so untouched books count as
            // unselected.
            if (SearchOthersAdapter.getIsSelected().get(i)) {
                // Selecting positions 0 and 4 builds "1,5," with a length of 2, and the trailing
                // comma is cut before saving "1,5".
                others = others + (i + 1) + ",";
                length++;
            }
        }
        // With nothing selected, the count is 0 and the id list is cleared.
        if (length == 0) {
            PreferencesUtils.putSharePre(getActivity(), "SearchBibleBookNum", 0);
            PreferencesUtils.putSharePre(getActivity(), "SearchBibleBookID", "");
        } else {
            PreferencesUtils.putSharePre(getActivity(), "SearchBibleBookNum", length);
            PreferencesUtils.putSharePre(getActivity(), "SearchBibleBookID", others.substring(0, others.length() - 1));
        }
        // Closing returns to the search screen, whose `onResume` shows the new count.
        getActivity().finish();
    }
}
