/*
 * Connects a CatalogueSectionFragment to its layout by finding the grid and storing it,
 * type-checked as a GridView, in the fragment's field. unbind clears that field and throws
 * IllegalStateException on a second call.
 */
package com.vellemex.bible.module.bible;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellemex.bible.R;

public class CatalogueSectionFragment_ViewBinding implements Unbinder {
  private CatalogueSectionFragment target;

  public CatalogueSectionFragment_ViewBinding(CatalogueSectionFragment target, View source) {
    this.target = target;

    target.mGridview = Utils.findRequiredViewAsType(source, R.id.catalogue_nodes_gridview, "field 'mGridview'", GridView.class);
  }

  @Override
  public void unbind() {
    CatalogueSectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridview = null;
  }
}
