/*
 * Drives the Search tab end to end: keyword checks, Old and New Testament and English ranges, the
 * highlighted result rows, the range kept across restarts, and a custom book range. Each search
 * opens a PublicActivity of results while the main activity is paused, so the main activity must
 * be resumed before the next search. Static selection state in SearchResultBean and CatalogueBean
 * is reset before each test so the two tests do not depend on their order.
 */
package com.vellemex.bible.module.search;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vellemex.bible.AppTest;
import com.vellemex.bible.R;
import com.vellemex.bible.app.PublicActivity;
import com.vellemex.bible.module.bible.CatalogueBean;
import com.vellemex.bible.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    /**
     * Set by startSearch and read by search, count and the assertions, so startSearch must run
     * first.
     */
    private MainActivity main;

    @Before
    public void resetStatics() {
        // These static fields outlive a single test in the same JVM, so without this reset one
        // test's tapped result or page could carry into the next.
        SearchResultBean.setmSelectPosition(0);
        SearchResultBean.setIsOpenBible(false);
        CatalogueBean.setmPage(9999);
    }

    /** Ranges, English, a blank keyword, the kept range, and a tapped result. */
    @Test
    public void search() {
        startSearch();
        click(main.findViewById(R.id.search_btn));
        assertEquals("请输入关键字进行搜索", ShadowToast.getTextOfLatestToast());
        // A blank keyword only toasts and starts no result screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        PublicActivity result = search("光", R.id.search_text_all);
        // The all-books count is the sum of the two ranges checked below: 3 Old Testament plus 2
        // New Testament gives 5.
        assertEquals("共找到相关经文 5 条", text(result, R.id.search_result_item_num));
        View row = row(result, 0);
        assertEquals("创世记 1:3", text(row, R.id.search_result_item_name));
        CharSequence verse = ((TextView) row.findViewById(R.id.search_result_item_bible)).getText();
        // The first foreground span in the verse must be red and cover exactly the keyword.
        ForegroundColorSpan red = ((Spanned) verse).getSpans(0, verse.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        assertEquals("光", verse.subSequence(((Spanned) verse).getSpanStart(red), ((Spanned) verse).getSpanEnd(red)).toString());
        // search paused the main activity when the result screen opened; resuming brings it back
        // before the next search.
        mainController.resume();
        assertEquals("共找到相关经文 3 条", count("光", R.id.search_text_old));
        assertEquals("共找到相关经文 2 条", count("光", R.id.search_text_new));
        // Turns on the English option for one search, then turns it off again so later searches
        // use Chinese text.
        click(main.findViewById(R.id.search_check));
        assertEquals("共找到相关经文 6 条", count("light", R.id.search_text_all));
        click(main.findViewById(R.id.search_check));

        // The range is kept for the next start.
        click(main.findViewById(R.id.search_text_old));
        // A fresh MainActivity shows whether the Old Testament range chosen above was stored
        // outside the first activity's state.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(again.findViewById(R.id.main_tab_search));
        assertTrue(((RadioButton) again.findViewById(R.id.search_text_old)).isChecked());

        // A tapped result (约翰福音 1:4) closes the list and shows the Bible tab at its chapter.
        result = search("光", R.id.search_text_new);
        ListView list = result.findViewById(R.id.search_result_listview);
        list.performItemClick(row(result, 0), 0, 0);
        idle();
        assertTrue(result.isFinishing());
        mainController.resume();
        idle();
        assertTrue(main.findViewById(R.id.main_tab_bible).isSelected());
        ViewPager pager = main.findViewById(R.id.bible_viewpager);
        // The tapped result opens the Bible pager at item 3, and its header reads 约翰福音1 once
        // spaces are stripped.
        assertEquals(3, pager.getCurrentItem());
        assertEquals("约翰福音1", text(main, R.id.bible_header_section).replace(" ", ""));
    }

    /** 自定义范围 with 约翰福音 chosen limits the search and is restored. */
    @Test
    public void customRange() {
        startSearch();
        click(main.findViewById(R.id.search_text_others));
        // Picking the custom range opens the book list in front of the main activity, so it is
        // paused as search does for results.
        mainController.pause();
        PublicActivity others = nextPublic(main);
        ListView books = others.findViewById(R.id.search_others_listview);
        // Three books are listed; the row at position 2 is bound freshly through the adapter
        // before it is tapped.
        assertEquals(3, books.getCount());
        books.performItemClick(books.getAdapter().getView(2, null, books), 2, 2);
        idle();
        // Its row view bound again to another book, as on a scroll, leaves 约翰福音 chosen: two more taps keep it.
        books.getAdapter().getView(0, books.getChildAt(2), books);
        books.performItemClick(books.getChildAt(2), 2, 2);
        books.performItemClick(books.getChildAt(2), 2, 2);
        idle();
        click(others.findViewById(R.id.search_others_submit));
        assertTrue(others.isFinishing());
        mainController.resume();
        idle();
        // The range label counts the chosen books, here 1.
        assertEquals("自定义范围(已选择1本书籍)", text(main, R.id.search_text_others));

        // The range is not clicked again because that would reopen the book list; with only 约翰福音
        // chosen there are 2 results, the first at 约翰福音 1:4.
        PublicActivity result = search("光", R.id.search_text_others);
        assertEquals("共找到相关经文 2 条", text(result, R.id.search_result_item_num));
        assertEquals("约翰福音 1:4", text(row(result, 0), R.id.search_result_item_name));
        mainController.resume();

        click(main.findViewById(R.id.search_text_others));
        others = nextPublic(main);
        books = others.findViewById(R.id.search_others_listview);
        // On reopening, the list restores the stored choice: the first book is unchecked and 约翰福音
        // at position 2 is checked.
        assertFalse(checkBox(books, 0).isChecked());
        assertTrue(checkBox(books, 2).isChecked());
        assertEquals("约翰福音", checkBox(books, 2).getText().toString());
    }

    private void startSearch() {
        main = startMain();
        click(main.findViewById(R.id.main_tab_search));
    }

    /** Picks the range (not reopening the book list), types the keyword, searches by the keyboard. */
    private PublicActivity search(String keyword, int range) {
        // Clicking the custom range would reopen the book list, so that range is left as already
        // picked.
        if (range != R.id.search_text_others) {
            click(main.findViewById(range));
        }
        EditText box = main.findViewById(R.id.search_search);
        shadowOf(main).setCurrentFocus(box);
        box.setText(keyword);
        // Searches the way the keyboard's search key does, rather than through the search button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // The main activity stays paused after this; callers resume it before searching again, as
        // count does.
        mainController.pause();
        return nextPublic(main);
    }

    private String count(String keyword, int range) {
        String count = text(search(keyword, range), R.id.search_result_item_num);
        mainController.resume();
        return count;
    }

    private static View row(PublicActivity result, int position) {
        ListView list = result.findViewById(R.id.search_result_listview);
        // A null convertView makes the adapter build a new row, independent of the rows the
        // ListView has on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static CheckBox checkBox(ListView books, int position) {
        return books.getAdapter().getView(position, null, books).findViewById(R.id.search_item_check);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
