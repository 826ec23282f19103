/*
 * Robolectric tests of the notes list and of the editor that adds or changes a note, both
 * PublicActivity screens opened from the home tab. Notes are written straight into the static
 * DaoSession notes DAO. The list reloads when its controller goes through pause() and resume(), so
 * each change is followed by that pair and idle(). openNotes clears the static note being edited
 * before starting, so an edit left by an earlier test cannot prefill the editor.
 */
package com.vellemex.bible.module.home;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vellemex.bible.AppTest;
import com.vellemex.bible.R;
import com.vellemex.bible.app.PublicActivity;
import com.vellemex.bible.model.entities.DaoSession;
import com.vellemex.bible.model.entities.Notes;
import com.vellemex.bible.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotesTest extends AppTest {

    /** Notes newest first with title and time, none: hidden; a tap edits, long press 确认 deletes. */
    @Test
    public void notesList() {
        ActivityController<PublicActivity> notes = openNotes();
        ListView list = notes.get().findViewById(R.id.home_notes_listview);
        // With no notes stored, the list is hidden.
        assertEquals(View.GONE, list.getVisibility());

        // The second note is newer, so the list must put it first.
        DaoSession.getNotesDao().insert(new Notes(null, "旧笔记", 0, 0, "旧笔记", "2016-01-01 08:00"));
        DaoSession.getNotesDao().insert(new Notes(null, "新笔记", 0, 0, "新笔记全文", "2016-01-02 09:00"));
        notes.pause().resume();
        idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("新笔记", rowText(list, 0, R.id.notes_list_item_name));
        assertEquals("2016-01-02 09:00", rowText(list, 0, R.id.notes_list_item_time));
        assertEquals("旧笔记", rowText(list, 1, R.id.notes_list_item_name));

        // A tap opens the editor with the full text, not the title. Back saves the change, and
        // after the reload the row's title shows the edited text.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        PublicActivity edit = nextPublic(notes.get());
        EditText note = edit.findViewById(R.id.home_add_notes_note);
        assertEquals("新笔记全文", note.getText().toString());
        note.setText("改过的笔记");
        click(edit.findViewById(R.id.home_add_notes_header_back));
        assertTrue(edit.isFinishing());
        notes.pause().resume();
        idle();
        assertEquals("改过的笔记", rowText(list, 0, R.id.notes_list_item_name));

        // A long press opens a dialog whose first item confirms; the note then goes from both the
        // list and the database.
        list.getChildAt(1).performLongClick();
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        menu.clickOnItem(0);    // 确认
        idle();
        assertEquals(1, list.getCount());
        assertEquals(1, DaoSession.getNotesDao().count());
    }

    /** A blank new note is not saved; text plus the picked verse is saved with a 30-character title. */
    @Test
    public void writeNote() {
        ActivityController<PublicActivity> notes = openNotes();
        click(notes.get().findViewById(R.id.home_notes_addnote));
        // Backing out of an empty new note stores nothing.
        click(nextPublic(notes.get()).findViewById(R.id.home_add_notes_header_back));
        assertEquals(0, DaoSession.getNotesDao().count());

        click(notes.get().findViewById(R.id.home_notes_addnote));
        PublicActivity add = nextPublic(notes.get());
        EditText note = add.findViewById(R.id.home_add_notes_note);
        note.setText("第一行\n");
        click(add.findViewById(R.id.home_add_notes_header_menu));
        // The verse picker dialog holds its three wheels in its first child and its confirm button
        // as the second.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(0);
        ((ListView) wheels.getChildAt(0)).performItemClick(null, 2, 2);   // 约翰福音
        // After 约翰福音 is picked, the chapter wheel holds one chapter and the verse wheel five
        // verses.
        assertEquals(1, ((ListView) wheels.getChildAt(1)).getCount());
        assertEquals(5, ((ListView) wheels.getChildAt(2)).getCount());
        ((ListView) wheels.getChildAt(2)).performItemClick(null, 2, 2);   // 3节
        // Confirm appends a line with the book, chapter:verse and the verse text after the text
        // already typed.
        click(picker.getChildAt(1));
        String text = "第一行\n约翰福音 1:3 万物是藉着他造的；凡被造的，没有一样不是藉着他造的。\n";
        assertEquals(text, note.getText().toString());

        click(add.findViewById(R.id.home_add_notes_header_back));
        notes.pause().resume();
        idle();
        ListView list = notes.get().findViewById(R.id.home_notes_listview);
        assertEquals(1, list.getCount());
        // The row title is the first 30 characters of the note, here cut off inside the verse
        // text.
        assertEquals(text.substring(0, 30), rowText(list, 0, R.id.notes_list_item_name));
    }

    /** Scrolled to the end of a long list, a tap edits the note tapped. */
    @Test
    public void tapAfterScroll() {
        // Thirty notes with the same time. Position 29 holds the first one inserted, whose text is
        // 笔记全文1.
        for (int i = 1; i <= 30; i++) {
            DaoSession.getNotesDao().insert(new Notes(null, "笔记" + i, 0, 0, "笔记全文" + i, "2016-01-01 08:00"));
        }
        ActivityController<PublicActivity> notes = openNotes();
        ListView list = notes.get().findViewById(R.id.home_notes_listview);
        list.setSelection(29);
        idle();
        // After setSelection the last visible child is position 29, so the click must open the
        // note at that adapter position, not at the child's index.
        list.performItemClick(list.getChildAt(list.getChildCount() - 1), 29, list.getItemIdAtPosition(29));
        EditText note = nextPublic(notes.get()).findViewById(R.id.home_add_notes_note);
        assertEquals("笔记全文1", note.getText().toString());
    }

    private ActivityController<PublicActivity> openNotes() {
        // The note being edited is static, so it is cleared before each test.
        Notes.setmEditNote(null);
        MainActivity main = startMain();
        click(main.findViewById(R.id.home_notes));
        ActivityController<PublicActivity> notes = Robolectric.buildActivity(PublicActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        idle();
        return notes;
    }

    private static String rowText(ListView list, int row, int id) {
        // row is a child index among the rows laid out, which matches the adapter position only
        // while the list is at the top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
