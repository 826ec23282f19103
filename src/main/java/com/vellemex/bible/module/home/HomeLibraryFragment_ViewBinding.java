/*
 * Links the fragment's list view field to the inflated layout on bind and clears it on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.vellemex.bible.module.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellemex.bible.R;

public class HomeLibraryFragment_ViewBinding implements Unbinder {
  private HomeLibraryFragment target;

  public HomeLibraryFragment_ViewBinding(HomeLibraryFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks a ListView with this id.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.home_library_listview, "field 'mListview'", ListView.class);
  }

  @Override
  public void unbind() {
    HomeLibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
  }
}
