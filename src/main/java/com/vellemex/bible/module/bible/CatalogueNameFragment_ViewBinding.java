/*
 * Connects a CatalogueNameFragment to its layout by finding the list view and storing it,
 * type-checked as a ListView, in the fragment's field. unbind clears that field and throws
 * IllegalStateException if called twice.
 */
package com.vellemex.bible.module.bible;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellemex.bible.R;

public class CatalogueNameFragment_ViewBinding implements Unbinder {
  private CatalogueNameFragment target;

  public CatalogueNameFragment_ViewBinding(CatalogueNameFragment target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.catalogue_name_listview, "field 'mListview'", ListView.class);
  }

  @Override
  public void unbind() {
    CatalogueNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
  }
}
