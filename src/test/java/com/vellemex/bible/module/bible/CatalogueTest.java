/*
 * Robolectric tests of the catalogue screen, a PublicActivity with book, chapter and verse tabs
 * opened from the Bible reader. openCatalogue clicks the header button, pauses the main controller
 * and returns the started catalogue. A pick taps the book list, then the chapter grid, then the
 * verse grid, after which the catalogue finishes and resume() with idle() lets the reader apply
 * the jump to its ViewPager. startBible clears CatalogueBean's static page and verses first, so
 * every test starts with no pending jump.
 */
package com.vellemex.bible.module.bible;

import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vellemex.bible.AppTest;
import com.vellemex.bible.R;
import com.vellemex.bible.app.PublicActivity;
import com.vellemex.bible.model.BibleBean;
import com.vellemex.bible.module.main.MainActivity;
import com.vellemex.bible.utils.PreferencesUtils;
import com.vellemex.bible.widget.SlidingTabPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CatalogueTest extends AppTest {

    private MainActivity main;

    /** 卷 章 节, then 约翰福音 1:3 opens page 3; the back view jumps nowhere. */
    @Test
    public void pickBookChapterVerse() {
        startBible();
        PublicActivity catalogue = openCatalogue();
        SlidingTabPager tabs = catalogue.findViewById(R.id.bible_catalogue_sliding_tab);
        // The three tab labels are the first three children of the sliding tab strip.
        assertEquals("卷章节", text(tabs, 0) + text(tabs, 1) + text(tabs, 2));
        CatalogueNameFragment names = page(catalogue, CatalogueNameFragment.class);
        // The book being read, row 0, is drawn in the selected-tab colour, and other rows such as
        // row 2 are not.
        int marked = main.getResources().getColor(R.color.main_tab_select);
        assertEquals(marked, row(names.mListview, 0).getCurrentTextColor());
        assertTrue(marked != row(names.mListview, 2).getCurrentTextColor());

        // Tapping 约翰福音 sets the header and moves to the chapter tab, which lists its single
        // chapter. The verse tab then numbers from 1, so position 4 reads 5.
        tap(names.mListview, 2);
        assertEquals("约翰福音", text(catalogue, R.id.cataloge_header_title));
        assertEquals(1, tabs.getSelectedPosition());
        AdapterView<?> chapters = page(catalogue, CatalogueSectionFragment.class).mGridview;
        assertEquals(1, chapters.getCount());
        tap(chapters, 0);
        AdapterView<?> verses = page(catalogue, CatalogueNodesFragment.class).mGridview;
        assertEquals(2, tabs.getSelectedPosition());
        assertEquals("5", ((TextView) verses.getAdapter().getView(4, null, verses)).getText().toString());
        assertEquals(5, verses.getCount());
        // Position 2 is verse 3. The catalogue finishes, and once the reader resumes it shows page
        // 3, which holds 约翰福音 1.
        tap(verses, 2);
        assertTrue(catalogue.isFinishing());
        mainController.resume();
        idle();
        ViewPager pager = main.findViewById(R.id.bible_viewpager);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("约翰福音 1", text(main, R.id.bible_header_section));

        // After a swipe, the back view leaves the reader where it is.
        pager.setCurrentItem(1);
        idle();
        catalogue = openCatalogue();
        // The back view makes no pick, so the page and the stored ReadingPage both stay at 1.
        click(catalogue.findViewById(R.id.cataloge_header_back));
        assertTrue(catalogue.isFinishing());
        mainController.resume();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, PreferencesUtils.getSharePreInt(main, "ReadingPage"));
    }

    /** The 章 and 节 tabs, opened by their tabs, start from the chapter shown and keep it. */
    @Test
    public void tabsOfChapterShown() {
        startBible();
        PublicActivity catalogue = openCatalogue();
        // Opened by its tab, the chapter tab lists the chapters of the book shown, two for 创世记;
        // picking chapter 1, verse 1 leads to page 0.
        click(((SlidingTabPager) catalogue.findViewById(R.id.bible_catalogue_sliding_tab)).getChildAt(1));
        AdapterView<?> chapters = page(catalogue, CatalogueSectionFragment.class).mGridview;
        assertEquals(2, chapters.getCount());
        tap(chapters, 0);
        assertEquals(5, page(catalogue, CatalogueNodesFragment.class).mGridview.getCount());
        tap(page(catalogue, CatalogueNodesFragment.class).mGridview, 0);
        mainController.resume();
        idle();

        catalogue = openCatalogue();
        // Opened by its tab, the verse tab lists the five verses of the chapter shown, and picking
        // verse 2 keeps the reader on page 0.
        click(((SlidingTabPager) catalogue.findViewById(R.id.bible_catalogue_sliding_tab)).getChildAt(2));
        AdapterView<?> verses = page(catalogue, CatalogueNodesFragment.class).mGridview;
        assertEquals(5, verses.getCount());
        tap(verses, 1);
        mainController.resume();
        idle();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.bible_viewpager)).getCurrentItem());
    }

    /** Plain mode, reading 诗篇 1: a pick of the chapter just before it, 创世记 2:3, opens page 1. */
    @Test
    public void pickChapterJustBefore() {
        startBible();
        ViewPager pager = main.findViewById(R.id.bible_viewpager);
        pager.setCurrentItem(2);
        idle();
        pick(0, 1, 2);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("创世记 2", text(main, R.id.bible_header_section));
    }

    /**
     * With Chinese-English and annotations on, swiped to the last chapter, the verse list there
     * scrolls to the picked verse.
     */
    @Test
    public void verseListScrollsToVerse() {
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "Bible_Setting_English", true);
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "Bible_Setting_Annotation", true);
        startBible();
        ViewPager pager = main.findViewById(R.id.bible_viewpager);
        swipe(pager, 1, 2, 3);
        // Rows 2, 0 and 2 are 约翰福音 1:3, which is already the page shown after the three swipes.
        pick(2, 0, 2);
        assertEquals(3, pager.getCurrentItem());
        // Several pages are live children of the pager, so the loop finds the one whose first item
        // is 约翰福音.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(R.id.chinese_and_english_listview);
            if (((BibleBean) list.getItemAtPosition(0)).getChinese_name().equals("约翰福音")) {
                // rows: verse 1, English 1, note 1, verse 2, English 2, verse 3
                assertEquals(5, list.getSelectedItemPosition());
                return;
            }
        }
        throw new AssertionError("no page of 约翰福音");
    }

    private void startBible() {
        // The page is set far past the four chapters and the verse list is emptied, so no jump
        // from an earlier test applies.
        CatalogueBean.setmPage(9999);
        CatalogueBean.setmNodes(null);
        main = startMain();
        click(main.findViewById(R.id.main_tab_bible));
    }

    /** The reader pauses while the catalogue is in front; mainController.resume() returns to it. */
    private PublicActivity openCatalogue() {
        click(main.findViewById(R.id.bible_header_catalogue));
        // pause() follows the click so that the reader goes through pause and resume around the
        // catalogue; nextPublic gives the catalogue that the click started.
        mainController.pause();
        return nextPublic(main);
    }

    /** Picks book, chapter and verse (0-based rows) in a new catalogue and returns to the reader. */
    private void pick(int book, int chapter, int verse) {
        PublicActivity catalogue = openCatalogue();
        tap(page(catalogue, CatalogueNameFragment.class).mListview, book);
        tap(page(catalogue, CatalogueSectionFragment.class).mGridview, chapter);
        tap(page(catalogue, CatalogueNodesFragment.class).mGridview, verse);
        mainController.resume();
        idle();
    }

    private static <T> T page(PublicActivity catalogue, Class<T> type) {
        // Searches one level down, through the activity's fragments and then their child
        // fragments, where the tab pages live. It fails with the type's name if none of them is
        // attached yet.
        for (androidx.fragment.app.Fragment f : catalogue.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError(type);
    }

    private void tap(AdapterView<?> list, int position) {
        // The row comes from getView with no convert view, so positions off screen can be clicked
        // too; idle then runs the tab switch or finish that follows.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static TextView row(AdapterView<?> list, int position) {
        // Builds a fresh row and casts it, since the rows of these adapters are plain TextViews.
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    private static String text(android.view.ViewGroup parent, int index) {
        return ((TextView) parent.getChildAt(index)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
