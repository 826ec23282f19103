/*
 * Binds the notes list view and wires the back and add-note buttons to the fragment's onClick when
 * bound, then removes the listeners and clears the references when unbound. Both buttons use
 * ButterKnife's DebouncingOnClickListener, which ignores rapid repeated clicks, and both route to
 * the one onClick that switches on view id.
 */
package com.vellemex.bible.module.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellemex.bible.R;

public class HomeNotesFragment_ViewBinding implements Unbinder {
  private HomeNotesFragment target;

  private View viewBack;

  private View viewAddnote;

  public HomeNotesFragment_ViewBinding(final HomeNotesFragment target, View source) {
    this.target = target;

    View view;
    target.mListview = Utils.findRequiredViewAsType(source, R.id.home_notes_listview, "field 'mListview'", ListView.class);
    // Fails at bind time if either button id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.home_notes_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_notes_addnote, "method 'onClick'");
    viewAddnote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeNotesFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;

    // Removing the listeners stops the buttons from keeping a reference to the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddnote.setOnClickListener(null);
    viewAddnote = null;
  }
}
