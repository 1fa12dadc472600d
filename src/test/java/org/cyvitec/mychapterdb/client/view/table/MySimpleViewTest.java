/*
 * Tests the chapter table view. Before each test, Gui supplies an empty table and the tests work
 * on its model. Column 0 holds the row number, column 1 the time and column 2 the name. Actions
 * run on the Swing event thread, and Gui.answer replies to their confirmation dialogs. Where an
 * action should change data, the test first marks the shared Session as saved, so a cleared flag
 * shows that the action marked it unsaved.
 */
package org.cyvitec.mychapterdb.client.view.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.table.TableModel;

import org.cyvitec.mychapterdb.client.view.Gui;
import org.cyvitec.mychapterdb.client.view.Session;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MySimpleViewTest
{
    MySimpleView view;
    TableModel model;
    
    @BeforeEach
    void start() throws Exception
    {
        view = Gui.emptyTable();
        model = view.getTable().getModel();
    }
    
    /** Adds rows with these times and names, as the user types them. */
    private void rows(String... timesAndNames) throws Exception
    {
        // The arguments must come in time and name pairs; an odd count reads past the end of the
        // array.
        Gui.edt(() -> {
            for (int i = 0; i < timesAndNames.length; i += 2)
            {
                view.addNewChapterAtom();
                // Relies on addNewChapterAtom appending the new row last, so the last index
                // addresses it.
                int row = model.getRowCount() - 1;
                model.setValueAt(timesAndNames[i], row, 1);
                model.setValueAt(timesAndNames[i + 1], row, 2);
            }
        });
    }
    
    @Test
    void addStartsAChapterAtZeroAndEnablesTheButtons() throws Exception
    {
        // Sort starts disabled while the table is empty.
        assertFalse(Gui.button(view, "Sort").isEnabled());
        Gui.edt(view::addNewChapterAtom);
        assertFalse(Session.getInstance().isSaved());
        assertEquals(1, model.getRowCount());
        assertEquals(1, model.getValueAt(0, 0));
        assertEquals("00:00:00.000", model.getValueAt(0, 1));
        assertEquals("", model.getValueAt(0, 2));
        assertTrue(Gui.button(view, "Sort").isEnabled());
        assertTrue(Gui.button(view, "Erase names").isEnabled());
    }
    
    @Test
    void removeTakesTheSelectedRowOnceConfirmed() throws Exception
    {
        rows("00:00:01.000", "One", "00:00:02.000", "Two");
        Gui.edt(() -> view.getTable().setRowSelectionInterval(0, 0));
        Session.getInstance().setSaved(true);
        
        // Gui.later queues the call instead of waiting on it, because the confirmation dialog
        // blocks until Gui.answer replies from this thread.
        Gui.later(view::removeChapterAtom);
        // Answering No must leave both the rows and the saved flag as they were.
        Gui.answer("No");
        assertEquals(2, model.getRowCount());
        assertTrue(Session.getInstance().isSaved());
        
        Gui.later(view::removeChapterAtom);
        assertEquals("Do you want to remove this chapter?", Gui.answer("Yes"));
        assertEquals(1, model.getRowCount());
        assertFalse(Session.getInstance().isSaved());
        // Row 0 ("One") was selected, so only "Two" remains.
        assertEquals("Two", model.getValueAt(0, 2));
    }
    
    @Test
    void eraseNamesBlanksEveryNameOnceConfirmed() throws Exception
    {
        rows("00:00:01.000", "One", "00:00:02.000", "Two");
        Session.getInstance().setSaved(true);
        Gui.later(view::eraseNames);
        Gui.answer("Yes");
        assertFalse(Session.getInstance().isSaved());
        assertEquals("", model.getValueAt(0, 2));
        assertEquals("", model.getValueAt(1, 2));
        assertEquals("00:00:02.000", model.getValueAt(1, 1));
    }
    
    @Test
    void sortOrdersByTime() throws Exception
    {
        // The rows go in as 1 h, 10 s and 10 min, so the expected order by time is Early, Middle,
        // Late.
        rows("01:00:00.000", "Late", "00:00:10.000", "Early", "00:10:00.000", "Middle");
        Session.getInstance().setSaved(true);
        Gui.edt(view::sort);
        assertFalse(Session.getInstance().isSaved());
        assertEquals("Early", model.getValueAt(0, 2));
        assertEquals("Middle", model.getValueAt(1, 2));
        assertEquals("Late", model.getValueAt(2, 2));
    }
    
    @Test
    void precisionSwitchesDisplayAndCropsEditedTimes() throws Exception
    {
        Gui.edt(() -> Gui.button(view, "nanoseconds").doClick());
        rows("00:01:02.123456789", "Nano");
        assertEquals("00:01:02.123456789", model.getValueAt(0, 1));
        
        Gui.edt(() -> Gui.button(view, "milliseconds").doClick());
        assertEquals("00:01:02.123", model.getValueAt(0, 1));
        
        // In milliseconds an edited time is rounded to the millisecond.
        Gui.edt(() -> model.setValueAt("00:00:03.0006", 0, 1));
        Gui.edt(() -> Gui.button(view, "nanoseconds").doClick());
        // 3.0006 s rounds to 3.001 s while in milliseconds, and nanoseconds then shows
        // 3.001000000. This proves the stored value was cropped, not just its display.
        assertEquals("00:00:03.001000000", model.getValueAt(0, 1));
    }
    
    @Test
    void timeEditsTakeTimesOnlyAndMarkUnsaved() throws Exception
    {
        rows("00:00:00.000", "");
        Session.getInstance().setSaved(true);
        
        // Accepts a one-digit hour and a comma as the decimal mark, and normalises both to
        // 01:02:03.500.
        Gui.edt(() -> model.setValueAt("1:02:03,5", 0, 1));
        assertEquals("01:02:03.500", model.getValueAt(0, 1));
        assertFalse(Session.getInstance().isSaved());
        
        // These cover non-digits, minutes out of range, too few fields and two fractional points.
        // Each must be rejected and leave the previous time in place, and the assertion message
        // names the input that failed.
        for (String notATime : new String[] {"abc", "00:61:00", "00:00", "1:2:3.4.5"})
        {
            Gui.edt(() -> model.setValueAt(notATime, 0, 1));
            assertEquals("01:02:03.500", model.getValueAt(0, 1), notATime);
        }
    }
}
