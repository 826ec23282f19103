package com.vellemex.bible;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.vellemex.bible.app.PublicActivity;
import com.vellemex.bible.module.main.MainActivity;
import com.vellemex.bible.utils.PreferencesUtils;

import library.LibraryServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;

import java.io.IOException;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: starts MainActivity and the screens it opens as a user would.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {

    /** The stub library server (stubs/library), started once on a free port of 127.0.0.1. */
    protected static HttpServer sLibraryServer;

    /** Points the library setting at the stub server, so no test calls the address the code names. */
    @Before
    public void useLibraryServer() throws IOException {
        if (sLibraryServer == null) {
            sLibraryServer = LibraryServer.start(0);
        }
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "Library_Server",
                "127.0.0.1:" + sLibraryServer.getAddress().getPort());
    }

    /** The last MainActivity started, to pause, resume or destroy it as the system would. */
    protected ActivityController<MainActivity> mainController;

    protected MainActivity startMain() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return mainController.get();
    }

    /** Starts the PublicActivity that from asked for last. */
    protected PublicActivity nextPublic(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        PublicActivity activity = Robolectric.buildActivity(PublicActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** ButterKnife's debouncer re-enables clicks only once the main looper runs. */
    protected void click(View view) {
        view.performClick();
        idle();
    }

    /** Turns the pager to each page in turn. */
    protected void swipe(ViewPager pager, int... pages) {
        for (int page : pages) {
            pager.setCurrentItem(page);
            idle();
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Database connections the app opened and has not closed, as Robolectric's CloseGuard counts them. */
    protected static long openDatabases() {
        return ShadowCloseGuard.getErrors().stream().filter(e -> Arrays.stream(e.getStackTrace())
                .anyMatch(frame -> frame.getClassName().startsWith("com.vellemex.bible"))
                && e.getMessage().contains("SQLiteConnection")).count();
    }
}
