/*
 * Sets the info fragment's version label field from the inflated view, and clears it on unbind.
 * target is nulled first, so a second unbind throws.
 */
package com.vellemex.bible.module.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellemex.bible.R;

public class SeetingInforFragment_ViewBinding implements Unbinder {
  private SeetingInforFragment target;

  public SeetingInforFragment_ViewBinding(SeetingInforFragment target, View source) {
    this.target = target;

    target.mVersion = Utils.findRequiredViewAsType(source, R.id.setting_infor_version, "field 'mVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SeetingInforFragment target = this.target;
    // The guard makes a repeated unbind fail at once, since the target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;
  }
}
