/*
 * Sets the about fragment's carousel field from the inflated view, and clears it on unbind. target
 * is nulled first, so a second unbind throws.
 */
package com.vellemex.bible.module.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellemex.bible.R;
import com.jude.rollviewpager.RollPagerView;

public class AboutJWBibleFragment_ViewBinding implements Unbinder {
  private AboutJWBibleFragment target;

  public AboutJWBibleFragment_ViewBinding(AboutJWBibleFragment target, View source) {
    this.target = target;

    target.mRollview = Utils.findRequiredViewAsType(source, R.id.setting_about_jwb_rollview, "field 'mRollview'", RollPagerView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared before the fragment's view field is cleared.
    AboutJWBibleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRollview = null;
  }
}
