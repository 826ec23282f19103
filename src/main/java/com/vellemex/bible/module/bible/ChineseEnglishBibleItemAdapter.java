/*
 * Shows the rows of one chapter page, drawing each BibleBean by its type: 1 is a verse with its
 * number and underline markup, 2 is English with square brackets shown as italics, 3 is an
 * annotation in a second color. Share mode shows a checkbox on every row, and user taps record the
 * ticks by row position in a static SparseBooleanArray that ChineseEnglishBibleAdapter reads for
 * copy and share. Text size and colors are held per instance, and each setter redraws the list
 * through notifyDataSetChanged.
 */
package com.vellemex.bible.module.bible;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellemex.bible.R;
import com.vellemex.bible.model.BibleBean;
import com.vellemex.bible.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ChineseEnglishBibleItemAdapter extends BaseAdapter{
    /**
     * Rows of every type keep their text in the chinese field; getType decides how it is shown.
     */
    List<BibleBean> mList = new ArrayList<BibleBean>();
    private Context mContext;
    private float mSize = 16;
    /**
     * mColorBlack colors verse and English rows and the verse number; mColorOrange colors
     * annotation rows. darkReading and the Eyeshield preference switch both.
     */
    private String mColorBlack = "#666666",mColorOrange = "#CD7360";
    private boolean isShare;
    /**
     * Static, so one map serves every instance, keyed only by row position; a page built later
     * resets the same positions for all pages.
     */
    private static SparseBooleanArray isSelected = new SparseBooleanArray();
    public ChineseEnglishBibleItemAdapter(Context context, List<BibleBean> list, float size, boolean wantShare) {
        this.mContext = context;
        this.mList = list;
        this.mSize = size;
        this.isShare = wantShare;
        initData();
    }

    /**
     * Called from the constructor. It sets positions 0 to size-1 to false, and positions beyond
     * this list's size keep whatever an earlier page stored.
     */
    private void initData() {
        for(int i=0;i<mList.size();i++){
            getIsSelected().put(i,false);
        }
    }

    /**
     * The flags overload of Html.fromHtml exists from API 24 (N); older systems use the
     * one-argument form.
     */
    public static Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public BibleBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row layout is inflated once per recycled view, and its child views are cached in the
        // tag.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chinese_englist_listview_item, parent, false);
            holder.item_layout = convertView.findViewById(R.id.chiness_and_english_item_layout);
            holder.item_node = convertView.findViewById(R.id.chiness_and_english_item_nodes);
            holder.item_bible = convertView.findViewById(R.id.chiness_and_english_item_bible);
            holder.item_box = convertView.findViewById(R.id.chiness_and_english_item_check);
            //设置convertView的Tag
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BibleBean item = getItem(position);
        //这里需要做空判断
        if(item != null){
            //复用视图先去掉上一行的监听，再按存下的选中状态显示复选框
            holder.item_box.setOnCheckedChangeListener(null);
            // SparseBooleanArray.get returns false for any position never stored.
            holder.item_box.setChecked(isSelected.get(position));
            holder.item_node.setTextSize(mSize);
            holder.item_bible.setTextSize(mSize);
            //夜间模式
            if(PreferencesUtils.getSharePreBoolean(mContext,"Bible_Setting_Eyeshield")) {
                holder.item_layout.setBackgroundColor(Color.parseColor("#2a2a29"));
                mColorBlack = "#898989";
                mColorOrange = "#BFAFAD";
            } else{
                holder.item_layout.setBackgroundColor(Color.WHITE);
            }
            //解析，1为中文、2为英文、3为注释
            switch (item.getType()){
                case 1:
                    // Every literal question mark in the verse text is shown as a pilcrow.
                    String c = item.getChinese().replace("?","¶");
                    holder.item_node.setText(String.valueOf(item.getNode()));
                    holder.item_node.setTextColor(Color.parseColor(mColorBlack));
                    // The regex matches a span of class pn or pln and turns it into underline;
                    // every closing span becomes a closing underline.
                    String co = c.replaceAll("<span class=\"pl?n\">","<u>").replace("</span>","</u>");
                    holder.item_bible.setText(fromHtml(co));
                    holder.item_bible.setTextColor(Color.parseColor(mColorBlack));
                    break;
                case 2:
                    if(PreferencesUtils.getSharePreBoolean(mContext,"Bible_Setting_English")){
                        holder.item_node.setText(" ");
                        // Square brackets in the English text become italic tags before HTML
                        // parsing.
                        String cc = item.getChinese().replace("[","<i>").replace("]","</i>");// 英文的繁简体是一样的
                        holder.item_bible.setText(fromHtml(cc));
                        holder.item_bible.setTextColor(Color.parseColor(mColorBlack));
                    }
                    break;
                case 3:
                    if(PreferencesUtils.getSharePreBoolean(mContext,"Bible_Setting_Annotation")) {
                        holder.item_node.setText("注:");
                        Spanned s = fromHtml(item.getChinese());
                        holder.item_bible.setText(s);
                        holder.item_node.setTextColor(Color.parseColor(mColorOrange));
                        holder.item_bible.setTextColor(Color.parseColor(mColorOrange));
                    }
                    break;
                // Any type other than 1, 2 or 3 shows a placeholder number and message.
                default:
                    holder.item_node.setText("0");
                    holder.item_bible.setText("读取异常，请联系客服");
                    break;
            }

            //分享模式显示复选框
            if (isShare) {
                holder.item_box.setVisibility(View.VISIBLE);
                // The listener captures this bind's position and item. Because it is attached
                // after setChecked, the restore above does not fire it.
                holder.item_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(buttonView.isPressed())
                            isSelected.put(position,isChecked);//只在用户点击时记录选中状态
                        // The item's own check flag follows every change, while the static map
                        // follows only pressed changes.
                        item.setCheck(isChecked);
                    }
                });
            } else {
                holder.item_box.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private LinearLayout item_layout;
        private TextView item_node;
        private TextView item_bible;
        private CheckBox item_box;
    }

    /**
     * The int size is kept as a float and applied to both the number and the text on the next
     * redraw.
     */
    public void itemChangeTextSize(int size){
        this.mSize = size;
        notifyDataSetChanged();
    }

    /**
     * Only the text colors change; the background still follows the Eyeshield preference in
     * getView.
     */
    public void darkReading(boolean isDark){
        if(isDark){
            mColorBlack = "#898989";
            mColorOrange = "#BFAFAD";
        }else{
            mColorBlack = "#666666";
            mColorOrange = "#CD7360";
        }
        notifyDataSetChanged();
    }

    //是否需要分享.
    public void wantShare(boolean w){
        isShare = w;
        notifyDataSetChanged();
    }

    //暂存全部选中状态列表
    public static SparseBooleanArray getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the map for every instance at once, including the one CopyOrShare reads.
     */
    public static void setIsSelected(SparseBooleanArray isSelected) {
        ChineseEnglishBibleItemAdapter.isSelected = isSelected;
    }

}
