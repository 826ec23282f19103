/*
 * Robolectric tests of the home tab: the banner carousel, the shortcuts that switch tabs or start
 * PublicActivity screens, and the about-us WebView. assertPlays is public and static so other
 * tests can check any RollPagerView the same way. It takes the real page count from the
 * LoopPagerAdapter and the dots from the roll's second child, then advances the main looper 3 s
 * and expects the next page with its dot coloured.
 */
package com.vellemex.bible.module.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.vellemex.bible.AppTest;
import com.vellemex.bible.R;
import com.vellemex.bible.app.PublicActivity;
import com.vellemex.bible.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /** Nine banner pages with nine dots; after the 3 s delay it turns to the next one. */
    @Test
    public void bannerPlaysNinePagesWithDots() {
        MainActivity main = startMain();
        assertPlays((RollPagerView) main.findViewById(R.id.main_home_banner), 9);
    }

    /** A carousel has pages pages and as many dots, and turns by itself, its dot following. */
    public static void assertPlays(RollPagerView roll, int pages) {
        ViewPager pager = roll.getViewPager();
        // The view holding the dots is the roll's child at index 1.
        ViewGroup hint = (ViewGroup) roll.getChildAt(1);
        assertEquals(pages, ((LoopPagerAdapter) pager.getAdapter()).getRealCount());
        assertEquals(pages, hint.getChildCount());
        int first = pager.getCurrentItem();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(first + 1, pager.getCurrentItem());
        // The loop adapter's item index can run past the real count, so the dot index wraps: for
        // example, item 9 with 9 pages gives dot 0.
        GradientDrawable dot = (GradientDrawable) hint.getChildAt((first + 1) % pages).getBackground();
        assertEquals(Color.parseColor("#CD7360"), dot.getColor().getDefaultColor());
    }

    /** The search box and 开始阅读 switch tabs; notes, about us and library open their screens. */
    @Test
    public void shortcutsOpenTheirScreens() {
        MainActivity main = startMain();
        View search = main.findViewById(R.id.home_search);
        // The search box takes no focus, and a click on it selects the search tab.
        assertFalse(search.isFocusable());
        click(search);
        assertTrue(main.findViewById(R.id.main_tab_search).isSelected());
        click(main.findViewById(R.id.main_tab_home));
        click(main.findViewById(R.id.home_reading));
        assertTrue(main.findViewById(R.id.main_tab_bible).isSelected());
        click(main.findViewById(R.id.main_tab_home));
        // Each shortcut starts PublicActivity with a Public_tag extra naming its screen, and
        // tags[i] belongs to shortcuts[i].
        int[] shortcuts = {R.id.home_notes, R.id.home_aboutus, R.id.home_library};
        String[] tags = {"HomeNotes", "HomeAboutUs", "HomeLibrary"};
        for (int i = 0; i < shortcuts.length; i++) {
            click(main.findViewById(shortcuts[i]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(PublicActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tags[i], intent.getStringExtra("Public_tag"));
        }
    }

    /** About us loads its page, shows it once loaded and keeps links inside the WebView. */
    @Test
    public void aboutUsLoadsItsPage() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.home_aboutus));
        WebView web = nextPublic(main).findViewById(R.id.home_aboutus_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://www.about-us.example", shadow.getLastLoadedUrl());
        // Progress 100 marks the page as loaded, which makes the WebView visible.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, web.getVisibility());
        // Returning true means the WebView itself has loaded the link, as the next assertion
        // shows.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.about-us.example/a"));
        assertEquals("http://www.about-us.example/a", shadow.getLastLoadedUrl());
    }
}
