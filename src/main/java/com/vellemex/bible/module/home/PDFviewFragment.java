/*
 * Displays a downloaded book. On data init it reads the URL and title that the library list last
 * stored in the bean's statics, builds Download/<title>.pdf under the same folder the list
 * downloads into, and loads it into the PDF view only if the file exists and resolves inside that
 * folder. Otherwise the view stays empty and nothing is reported.
 */
package com.vellemex.bible.module.home;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;

import java.io.File;
import java.io.IOException;

public class PDFviewFragment extends BaseFragment {

    private Unbinder mBinder;
    private static String TAG = "Bible,PDFviewFragment";

    @BindView(R.id.library_pdfview)
    PDFView mPdfview;

    // 获取Download文件路径
    public static final String PDF_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/com.vellemex.bible/files/Download/";
    /**
     * Copied from the bean on init; only the name is used to find the file.
     */
    public String PDF_URL;
    public String PDF_NAME;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_pdfview, null);
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void initData() {
        // 接收列表点击时保存的数据
        PDF_URL = HomeLibraryBean.getPdfUrl();
        PDF_NAME= HomeLibraryBean.getPdfName();
        // 查询是否存在
        File file = new File(PDF_PATH + PDF_NAME + ".pdf");
        // Same canonical-path check as the list screen; a null title builds "null.pdf", which
        // fails the exists() test unless such a file is there.
        if (file.exists() && isInsideDownloadDir(file)){
            mPdfview.fromFile(file).load();

        }

    }

    /**
     * Canonical paths resolve ".." and links; the trailing separator keeps a sibling folder with
     * the same prefix from passing; an IOException counts as outside.
     */
    private static boolean isInsideDownloadDir(File file) {
        try {
            String base = new File(PDF_PATH).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinder.unbind();
    }

}
