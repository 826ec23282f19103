/*
 * Third catalogue page: shows a grid numbered 1 through the current chapter's verse count from
 * CatalogueBean. It rebuilds the grid each time it becomes visible, so a chapter just picked on
 * the previous page takes effect. Picking a verse turns the chosen book and chapter into one
 * global chapter index stored as mPage. It then replaces mNode with the 1-based verse number and
 * finishes the activity.
 */
package com.vellemex.bible.module.bible;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.vellemex.bible.app.CommonAdapter;
import com.vellemex.bible.app.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CatalogueNodesFragment extends BaseFragment {
    private static String TAG= "Bible,CatalogueNodesFragment";
    @BindView(R.id.catalogue_nodes_gridview)
    GridView mGridview;
    private Unbinder mBinder;
    private int mNode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_catalogue_nodes,null);
    }

    @Override
    public void initData() {
        // Each label is a 1-based number: a count of 3 gives "1", "2", "3", and a count of 0 gives
        // an empty grid.
        mNode=CatalogueBean.getmNode();
        List<String > list=new ArrayList<>();
        for (int i = 1; i <= mNode; i++) {
            list.add(String.valueOf(i));
        }
        mGridview.setAdapter(new NodesAdapter(list));
    }

    @Override
    protected void initListener() {
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mPage is the 0-based chapter offset plus the chapter counts of all earlier books.
                // For example, with book 3, mSection 6, and books 1 and 2 having 50 and 40
                // chapters, page = 5 + 50 + 40 = 95. The list needs at least bookId - 1 entries.
                List<CatalogueBean> list=CatalogueBean.getList();
                // bookId is 1-based, so the loop below sums the chapter counts of list entries 0
                // through bookId - 2.
                int bookId=CatalogueBean.getmBook_id();
                int page=CatalogueBean.getmSection()-1;
                for (int i = 0; i < bookId-1; i++) {
                    page=page+list.get(i).getSection();
                }
                Log.d(TAG, "当前要跳转的章节为："+page);
                CatalogueBean.setmPage(page);
                // From here on, mNode holds the chosen verse rather than the chapter's verse
                // count.
                CatalogueBean.setmNode(position+1);
                getActivity().finish();
            }
        });
    }

    /**
     * The host pager keeps every page alive, so becoming visible, not creation, triggers the
     * reload; this relies on the view being bound by then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinder.unbind();
    }

    private class NodesAdapter extends CommonAdapter<String> {

        public NodesAdapter(List<String> list) {
            super(getActivity(), list, R.layout.bible_catalogue_node_item);
        }

        @Override
        public void convert(ViewHolder holder, String s, int position) {
            // The cell shows the verse number as text.
            holder.setText(R.id.catalogue_item_node,s);
        }
    }
}
