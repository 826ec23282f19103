/*
 * Binds the search box and banner fields and attaches click handlers for search, reading, notes,
 * about-us and library that all call the fragment's onClick. Each clickable view is kept in its
 * own field so unbind can detach its listener. Lookups fail when an id is absent from the layout,
 * and a second unbind throws IllegalStateException.
 */
package com.vellemex.bible.module.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellemex.bible.R;
import com.jude.rollviewpager.RollPagerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewSearch;

  private View viewReading;

  private View viewNotes;

  private View viewAboutus;

  private View viewLibrary;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The search view serves both as the mSearch field and as a click source, so it is found once
    // and cast to EditText.
    view = Utils.findRequiredView(source, R.id.home_search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.home_search, "field 'mSearch'", EditText.class);
    viewSearch = view;
    // Debouncing drops a click that comes too soon after the previous one, so a double tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The banner is bound as a field only and has no click handler here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.main_home_banner, "field 'mBanner'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.home_reading, "method 'onClick'");
    viewReading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_notes, "method 'onClick'");
    viewNotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_aboutus, "method 'onClick'");
    viewAboutus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_library, "method 'onClick'");
    viewLibrary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears both fields and detaches all five listeners, so later clicks cannot reach the released
   * fragment.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mBanner = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewReading.setOnClickListener(null);
    viewReading = null;
    viewNotes.setOnClickListener(null);
    viewNotes = null;
    viewAboutus.setOnClickListener(null);
    viewAboutus = null;
    viewLibrary.setOnClickListener(null);
    viewLibrary = null;
  }
}
