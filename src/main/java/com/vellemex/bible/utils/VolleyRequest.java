/*
 * Lazily creates one Volley queue for the whole app and sends form-encoded POST requests through
 * it, handing results to a VolleyInterface.
 */
package com.vellemex.bible.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * 全应用共用一个Volley请求队列
 */
public class VolleyRequest {

    private static RequestQueue mQueue;

    public static RequestQueue getRequestQueue(Context context) {
        if (mQueue == null) {
            // The application context keeps the queue from holding on to whichever activity asked
            // for it first.
            mQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return mQueue;
    }

    // POST请求，params作为表单字段发送；同一tag的旧请求先取消
    public static void RequestPost(Context context, String url, String tag, final Map<String, String> params,
                                   VolleyInterface vif) {
        // Cancelling first lets a new request replace an unfinished one with the same tag, whose
        // response Volley then does not deliver.
        getRequestQueue(context).cancelAll(tag);
        StringRequest request = new StringRequest(Request.Method.POST, url, vif.loadingListener(), vif.errorListener()) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these pairs as the POST body.
                return params;
            }
        };
        request.setTag(tag);
        getRequestQueue(context).add(request);
    }
}
