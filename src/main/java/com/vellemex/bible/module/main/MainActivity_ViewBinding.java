/*
 * Connects `MainActivity`'s annotated fields and click handler to its layout. The constructor
 * finds the four tab buttons, casts them to `Button`, and stores them in the activity's
 * package-private fields. It gives each tab a debounced listener that calls `target.onClick`, then
 * fills in the bar layout and separator view. `unbind` reverses all of this and can run only once.
 * The activity must already have its content view set, because every lookup is required.
 */
package com.vellemex.bible.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellemex.bible.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewTabHome;

  private View viewTabBible;

  private View viewTabSearch;

  private View viewTabSetting;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, which finds views only after
    // `setContentView` has run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails with an exception that quotes this description if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.main_tab_home, "field 'mTabHome' and method 'onClick'");
    target.mTabHome = Utils.castView(view, R.id.main_tab_home, "field 'mTabHome'", Button.class);
    // Kept so `unbind` can remove the listener from this exact view.
    viewTabHome = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a rapid
    // double tap calls `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_bible, "field 'mTabBible' and method 'onClick'");
    target.mTabBible = Utils.castView(view, R.id.main_tab_bible, "field 'mTabBible'", Button.class);
    viewTabBible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_search, "field 'mTabSearch' and method 'onClick'");
    target.mTabSearch = Utils.castView(view, R.id.main_tab_search, "field 'mTabSearch'", Button.class);
    viewTabSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_setting, "field 'mTabSetting' and method 'onClick'");
    target.mTabSetting = Utils.castView(view, R.id.main_tab_setting, "field 'mTabSetting'", Button.class);
    viewTabSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mMenuLayout'", LinearLayout.class);
    // The separator needs no cast because the field is a plain `View`.
    target.mMenuView = Utils.findRequiredView(source, R.id.main_tab_view, "field 'mMenuView'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later `unbind` hits the check above.
    this.target = null;

    target.mTabHome = null;
    target.mTabBible = null;
    target.mTabSearch = null;
    target.mTabSetting = null;
    target.mMenuLayout = null;
    target.mMenuView = null;

    // Removing the listeners drops the views' references back to the activity.
    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
    viewTabBible.setOnClickListener(null);
    viewTabBible = null;
    viewTabSearch.setOnClickListener(null);
    viewTabSearch = null;
    viewTabSetting.setOnClickListener(null);
    viewTabSetting = null;
  }
}
