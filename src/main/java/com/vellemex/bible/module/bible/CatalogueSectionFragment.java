/*
 * Second catalogue page: shows a grid numbered 1 through the current book's chapter count from
 * CatalogueBean. It reloads whenever it becomes visible, so a book just picked on the first page
 * takes effect. Picking a chapter looks up that chapter's verse count in the book's
 * comma-separated list and stores it with the 1-based chapter number. It then moves the host pager
 * to the verse page.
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
import com.vellemex.bible.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class CatalogueSectionFragment extends BaseFragment {
    private static String TAG= "Bible,CatalogueSectionFragment";
    @BindView(R.id.catalogue_nodes_gridview)
    GridView mGridview;
    private Unbinder mBinder;
    private int mSection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Shares the verse page's layout and grid id.
        return inflater.inflate(R.layout.fragment_catalogue_nodes,null);
    }

    @Override
    public void initData() {
        // The chapter count, for example 50, gives cells "1" through "50".
        mSection=CatalogueBean.getmSections();
        Log.d(TAG, "当前Section:"+mSection);
        List<String > list=new ArrayList<>();
        for (int i = 1; i <= mSection; i++) {
            list.add(String.valueOf(i));
        }
        mGridview.setAdapter(new SectionAdapter(list));

    }

    @Override
    protected void initListener() {
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is 0-based, so it indexes the split list directly: with "31,25,24",
                // tapping the second cell stores 25.
                String[] nodes= OtherUtils.split(CatalogueBean.getmNodes(),",");
                CatalogueBean.setmNode(Integer.valueOf(nodes[position]));
                // Stored 1-based, like the reader does, so position + 1 is the chapter number.
                CatalogueBean.setmSection(position+1);
                // Position 2 is the verse page, which rebuilds from the new mNode when it becomes
                // visible.
                BibleCatalogueFragment.changeFragment(2);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads on becoming visible because the pager does not recreate this page when the book
        // changes.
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

    private class SectionAdapter extends CommonAdapter<String> {

        public SectionAdapter(List<String> list) {
            super(getActivity(), list, R.layout.bible_catalogue_node_item);
        }

        @Override
        public void convert(ViewHolder holder, String s, int position) {
            holder.setText(R.id.catalogue_item_node,s);
        }
    }

}
