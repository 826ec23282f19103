/*
 * Robolectric tests of the Bible reading tab. Each test starts MainActivity, taps the Bible tab
 * and inspects the ViewPager of chapter pages, the settings popup, the verse-list menu and the
 * script interface that each WebView page registers. The @Before hook resets CatalogueBean's
 * static page and verse so that a catalogue jump left by an earlier test cannot move the pager.
 * openBible must run before header, clipboard or background, because those read from the main
 * field it sets. Preferences such as ReadingPage and Bible_Setting_English are read or preset to
 * check the saved page and to choose the mode a page opens in.
 */
package com.vellemex.bible.module.bible;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.vellemex.bible.AppTest;
import com.vellemex.bible.R;
import com.vellemex.bible.model.BibleBean;
import com.vellemex.bible.model.entities.BibleDBManager;
import com.vellemex.bible.module.main.MainActivity;
import com.vellemex.bible.utils.OtherUtils;
import com.vellemex.bible.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BibleFragmentTest extends AppTest {
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void noPendingJump() {
        // The page number is far past the four chapters the pager holds, so no catalogue jump is
        // pending when a test opens the reader.
        CatalogueBean.setmPage(9999);
        CatalogueBean.setmNode(1);
    }

    private void openBible() {
        // Each call builds a new MainActivity, so calling it a second time shows what the reader
        // restores from preferences.
        main = startMain();
        click(main.findViewById(R.id.main_tab_bible));
        pager = main.findViewById(R.id.bible_viewpager);
    }

    private String header() {
        return ((TextView) main.findViewById(R.id.bible_header_section)).getText().toString();
    }

    /** Calls a method of the page's MyWebViewAPI as the page's script does. */
    private Object api(WebView web, String name, Object... args) throws Exception {
        Object api = shadowOf(web).getJavascriptInterface("MyWebViewAPI");
        // Matches by name only, so the first declared method with that name is invoked whatever
        // its parameters. setAccessible lets it reach a method that is not public, and a name with
        // no match throws NoSuchMethodException.
        for (Method method : api.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(api, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private String clipboard() {
        // Reads the first item of the primary clip, so it assumes something has already been
        // copied.
        return main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private int background(int id) {
        // The cast assumes the view's background is a plain ColorDrawable; any other drawable
        // fails here.
        return ((ColorDrawable) main.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void chaptersArePagesOpenedAtTheSavedPage() throws Exception {
        openBible();
        // Right after opening, the header joins book and chapter with no space, while a page
        // change writes it with a space, as the later asserts show.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("创世记1", header());
        WebView web = pager.getChildAt(0).findViewById(R.id.bible_item_webview);
        // The chapter page is a WebView loading a bundled HTML asset, and the next line opens that
        // asset to prove it is present.
        assertEquals("file:///android_asset/html/TextView.html", shadowOf(web).getLastLoadedUrl());
        main.getAssets().open("html/TextView.html").close();
        // getData returns a JSON array of blocks with title and text; here each title is an h3
        // heading, and the verse numbers are wrapped in &nbsp; entities, which the regexes match.
        JsonArray blocks = JsonParser.parseString((String) api(web, "getData")).getAsJsonArray();
        assertEquals(2, blocks.size());
        String first = blocks.get(0).getAsJsonObject().get("title").getAsString() + blocks.get(0).getAsJsonObject().get("text").getAsString();
        String second = blocks.get(1).getAsJsonObject().get("title").getAsString() + blocks.get(1).getAsJsonObject().get("text").getAsString();
        assertTrue(first, first.matches("<h3.*神的创造</h3>.*&nbsp;1&nbsp;.*起初.*&nbsp;2&nbsp;.*"));
        assertTrue(second, second.matches("<h3.*第一日</h3><span.*&nbsp;3&nbsp;.*&nbsp;4&nbsp;.*&nbsp;5&nbsp;.*"));

        // Moving to page 1 stores 1 under ReadingPage, and a freshly opened reader must come back
        // to that page.
        pager.setCurrentItem(1);
        idle();
        assertEquals("创世记 2", header());
        assertEquals(1, PreferencesUtils.getSharePreInt(main, "ReadingPage"));
        openBible();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("创世记2", header());
    }

    @Test
    public void settingsChangeScriptSizeModesAndEyeshield() {
        openBible();
        click(main.findViewById(R.id.bible_header_set));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Switching to traditional script converts the header at once.
        click(pop.findViewById(R.id.bible_set_text_traditional));
        assertEquals("創世記1", header());
        // The starting size is already the smallest, so the smaller button only shows a toast. The
        // first larger click stores 80, and after seven more the zoom is 140 and the latest toast
        // reports the largest size.
        click(pop.findViewById(R.id.bible_set_size_s));
        assertEquals("当前字体已经是最小字体", ShadowToast.getTextOfLatestToast());
        click(pop.findViewById(R.id.bible_set_size_l));
        assertEquals(80, PreferencesUtils.getSharePreInt(main, "Bible_Setting_WebZoom"));
        for (int i = 0; i < 7; i++) {
            click(pop.findViewById(R.id.bible_set_size_l));
        }
        assertEquals("当前字体已经是最大字体", ShadowToast.getTextOfLatestToast());
        assertEquals(140, PreferencesUtils.getSharePreInt(main, "Bible_Setting_WebZoom"));

        // Chinese-English mode with annotations replaces the WebView with a ListView, still in
        // traditional script. Row 0 is the Chinese verse, row 1 its English line, and rows 2 and 3
        // are the note rows checked here.
        click(pop.findViewById(R.id.bible_set_chinses_english));
        click(pop.findViewById(R.id.bible_set_annotation));
        ListView list = pager.getChildAt(0).findViewById(R.id.chinese_and_english_listview);
        assertEquals("起初，神創造天地。", text(list, 0, R.id.chiness_and_english_item_bible));
        assertTrue(text(list, 1, R.id.chiness_and_english_item_bible).startsWith("In the beginning"));
        assertEquals("注:", text(list, 2, R.id.chiness_and_english_item_nodes));
        assertEquals("2", text(list, 3, R.id.chiness_and_english_item_nodes));

        int dark = Color.parseColor("#212121");
        // The eyeshield toggle paints both the reader header and the main tab bar dark, and a
        // second click restores white to both.
        click(pop.findViewById(R.id.bible_set_eyeshield));
        assertEquals(dark, background(R.id.bible_header_layout));
        assertEquals(dark, background(R.id.main_tab_layout));
        click(pop.findViewById(R.id.bible_set_eyeshield));
        assertEquals(Color.WHITE, background(R.id.bible_header_layout));
        assertEquals(Color.WHITE, background(R.id.main_tab_layout));
    }

    /** Every chapter page, plain or verse list, closes the cursor and connection it reads with. */
    @Test
    public void pagesCloseTheirDatabase() {
        openBible();
        // The count taken before the swipes is the baseline; it must be unchanged after pages are
        // built and dropped in plain mode and again in verse-list mode.
        long open = openDatabases();
        swipe(pager, 1, 2, 3);
        assertEquals(open, openDatabases());
        click(main.findViewById(R.id.bible_header_set));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.bible_set_chinses_english));
        swipe(pager, 2, 1, 0);
        assertEquals(open, openDatabases());
    }

    /** A first start with no databases folder makes it and copies bible.db there. */
    @Test
    public void firstStartMakesTheDatabasesFolder() {
        File dir = new File(BibleDBManager.DB_PATH);
        // listFiles returns null if the folder is already gone, so the loop needs it to exist; the
        // folder is deleted last because File.delete only removes an empty directory.
        for (File file : dir.listFiles()) {
            file.delete();
        }
        dir.delete();
        openBible();
        assertEquals(4, pager.getAdapter().getCount());
    }

    private String text(ListView list, int row, int id) {
        // Reads a laid-out child, so row is a child index, which matches the adapter position only
        // while the list is scrolled to the top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void verseListCopiesSharesAndCancelsTheCheckedVerses() {
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "Bible_Setting_English", true);
        // The selection map is static, so a fresh one clears checks left by another test.
        ChineseEnglishBibleItemAdapter.setIsSelected(new SparseBooleanArray());
        openBible();
        View page = pager.getChildAt(0);
        ListView list = page.findViewById(R.id.chinese_and_english_listview);
        View menu = page.findViewById(R.id.chinese_and_english_menu);
        // The long press shows the copy, share and cancel menu together with each row's check box.
        longPress(list);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Verses 1 to 3 are rows 0, 2 and 4, each followed by its English row.
        for (int row = 0; row <= 4; row += 2) {
            CheckBox box = list.getChildAt(row).findViewById(R.id.chiness_and_english_item_check);
            // The box is marked pressed during performClick, as it would be during a real touch.
            box.setPressed(true);
            box.performClick();
            box.setPressed(false);
        }
        // A row bound again, as on a scroll, keeps its check.
        View again = list.getAdapter().getView(0, list.getChildAt(0), list);
        assertTrue(((CheckBox) again.findViewById(R.id.chiness_and_english_item_check)).isChecked());
        // Copy joins the checked Chinese verses, appends the reference with two spaces after the
        // book name, and hides the menu.
        click(page.findViewById(R.id.chinese_and_english_menu_copy));
        assertTrue(clipboard().startsWith("起初，神创造天地。地是空虚混沌"));
        assertTrue(clipboard().endsWith("(创世记  1:1-3)"));
        assertEquals(View.GONE, menu.getVisibility());

        longPress(list);
        click(page.findViewById(R.id.chinese_and_english_menu_share));
        // Share starts a chooser wrapping a send intent whose text equals what copy put on the
        // clipboard.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(clipboard(), send.getStringExtra(Intent.EXTRA_TEXT));

        longPress(list);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.chiness_and_english_item_check).getVisibility());
        // Cancel hides both the menu and every row's check box.
        click(page.findViewById(R.id.chinese_and_english_menu_cancle));
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.chiness_and_english_item_check).getVisibility());
    }

    /** After swipes the menus act on the page shown: a plain page's copy, then a verse list's long press. */
    @Test
    public void menusActOnThePageShown() throws Exception {
        openBible();
        // Only the pages near the current item remain children of the pager, in no fixed order, so
        // the loop picks the one whose data holds 太初有道.
        swipe(pager, 1, 2, 3);
        CustomWebView shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            CustomWebView web = pager.getChildAt(i).findViewById(R.id.bible_item_webview);
            if (((String) api(web, "getData")).contains("太初有道")) {
                shown = web;
            }
        }
        // Copy on a plain page reads no text itself; it loads javascript:doo() into the page
        // shown.
        shown.startActionMode((ActionMode.Callback) null).getMenu().performIdentifierAction(R.id.bible_menu_copy, 0);
        assertEquals("javascript:doo()", shadowOf(shown).getLastLoadedUrl());

        // The reader is reopened in verse-list mode at page 0. Swiping to page 3 and back to page
        // 2 must leave the long press working on the 诗篇 page.
        PreferencesUtils.putSharePre(main, "Bible_Setting_English", true);
        PreferencesUtils.putSharePre(main, "ReadingPage", 0);
        openBible();
        swipe(pager, 1, 2, 3, 2);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(R.id.chinese_and_english_listview);
            if (((BibleBean) list.getItemAtPosition(0)).getChinese_name().equals("诗篇")) {
                longPress(list);
                assertEquals(View.VISIBLE, pager.getChildAt(i).findViewById(R.id.chinese_and_english_menu).getVisibility());
                return;
            }
        }
        throw new AssertionError("no page of 诗篇");
    }

    private void longPress(ListView list) {
        // Calls the listener directly on the first row with position and id 0, then idles so that
        // posted UI updates run.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        idle();
    }

    @Test
    public void plainCopyPutsTheSelectionWithItsReference() throws Exception {
        openBible();
        CustomWebView web = pager.getChildAt(0).findViewById(R.id.bible_item_webview);
        // Passes getText a selection of verses 3 and 4, in the same form as getData: each verse
        // number wrapped in non-breaking spaces.
        api(web, "getText", "\u00a03\u00a0神说：“要有光”，就有了光。\u00a04\u00a0神看光是好的，就把光暗分开了。");
        ActionMode mode = web.startActionMode((ActionMode.Callback) null);
        mode.getMenu().performIdentifierAction(R.id.bible_menu_copy, 0);
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        // The main looper is advanced 500 ms before the clipboard is read, which allows for a
        // delayed post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The verse numbers are stripped, and the range 3-4 follows the book and chapter with no
        // spaces.
        assertEquals("神说：“要有光”，就有了光。神看光是好的，就把光暗分开了。(创世记1:3-4)", clipboard());
        web.startActionMode((ActionMode.Callback) null).getMenu().performIdentifierAction(R.id.bible_menu_share, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(clipboard(), chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void getBibleTextTakesTheVerseRangeOutOfTheText() {
        // getBibleText returns the verse range and the text without numbers. A single number gives
        // :3; numbers 3 to 5, in plain or non-breaking spaces, give :3-5 with the spaces dropped;
        // text with no number gives an empty range.
        assertArrayEquals(new String[]{":3", "神说"}, OtherUtils.getBibleText("\u00a03\u00a0神说"));
        assertArrayEquals(new String[]{":3-5", "甲乙丙"}, OtherUtils.getBibleText("3 甲\u00a04\u00a0乙 5 丙"));
        assertArrayEquals(new String[]{"", "要有光"}, OtherUtils.getBibleText("要有光"));
    }
}
