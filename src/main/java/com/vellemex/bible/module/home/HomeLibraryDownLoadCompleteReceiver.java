/*
 * Reacts to the system download-complete broadcast by logging the download id and showing a short
 * toast. Its static fields hold the enqueued download ids, the latest receiver instance and the
 * DownloadManager, all set from the library list when a download starts; onReceive itself reads
 * none of them.
 */
package com.vellemex.bible.module.home;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class HomeLibraryDownLoadCompleteReceiver extends BroadcastReceiver{

    /**
     * Download ids as strings, appended by the library list after each enqueue; nothing here
     * removes them.
     */
    public static List<String> mDownList = new ArrayList<>();
    public static HomeLibraryDownLoadCompleteReceiver HLDLReceiver;
    public static DownloadManager HLDLManager;

    public static HomeLibraryDownLoadCompleteReceiver getHLDLReceiver() {
        return HLDLReceiver;
    }

    public static void setHLDLReceiver(HomeLibraryDownLoadCompleteReceiver HLDLReceiver) {
        HomeLibraryDownLoadCompleteReceiver.HLDLReceiver = HLDLReceiver;
    }

    public static List<String> getmDownList() {
        return mDownList;
    }


    public static DownloadManager getHLDLManager() {
        return HLDLManager;
    }

    public static void setHLDLManager(DownloadManager HLDLManager) {
        HomeLibraryDownLoadCompleteReceiver.HLDLManager = HLDLManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // The list also registers this receiver for the notification-clicked action, so those
        // broadcasts arrive here and pass without effect; the id extra reads -1 if absent.
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            Log.d("Bible,HomeLibraryDownLoadCompleteReceiver", "编号：" + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) + "的下载任务已经完成！");
            Toast.makeText(context,"pdf经书已经下载完成", Toast.LENGTH_SHORT).show();
        }


    }
}
