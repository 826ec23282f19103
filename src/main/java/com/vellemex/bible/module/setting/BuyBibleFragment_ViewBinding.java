/*
 * Sets both carousel fields of the purchase fragment from the inflated view, and clears them on
 * unbind. target is nulled first, so a second unbind throws instead of running again.
 */
package com.vellemex.bible.module.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellemex.bible.R;
import com.jude.rollviewpager.RollPagerView;

public class BuyBibleFragment_ViewBinding implements Unbinder {
  private BuyBibleFragment target;

  public BuyBibleFragment_ViewBinding(BuyBibleFragment target, View source) {
    this.target = target;

    target.mRollviewUp = Utils.findRequiredViewAsType(source, R.id.setting_buy_rollview_up, "field 'mRollviewUp'", RollPagerView.class);
    target.mRollviewDown = Utils.findRequiredViewAsType(source, R.id.setting_buy_rollview_down, "field 'mRollviewDown'", RollPagerView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared before the view fields are released.
    BuyBibleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRollviewUp = null;
    target.mRollviewDown = null;
  }
}
