/*
 * Shows a list of CatalogueBean entries as checkbox rows and records which rows the user has
 * ticked. The selection lives in a static SparseBooleanArray keyed by list position. Each new
 * adapter replaces that array and seeds it with false, so getIsSelected always reflects the most
 * recently built adapter. getView recycles rows through a ViewHolder and re-applies the stored
 * checked state before it installs a fresh listener for that position.
 */
package com.vellemex.bible.module.search;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.vellemex.bible.R;
import com.vellemex.bible.module.bible.CatalogueBean;

import java.util.ArrayList;
import java.util.List;

public class SearchOthersAdapter extends BaseAdapter {
    List<CatalogueBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Static, so every instance and any caller of getIsSelected share one array, and constructing
     * another adapter discards the previous selection.
     */
    private static SparseBooleanArray isSelected;

    public SearchOthersAdapter(Context context, List<CatalogueBean> list) {
        this.mContext = context;
        this.mList = list;
        isSelected = new SparseBooleanArray();
        initData();
    }

    /**
     * Puts one false entry per position; for an empty list the array stays empty.
     */
    private void initData() {
        for (int i = 0; i < mList.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    public static SparseBooleanArray getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(SparseBooleanArray isSelected) {
        SearchOthersAdapter.isSelected = isSelected;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CatalogueBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.search_list_item,
                    parent, false);
            holder.item_box = convertView
                    .findViewById(R.id.search_item_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CatalogueBean item = getItem(position);
        if (item != null) {
            holder.item_box.setOnCheckedChangeListener(null);
            // SparseBooleanArray.get returns false for a key never put, so rows with no stored
            // entry show as unchecked.
            holder.item_box.setChecked(isSelected.get(position));
            holder.item_box.setText(item.getName());
        }
        // The listener captures this call's final position and item, so each binding of a recycled
        // row writes to the row it currently shows.
        holder.item_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                // The previous row's listener is removed before setChecked above. isPressed keeps
                // programmatic changes out of the selection array, so only a user tap updates it.
                if (compoundButton.isPressed()) {
                    isSelected.put(position, isChecked);
                }
                // The bean's flag follows every change while the listener is attached, pressed or
                // not, while the array above changes only on a tap.
                item.setSelect(isChecked);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private CheckBox item_box;
    }
}
