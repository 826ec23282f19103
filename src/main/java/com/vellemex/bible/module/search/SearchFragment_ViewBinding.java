/*
 * Connects `SearchFragment`'s annotated fields and click handler to a given root view. It fills
 * the keyword field, the English checkbox, the radio group and the four scope buttons through
 * required, typed lookups. The custom-scope radio button is both a field and a click target, while
 * the search button only gets a listener and has no field. Both listeners are debounced and call
 * `target.onClick`. `unbind` nulls every field, detaches both listeners and refuses a second call.
 */
package com.vellemex.bible.module.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellemex.bible.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View viewTextOthers;

  private View viewSearchBtn;

  /**
   * There is no single-argument constructor here, so the fragment's own view has to be passed in
   * as `source`.
   */
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search_search, "field 'mSearch'", EditText.class);
    target.mCheckEnglish = Utils.findRequiredViewAsType(source, R.id.search_check, "field 'mCheckEnglish'", CheckBox.class);
    // One lookup serves both the field and the click listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.search_text_others, "field 'mSearchOthers' and method 'onClick'");
    target.mSearchOthers = Utils.castView(view, R.id.search_text_others, "field 'mSearchOthers'", RadioButton.class);
    // Kept so `unbind` can detach its listener.
    viewTextOthers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchGroup = Utils.findRequiredViewAsType(source, R.id.search_group, "field 'mSearchGroup'", RadioGroup.class);
    target.mSearchAll = Utils.findRequiredViewAsType(source, R.id.search_text_all, "field 'mSearchAll'", RadioButton.class);
    target.mSearchOld = Utils.findRequiredViewAsType(source, R.id.search_text_old, "field 'mSearchOld'", RadioButton.class);
    target.mSearchNew = Utils.findRequiredViewAsType(source, R.id.search_text_new, "field 'mSearchNew'", RadioButton.class);
    // The search button has no field, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second `unbind` throws an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mCheckEnglish = null;
    target.mSearchOthers = null;
    target.mSearchGroup = null;
    target.mSearchAll = null;
    target.mSearchOld = null;
    target.mSearchNew = null;

    // Detaching the listeners stops the views from holding the fragment after unbinding.
    viewTextOthers.setOnClickListener(null);
    viewTextOthers = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
