/*
 * Looks up the fragment's WebView by id home_aboutus_webview when constructed and nulls it on
 * unbind. A second unbind throws IllegalStateException because target is already cleared.
 */
package com.vellemex.bible.module.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellemex.bible.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.home_aboutus_webview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
