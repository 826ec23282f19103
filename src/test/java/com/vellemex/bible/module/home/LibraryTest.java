/*
 * Robolectric tests of the library screen, which fetches a book list from the server stored under
 * Library_Server, downloads PDFs through DownloadManager and opens them in PDFView. The list reply
 * arrives from Volley's threads, so waitFor alternates running the main looper with sleeping until
 * a condition holds. The test completes the download itself: it copies a PDF into each PDF_PATH
 * and sends ACTION_DOWNLOAD_COMPLETE with the id that the static
 * HomeLibraryDownLoadCompleteReceiver recorded. The other tests cover a server that refuses
 * connections and a screen destroyed before the reply.
 */
package com.vellemex.bible.module.home;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.vellemex.bible.AppTest;
import com.vellemex.bible.R;
import com.vellemex.bible.app.PublicActivity;
import com.vellemex.bible.module.main.MainActivity;
import com.vellemex.bible.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibraryTest extends AppTest {

    /** The server's books, a download through DownloadManager, then the PDF opens in PDFView. */
    @Test
    public void library() throws Exception {
        // Each class fixes its PDF_PATH when it loads, from the external storage of the test running
        // then: one folder on a device, but maybe several here, so the download goes into each.
        Set<File> pdfs = new HashSet<>();
        // Collected in a Set, so a path shared by the classes is handled once.
        for (String path : new String[]{HomeLibraryFragment.PDF_PATH, HomeLibraryAdapter.PDF_PATH, PDFviewFragment.PDF_PATH}) {
            pdfs.add(new File(path, "旧约导读.pdf"));
        }
        // Deleting the files first makes the book count as not downloaded, so the first click
        // starts a download.
        for (File pdf : pdfs) {
            pdf.delete();
        }
        PublicActivity library = openLibrary(startMain());
        ListView list = library.findViewById(R.id.home_library_listview);
        // The server lists three books. The first row's name, intro, download count and download
        // icon are checked, then its cover image loads asynchronously.
        waitFor(() -> list.getChildCount() == 3);
        View row = list.getChildAt(0);
        assertEquals("旧约导读", ((TextView) row.findViewById(R.id.library_item_name)).getText().toString());
        assertEquals("旧约各卷的背景与主题简介", ((TextView) row.findViewById(R.id.library_item_intro)).getText().toString());
        assertEquals("128人已下载", ((TextView) row.findViewById(R.id.library_item_down_num)).getText().toString());
        assertEquals(R.mipmap.download, icon(row));
        waitFor(() -> ((ImageView) row.findViewById(R.id.library_item_picture)).getDrawable() != null);

        // A click on a book that is not on disk queues one DownloadManager request and records its
        // id in the receiver's static list, where the newest id is the last entry.
        list.performItemClick(row, 0, 0);
        idle();
        assertEquals("旧约导读已进入后台下载，您可先阅读其他经文", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf(library.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        long id = Long.parseLong(HomeLibraryDownLoadCompleteReceiver.getmDownList().get(
                HomeLibraryDownLoadCompleteReceiver.getmDownList().size() - 1));
        String port = PreferencesUtils.getSharePreStr(library, "Library_Server");
        // The request URI is built from the host and port stored under Library_Server.
        assertEquals("http://" + port + "/files/book.pdf", shadowOf(downloads.getRequest(id)).getUri().toString());

        // 下载完成：文件放到PDF_PATH，系统发出ACTION_DOWNLOAD_COMPLETE
        for (File pdf : pdfs) {
            pdf.getParentFile().mkdirs();
            // The local PDF from stubs/library replaces any file already at that path.
            Files.copy(new File("stubs/library/book.pdf").toPath(), pdf.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        library.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        assertEquals("pdf经书已经下载完成", ShadowToast.getTextOfLatestToast());

        // With the file on disk, the same click opens the PDF screen, and the row's icon becomes
        // the downloaded one.
        list.performItemClick(row, 0, 0);
        waitFor(() -> icon(list.getChildAt(0)) == R.mipmap.have_downloaded);
        PublicActivity pdfView = nextPublic(library);
        assertEquals(new File(PDFviewFragment.PDF_PATH, "旧约导读.pdf"),
                ((PDFView) pdfView.findViewById(R.id.library_pdfview)).getFile());

        // Destroying the main activity must leave no receiver registered for
        // ACTION_DOWNLOAD_COMPLETE.
        mainController.destroy();
        assertTrue(shadowOf(library.getApplication()).getReceiversForIntent(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
        HomeLibraryDownLoadCompleteReceiver.setHLDLReceiver(null);    // 静态的，别的测试不再注销它
    }

    /** With the server down the screen stays up, empty, and the error is logged. */
    @Test
    public void libraryServerDown() throws Exception {
        int port;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so requests to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        MainActivity main = startMain();
        PreferencesUtils.putSharePre(main, "Library_Server", "127.0.0.1:" + port);
        PublicActivity library = openLibrary(main);
        // The fragment logs under the tag Bible,HomeLibraryFragment, and waitFor polls until a
        // message starting with Error: appears.
        waitFor(() -> ShadowLog.getLogsForTag("Bible,HomeLibraryFragment").stream()
                .anyMatch(log -> log.msg.startsWith("Error:")));
        assertFalse(library.isFinishing());
        assertEquals(0, ((ListView) library.findViewById(R.id.home_library_listview)).getCount());
    }

    /** Closed before the server answers, the screen takes no reply. */
    @Test
    public void libraryClosedBeforeTheReply() throws Exception {
        MainActivity main = startMain();
        click(main.findViewById(R.id.home_library));
        // Builds, sets up and at once destroys the library screen, then keeps the looper running
        // for about a second (20 × 50 ms) so that a late reply reaches the destroyed screen; the
        // test passes if nothing throws.
        Robolectric.buildActivity(PublicActivity.class, shadowOf(main).getNextStartedActivity()).setup().destroy();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private PublicActivity openLibrary(MainActivity main) {
        idle();
        click(main.findViewById(R.id.home_library));
        return nextPublic(main);
    }

    private static int icon(View row) {
        // Identifies the download-state icon by the resource its drawable was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.library_item_down)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Volley answers on its own threads and delivers on the main looper, and the list lays out on the
     * next frame, so run the main looper on while waiting.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 20 ms of looper time and a 50 ms real sleep, about 5 s of waiting,
        // before the final assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
