/*
 * Runs the stored search text against the Bible table in the local SQLite database and lists the
 * matching verses, with the match in each verse shown in red. initData reads the saved row,
 * queryDB builds a LIKE query from the language flag and the "SearchBibleType" preference, fills
 * mList and installs ResultAdapter, and the list then scrolls to the saved row. Tapping a result
 * turns its book and chapter into a page number counted across all books, stores it with the verse
 * number and row in static holders, and finishes the activity.
 */
package com.vellemex.bible.module.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.vellemex.bible.app.CommonAdapter;
import com.vellemex.bible.app.ViewHolder;
import com.vellemex.bible.model.BibleBean;
import com.vellemex.bible.model.entities.BibleDBManager;
import com.vellemex.bible.module.bible.CatalogueBean;
import com.vellemex.bible.utils.OtherUtils;
import com.vellemex.bible.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static String TAG = "Bible,SearchResultFragment";
    private List<BibleBean> mList;
    private ResultAdapter mAdapter;
    private TextView mSelectNum;
    private ListView mListView;
    /**
     * Set by queryDB and read by ResultAdapter to find the span to highlight.
     */
    private String mSelect;
    private int mSelectPosition;

    @Override
    public View initView(final LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search_result, null);
        mSelectNum = view.findViewById(R.id.search_result_item_num);
        mListView = view.findViewById(R.id.search_result_listview);
        return view;
    }

    @Override
    public void initData() {
        // Restores the row tapped last time. setSelection runs after queryDB has set the adapter.
        mSelectPosition = SearchResultBean.getmSelectPosition();
        queryDB();
        mListView.setSelection(mSelectPosition);
    }

    /**
     * 查询数据库
     */
    private void queryDB () {
        // A new list on each query, so the adapter built below sees only the current results.
        mList = new ArrayList<BibleBean>();
        int type = 0;
        Cursor cursor;
        mSelect = SearchResultBean.getSelectText();
        BibleDBManager mBibleDBManager = new BibleDBManager(getActivity());
        SQLiteDatabase db = mBibleDBManager.openDatabase();
        //如果查询的为英文的情况
        if (SearchResultBean.isEnglish()) {
            // The query used when the preference holds any value other than 1 to 4: it searches
            // the whole table.
            String mSelectSql = "select * from Bible where English like ?";
            //获取用户选择的查询类型
            type = PreferencesUtils.getSharePreInt(getActivity(), "SearchBibleType");
            // Types 1 and 2 restrict BibleCategory, type 3 restricts to the book ids stored under
            // "SearchBibleBookID" as they are placed in the IN clause, and type 4 matches the
            // default.
            switch (type) {
                case 1:
                    mSelectSql = "select * from Bible where English like ? and BibleCategory=1";
                    break;
                case 2:
                    mSelectSql = "select * from Bible where English like ? and BibleCategory=2";
                    break;
                case 3:
                    mSelectSql = "select * from Bible where English like ? and Book_id in (" + PreferencesUtils.getSharePreStr(getActivity(), "SearchBibleBookID") + ")";
                    break;
                case 4:
                    mSelectSql = "select * from Bible where English like ?";
                    break;
                default:
                    break;
            }
            // The search text is bound as a parameter and wrapped in %, so it matches anywhere in
            // the verse; "light" becomes "%light%".
            cursor = db.rawQuery(mSelectSql, new String[]{"%" + mSelect + "%"});
        } else {
            String mSelectSql;
            //获取用户选择的查询类型
            type = PreferencesUtils.getSharePreInt(getActivity(), "SearchBibleType");
            mSelectSql = "select * from Bible where Chinese like ?";
            switch (type) {
                case 1:
                    mSelectSql = "select * from Bible where Chinese like ? and BibleCategory=1";
                    break;
                case 2:
                    mSelectSql = "select * from Bible where Chinese like ? and BibleCategory=2";
                    break;
                case 3:
                    mSelectSql = "select * from Bible where Chinese like ? and Book_id in (" + PreferencesUtils.getSharePreStr(getActivity(), "SearchBibleBookID") + ")";
                    break;
                case 4:
                    mSelectSql = "select * from Bible where Chinese like ?";
                    break;
                default:
                    break;
            }

            cursor = db.rawQuery(mSelectSql, new String[]{"%" + mSelect + "%"});
        }
        // The count comes from the cursor before any row is read, so the label and the list size
        // agree.
        mSelectNum.setText("共找到相关经文 " + cursor.getCount() + " 条");
        while (cursor.moveToNext()) {
            BibleBean item;
            // The two constructors differ only in the text column, which matches the column
            // searched, so one adapter can show either language.
            if (SearchResultBean.isEnglish()) {
                item = new BibleBean(cursor.getInt(cursor.getColumnIndex("Book_id")), cursor.getInt(cursor.getColumnIndex("Section")),
                        cursor.getInt(cursor.getColumnIndex("Node")), cursor.getString(cursor.getColumnIndex("Chinese_name")),
                        cursor.getString(cursor.getColumnIndex("Chinese_tittle")), cursor.getString(cursor.getColumnIndex("English")),
                        cursor.getString(cursor.getColumnIndex("BibleCategory")));
            } else {
                item = new BibleBean(cursor.getInt(cursor.getColumnIndex("Book_id")), cursor.getInt(cursor.getColumnIndex("Section")),
                        cursor.getInt(cursor.getColumnIndex("Node")), cursor.getString(cursor.getColumnIndex("Chinese_name")),
                        cursor.getString(cursor.getColumnIndex("Chinese_tittle")), cursor.getString(cursor.getColumnIndex("Chinese")),
                        cursor.getString(cursor.getColumnIndex("BibleCategory")));
            }
            mList.add(item);
        }
        // Each row has been copied into a BibleBean, so the cursor and database can be closed
        // before the list is shown.
        cursor.close();
        mBibleDBManager.closeDatabase();
        // ResultAdapter hands the mList field to its superclass, so it must be built after the
        // loop has filled the list.
        mAdapter = new ResultAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener () {
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
        BibleBean item = mAdapter.getItem(i);
        if (item != null) {
            SearchResultBean.setIsOpenBible(true);
            // The page is zero-based: the chapter minus one, plus the section counts of the first
            // Book_id-1 catalogue entries. For Book_id 3 and Section 5, with 50 and 40 sections in
            // the first two entries, page = 4 + 50 + 40 = 94.
            int page = item.getSection() - 1;
            List<CatalogueBean> list = CatalogueBean.getList();
            for (int j = 0; j < item.getBook_id() - 1; j++) {
                page = page + list.get(j).getSection();
            }
            // Saved so that reopening the results scrolls back to this row.
            SearchResultBean.setmSelectPosition(i);
            CatalogueBean.setmPage(page);
            CatalogueBean.setmNode(item.getNode());
            // The activity closes with the page, verse and open flag left in the static holders
            // for the screen that comes next.
            getActivity().finish();
        }
    }

    public class ResultAdapter extends CommonAdapter<BibleBean> {
        public ResultAdapter() {
            super(getActivity(), mList, R.layout.search_result_item);
        }

        @Override
        public void convert(final ViewHolder holder, final BibleBean item, int position) {
            // The label reads as name, chapter and verse, for example "Name 3:16".
            String mHolderName = item.getChinese_name() + " " + item.getSection() + ":" + item.getNode();
            // Removes tags built from lowercase letters, slashes, spaces, quotes and equals signs,
            // so "<i>word</i>" becomes "word" before the match is searched for.
            String mChinese = item.getChinese().replaceAll("<[/a-z \"=]+>", "");
            if (!OtherUtils.isBlank(mChinese)) {
                int firstChar;
                // When the text is not found in the stripped verse, for example because of a
                // difference in letter case, the highlight starts at 0 and keeps the length of the
                // query.
                if (mChinese.indexOf(mSelect) < 0) {
                    firstChar = 0;
                } else {
                    firstChar = mChinese.indexOf(mSelect);
                }
                // The span covers the query's length from its first match: for "In the beginning"
                // and the query "the", chars 3 to 6.
                int lastChar = firstChar + mSelect.length();
                SpannableString msp = new SpannableString(mChinese);
                msp.setSpan(new ForegroundColorSpan(Color.RED), firstChar, lastChar, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.setText(R.id.search_result_item_name, mHolderName)
                        .setText(R.id.search_result_item_bible, msp);
            }
        }
    }
}
