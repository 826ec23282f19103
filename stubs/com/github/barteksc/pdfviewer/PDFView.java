package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

/**
 * Stand-in for the AndroidPdfViewer library's PDFView. A PDF renderer is not rebuilt here: this
 * plain view only keeps the file that fromFile(file).load() hands it, so PDFviewFragment runs.
 */
public class PDFView extends View {

    private File mFile;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The file last loaded, or null. */
    public File getFile() {
        return mFile;
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            mFile = file;
            invalidate();
        }
    }
}
