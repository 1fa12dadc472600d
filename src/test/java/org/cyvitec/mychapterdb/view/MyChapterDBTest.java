/*
 * Tests the main window. It is built on the event thread, its first menu is File and it opens at
 * its preferred size. A closing event asks for confirmation, and answering No keeps it showing
 * until the test disposes of it.
 */
package org.cyvitec.mychapterdb.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;

import org.cyvitec.mychapterdb.client.view.Gui;
import org.junit.jupiter.api.Test;

class MyChapterDBTest
{
    @Test
    void theEarlierWindowAsksBeforeClosing() throws Exception
    {
        // A one-element array lets the lambda hand the window back, since captured locals must be
        // effectively final.
        MyChapterDB[] window = new MyChapterDB[1];
        Gui.edt(() -> window[0] = new MyChapterDB());
        assertEquals("File", window[0].getJMenuBar().getMenu(0).getText());
        assertEquals(window[0].getPreferredSize(), window[0].getSize());
        
        Gui.later(() -> window[0].dispatchEvent(new WindowEvent(window[0], WindowEvent.WINDOW_CLOSING)));
        assertEquals("Do you really want to exit?", Gui.answer("No"));
        assertTrue(window[0].isShowing());
        Gui.edt(window[0]::dispose);
    }
}
