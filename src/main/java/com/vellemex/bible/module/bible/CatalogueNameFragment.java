/*
 * First catalogue page. It lists every book from CatalogueBean's shared list and highlights the
 * one at the current book index. Tapping a book renames the host header and copies that book's
 * chapter count, verse-count string and id into CatalogueBean's statics. It then moves the host
 * pager to the chapter page, which rebuilds its grid from those values when it becomes visible.
 */
package com.vellemex.bible.module.bible;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.vellemex.bible.app.CommonAdapter;
import com.vellemex.bible.app.ViewHolder;

import java.util.List;

public class CatalogueNameFragment extends BaseFragment {

    private static String TAG="Bible,CatalogueNameFragment";
    @BindView(R.id.catalogue_name_listview)
    ListView mListview;
    private Unbinder mBinder;
    private List<CatalogueBean> mList;
    /**
     * 0-based index of the highlighted book, set only in initData.
     */
    private int mReadingBook;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_catalogue_name,null);
    }

    @Override
    public void initData() {
        mReadingBook=CatalogueBean.getmBook_id()-1;
        mList=CatalogueBean.getList();
        mListview.setAdapter(new NameAdapter(mList));
        // Scrolls so the highlighted book is in view.
        mListview.setSelection(mReadingBook);
    }

    @Override
    protected void initListener() {
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BibleCatalogueFragment.setTitle(mList.get(position).getName());
                Log.d(TAG, "当前Section:"+ mList.get(position).toString());
                CatalogueBean.setmSections(mList.get(position).getSection());
                CatalogueBean.setmNodes(mList.get(position).getNodes());
                // Other pages index the list with this id minus 1, so book ids are expected to run
                // 1, 2, 3 in list order.
                CatalogueBean.setmBook_id(mList.get(position).getBookID());
                // Position 1 is the chapter page in the host's fragment list.
                BibleCatalogueFragment.changeFragment(1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinder.unbind();
    }


    private class NameAdapter extends CommonAdapter<CatalogueBean> {

        public NameAdapter(List list) {
            super(getActivity(), list, R.layout.bible_catalogue_name_item);
        }

        @Override
        public void convert(ViewHolder holder, CatalogueBean bean, int position) {
            // The highlight is chosen by list position, not by book id.
            if (mReadingBook==position) {
                holder.setText(R.id.catalogue_item_name,bean.getName(),getActivity().getResources().getColor(R.color.main_tab_select));
            } else {
                holder.setText(R.id.catalogue_item_name,bean.getName(),getActivity().getResources().getColor(R.color.main_tab_unselect));
            }
        }
    }
}
