/*
 * Shows the about-us page in a WebView. initData loads the page, keeps link navigation inside the
 * view, enables JavaScript and prefers cached content; initListener makes the view visible once
 * loading reaches 100 percent. The view bindings made in onCreateView are released in
 * onDestroyView.
 */
package com.vellemex.bible.module.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;

public class AboutUsFragment extends BaseFragment {

    @BindView(R.id.home_aboutus_webview)
    WebView mWebview;

    private Unbinder mBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_about_us, null);
    }

    @Override
    public void initData() {
        mWebview.loadUrl("http://www.about-us.example");
        // Loading each link in the same view and returning true keeps navigation on this screen
        // instead of handing the link to another app.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Uses any cached copy even if expired, and goes to the network only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    @Override
    protected void initListener() {
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, so the view is shown only once the page has fully
                // loaded.
                if (newProgress == 100) {
                    mWebview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound WebView reference after the view is torn down.
        mBinder.unbind();
    }

}
