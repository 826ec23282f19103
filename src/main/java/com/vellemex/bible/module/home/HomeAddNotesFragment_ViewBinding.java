/*
 * Binds the note EditText and routes clicks on the back and menu header views to the fragment's
 * onClick. The header view references are kept so unbind can remove their click listeners. Every
 * lookup requires the id to exist in the layout, and a second unbind throws IllegalStateException.
 */
package com.vellemex.bible.module.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellemex.bible.R;

public class HomeAddNotesFragment_ViewBinding implements Unbinder {
  private HomeAddNotesFragment target;

  private View viewHeaderBack;

  private View viewHeaderMenu;

  public HomeAddNotesFragment_ViewBinding(final HomeAddNotesFragment target, View source) {
    this.target = target;

    target.mNote = Utils.findRequiredViewAsType(source, R.id.home_add_notes_note, "field 'mNote'", EditText.class);
    viewHeaderBack = Utils.findRequiredView(source, R.id.home_add_notes_header_back, "method 'onClick'");
    // The debouncing listener ignores a click that follows another too quickly, so one tap on back
    // cannot save twice.
    viewHeaderBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewHeaderMenu = Utils.findRequiredView(source, R.id.home_add_notes_header_menu, "method 'onClick'");
    viewHeaderMenu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeAddNotesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNote = null;

    // Removing the listeners stops clicks from reaching a fragment whose view has gone.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewHeaderMenu.setOnClickListener(null);
    viewHeaderMenu = null;
  }
}
