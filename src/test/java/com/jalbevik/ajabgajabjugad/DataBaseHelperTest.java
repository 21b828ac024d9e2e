/*
 * Checks the helper against the prefilled space data under Robolectric, both directly and through
 * the launcher's list. Each test replaces the shared helper first, so no instance is shared
 * between tests. Entry and question ids are strings, while bookmarks use int ids plus an int type
 * flag.
 */
package com.jalbevik.ajabgajabjugad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private DataBaseHelper helper;

    /** The static instance outlives Robolectric's per-test application and data folder. */
    private static DataBaseHelper fresh() throws Exception {
        // Setting the private static field to null forces getInstance to build a helper for this
        // test's application instead of returning one from an earlier test.
        Field instance = DataBaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return DataBaseHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() throws Exception {
        helper = fresh();
    }

    @Test
    public void startListsTopLevelTitles() {
        // setup() takes the activity through creation, so the adapter is already set when the list
        // is read.
        ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().getListView();
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates simple_list_item_1, whose text is the title
        // returned by toString().
        assertEquals("Space Missions", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("Space Quiz", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
    }

    @Test
    public void browseListsEntriesWithTheirType() {
        List<NotesMcq> top = helper.getNotesMcqs("0");
        assertEquals(2, top.size());
        assertEquals("Space Missions", top.get(0).getTitle());
        assertFalse(top.get(0).isMCQType());
        assertEquals(2, top.get(1).getId());
        assertTrue(top.get(1).isMCQType());
        // Giving an entry's id, "1" here, lists its children, the same way "0" gives the top
        // level.
        assertEquals("Moon Missions", helper.getNotesMcqs("1").get(0).getTitle());
    }

    @Test
    public void notesGiveTheirText() {
        assertEquals("Chandrayaan-3 landed near the south pole of the Moon in 2023.", helper.getNotesData("1"));
    }

    @Test
    public void quizGivesQuestionsOptionsAndAnswers() {
        List<IdValueData> questions = helper.getQuestions("2");
        assertEquals(2, questions.size());
        List<IdValueData> options = helper.getOptions("1");
        assertEquals(4, options.size());
        assertEquals("Aditya-L1", options.get(0).getValue());
        IdValueData answer = helper.getAnswer("1");
        assertEquals(1, answer.getId());
        assertEquals("Aditya-L1 observes the Sun from the L1 point.", answer.getValue());
        assertEquals(7, helper.getAnswer("2").getId());
        // Question 2's answer has id 7 but no explanation, so its value is "" rather than null.
        assertEquals("", helper.getAnswer("2").getValue());
    }

    @Test
    public void bookmarksAreSavedListedAndRemoved() {
        assertFalse(helper.checkInBookmarks(2));
        // The type flag 1 makes this bookmark read back as an MCQ set, and 0 on the next line as
        // notes.
        helper.saveBookmark(2, 1);
        helper.saveBookmark(1, 0);
        assertTrue(helper.checkInBookmarks(2));
        List<NotesMcq> bookmarks = helper.getBookmarks();
        assertEquals(2, bookmarks.size());
        // Bookmark 2 was saved first and comes back first.
        assertEquals("Space Quiz", bookmarks.get(0).getTitle());
        assertTrue(bookmarks.get(0).isMCQType());
        assertFalse(bookmarks.get(1).isMCQType());
        helper.removeFromBookmark(2);
        assertFalse(helper.checkInBookmarks(2));
        assertEquals(1, helper.getBookmarks().size());
    }

    @Test
    public void laterInstanceKeepsTheCopiedFile() throws Exception {
        helper.saveBookmark(1, 0);
        // The bookmark is still found through a newly built helper, so what was written persists
        // beyond one instance.
        assertTrue(fresh().checkInBookmarks(1));
    }

    @Test
    public void unknownIdsGiveEmptyResults() {
        assertTrue(helper.getNotesMcqs("99").isEmpty());
        assertEquals("", helper.getNotesData("99"));
        assertTrue(helper.getQuestions("99").isEmpty());
        assertTrue(helper.getOptions("99").isEmpty());
        // A question with no answer row still returns an object, whose id is 0.
        assertEquals(0, helper.getAnswer("99").getId());
        // The list starts empty, so bookmarks from other tests are not carried over.
        assertTrue(helper.getBookmarks().isEmpty());
    }
}
