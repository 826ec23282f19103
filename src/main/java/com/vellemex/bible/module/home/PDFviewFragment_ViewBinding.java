/*
 * Links the PDF view field to the layout on bind and clears it on unbind; a second unbind throws
 * IllegalStateException, and a layout without that id fails at bind time.
 */
package com.vellemex.bible.module.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.vellemex.bible.R;

public class PDFviewFragment_ViewBinding implements Unbinder {
  private PDFviewFragment target;

  public PDFviewFragment_ViewBinding(PDFviewFragment target, View source) {
    this.target = target;

    target.mPdfview = Utils.findRequiredViewAsType(source, R.id.library_pdfview, "field 'mPdfview'", PDFView.class);
  }

  @Override
  public void unbind() {
    PDFviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfview = null;
  }
}
