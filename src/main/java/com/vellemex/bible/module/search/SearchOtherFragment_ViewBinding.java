/*
 * Connects the back and submit views of a SearchOtherFragment layout to the fragment's single
 * onClick handler, and removes that wiring on unbind. The constructor looks up each required view,
 * keeps a reference to it, and attaches a debouncing listener that passes the clicked view on, so
 * onClick can tell the two buttons apart by the view it receives.
 */
package com.vellemex.bible.module.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellemex.bible.R;

public class SearchOtherFragment_ViewBinding implements Unbinder {
  private SearchOtherFragment target;

  private View viewBack;

  private View viewSubmit;

  public SearchOtherFragment_ViewBinding(final SearchOtherFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing button fails at bind time
    // rather than at the first click.
    view = Utils.findRequiredView(source, R.id.search_others_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_others_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
