/*
 * Wraps one inflated list row: the first get for a row inflates the layout and stores the holder
 * in the row's tag, later gets for the recycled view read it back, and getView caches each child
 * by id so findViewById runs once per id; the setters return the holder so calls chain.
 */
package com.vellemex.bible.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;
import com.vellemex.bible.utils.VolleyRequest;

/**
 * CommonAdapter的一行，缓存其中的控件，设置方法可链式调用
 */
public class ViewHolder {
    /**
     * Keyed by view id; an id not found in the row is stored as null and so is looked up again on
     * the next request.
     */
    private SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflating against parent without attaching keeps the layout params declared on the row's
        // root in XML, while leaving the adding of the row to the list itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes convertView was made here; a view without this tag gives null or a
        // ClassCastException.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setText(int viewId, String text, int color) {
        TextView view = getView(viewId);
        view.setText(text);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setImage(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    //通过Volley加载网络图片
    public ViewHolder setImage(int viewId, Context context, String url) {
        final ImageView view = getView(viewId);
        // Width and height of 0 let Volley decode the image at full size, RGB_565 takes half the
        // memory of ARGB_8888, and with no error listener a failed load leaves the view as it was.
        VolleyRequest.getRequestQueue(context).add(new ImageRequest(url, view::setImageBitmap, 0, 0,
                ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
        return this;
    }

    public ViewHolder setOnClick(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
