/*
 * Connects a BibleFragment to its layout. The pager and header layout are looked up by id with
 * their types checked. The catalogue and settings header views are stored as ImageView fields and
 * sent to the same onClick(View), which gets the tapped view so it can tell the two apart. Both
 * listeners are debouncing ones. unbind nulls every field, removes both listeners and may run only
 * once.
 */
package com.vellemex.bible.module.bible;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellemex.bible.R;

public class BibleFragment_ViewBinding implements Unbinder {
  private BibleFragment target;

  private View viewHeaderCatalogue;

  private View viewHeaderSet;

  public BibleFragment_ViewBinding(final BibleFragment target, View source) {
    this.target = target;

    View view;
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.bible_viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.bible_header_catalogue, "field 'mCatalogue' and method 'onClick'");
    // castView checks that the view already found is an ImageView, so one lookup serves both the
    // field and the click listener.
    target.mCatalogue = Utils.castView(view, R.id.bible_header_catalogue, "field 'mCatalogue'", ImageView.class);
    viewHeaderCatalogue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bible_header_set, "field 'mSet' and method 'onClick'");
    target.mSet = Utils.castView(view, R.id.bible_header_set, "field 'mSet'", ImageView.class);
    viewHeaderSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.bible_header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BibleFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mCatalogue = null;
    target.mSet = null;
    target.mHeaderLayout = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous
    // classes.
    viewHeaderCatalogue.setOnClickListener(null);
    viewHeaderCatalogue = null;
    viewHeaderSet.setOnClickListener(null);
    viewHeaderSet = null;
  }
}
