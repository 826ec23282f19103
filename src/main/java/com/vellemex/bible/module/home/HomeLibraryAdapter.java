/*
 * Fills each library list row with a book's image, title, abstract and download count. A row shows
 * the downloaded icon when a PDF named after the title already exists in the download folder, and
 * the plain download icon otherwise. Tapping the download icon only writes a debug log.
 */
package com.vellemex.bible.module.home;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.vellemex.bible.R;
import com.vellemex.bible.app.CommonAdapter;
import com.vellemex.bible.app.ViewHolder;

import java.io.File;
import java.util.List;

public class HomeLibraryAdapter extends CommonAdapter<HomeLibraryBean> {

    private Context mContext;
    private static String TAG = "Bible,HomeLibraryAdapter";
    /**
     * Fixed folder under external storage where PDFs are looked for, one file per title.
     */
    public static final String PDF_PATH = Environment.getExternalStorageDirectory().getPath() +
            "/Android/data/com.vellemex.bible/files/Download/";    //PDF路径

    public HomeLibraryAdapter(Context context, List<HomeLibraryBean> datas) {
        super(context, datas, R.layout.home_library_item);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, HomeLibraryBean t, int position) {
        int download = R.mipmap.download;
        // Example: a title Genesis is looked up as Genesis.pdf in PDF_PATH; an exact name match is
        // needed, so a renamed file still shows as not downloaded.
        if (new File(PDF_PATH + t.getTitle() + ".pdf").exists()) {    //判断pdf是否存在
            download = R.mipmap.have_downloaded;     //如果相应文件存在则以更改按钮图片标示
        }
        holder.setImage(R.id.library_item_picture, mContext, t.getImagesUrl())
                .setText(R.id.library_item_name, t.getTitle())
                .setText(R.id.library_item_intro, t.getAbstract())
                .setText(R.id.library_item_down_num, t.getDownloads() + "人已下载")
                .setImage(R.id.library_item_down, download);
        // A new listener is set each time a row is bound, replacing the one set for the previous
        // item in that row.
        holder.setOnClick(R.id.library_item_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Want Down");
            }
        });
    }
}
