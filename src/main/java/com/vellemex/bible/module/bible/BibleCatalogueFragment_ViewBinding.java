/*
 * Connects a BibleCatalogueFragment to its inflated layout. It finds the sliding tab strip, stores
 * it in the fragment's field, and wires the header back view to the fragment's onClick through a
 * debouncing listener. unbind clears both and may run only once.
 */
package com.vellemex.bible.module.bible;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellemex.bible.R;
import com.vellemex.bible.widget.SlidingTabPager;

public class BibleCatalogueFragment_ViewBinding implements Unbinder {
  private BibleCatalogueFragment target;

  private View viewHeaderBack;

  public BibleCatalogueFragment_ViewBinding(final BibleCatalogueFragment target, View source) {
    this.target = target;

    View view;
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.bible_catalogue_sliding_tab, "field 'mSlidingTab'", SlidingTabPager.class);
    view = Utils.findRequiredView(source, R.id.cataloge_header_back, "method 'onClick'");
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BibleCatalogueFragment target = this.target;
    // target doubles as the bound flag, so null means unbind already ran and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTab = null;

    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
  }
}
