/*
 * Callback base for Volley string requests: loadingListener and errorListener build listeners that
 * forward a response to this instance's onMySuccess or a failure to its onMyError, and
 * VolleyRequest.RequestPost asks for both when it builds its request.
 */
package com.vellemex.bible.utils;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley请求的回调，成功时交给onMySuccess，失败时交给onMyError
 */
public abstract class VolleyInterface {

    public Context mContext;
    /**
     * Static, so every instance shares these two fields: each constructor call and each
     * loadingListener or errorListener call replaces them, and the last one wins.
     */
    public static Response.Listener<String> mListener;
    public static Response.ErrorListener mErrorListener;

    public VolleyInterface(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        mContext = context;
        mListener = listener;
        mErrorListener = errorListener;
    }

    public abstract void onMySuccess(String result);

    public abstract void onMyError(VolleyError error);

    public Response.Listener<String> loadingListener() {
        mListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onMySuccess(response);
            }
        };
        return mListener;
    }

    public Response.ErrorListener errorListener() {
        mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onMyError(error);
            }
        };
        return mErrorListener;
    }
}
