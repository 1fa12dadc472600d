/*
 * Drives the running main window through its menus, toolbar, table model and dialogs. Every test
 * shares the single window that Gui.window starts. Each test therefore first empties the session's
 * chapters and file name through Gui.emptyTable and takes the table model afresh. An action that
 * opens a modal dialog is queued with Gui.later, and the dialog is then met with Gui.answer or
 * Gui.dialog, because waiting for such an action on the event thread would block until the dialog
 * closed. Results are checked in the table model, in the Session singleton and in the files
 * written.
 */
package org.cyvitec.mychapterdb.client.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.ListModel;
import javax.swing.table.TableModel;

import org.cyvitec.mychapterdb.client.io.parser.Parser;
import org.cyvitec.mychapterdb.client.view.table.MySimpleView;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MyChapterDBTest
{
    @TempDir
    Path dir;
    
    /**
     * Refilled before each test: the window stays the same, while the view's model reflects the
     * emptied session.
     */
    MyChapterDB window;
    MySimpleView view;
    TableModel model;
    
    @BeforeEach
    void start() throws Exception
    {
        window = Gui.window();
        view = Gui.emptyTable();
        model = view.getTable().getModel();
    }
    
    @Test
    void startOpensTheWindowWithMenusToolbarAndTableView()
    {
        JMenuBar bar = window.getJMenuBar();
        assertEquals("File", bar.getMenu(0).getText());
        assertEquals("Chapters", bar.getMenu(1).getText());
        assertEquals("About", bar.getMenu(2).getText());
        assertEquals(3, Gui.find(window, JToolBar.class).getComponentCount());
        JTabbedPane tabs = Gui.find(window, JTabbedPane.class);
        assertEquals("Table view (simple)", tabs.getTitleAt(0));
        assertTrue(tabs.getComponentAt(0) instanceof MySimpleView);
        assertFalse(tabs.isEnabledAt(1));
        assertNotNull(Gui.button(view, "Upload..."));
    }
    
    @Test
    void newAsksWhenUnsavedThenEmptiesTheTable() throws Exception
    {
        Gui.edt(() -> {
            view.addNewChapterAtom();
            // Column 1 holds the start time and column 2 the title, as the later checks on
            // getValueAt show.
            model.setValueAt("00:01:00.000", 0, 1);
        });
        assertFalse(Session.getInstance().isSaved());
        
        Gui.later(window::nouv);
        // Answering No must leave the chapter in place.
        Gui.answer("No");
        assertEquals(1, model.getRowCount());
        
        Gui.later(window::nouv);
        // Answering Yes empties the table and marks the session saved again.
        assertEquals("Current chapters are not saved.\nDo you want to continue?", Gui.answer("Yes"));
        assertEquals(0, model.getRowCount());
        assertTrue(Session.getInstance().isSaved());
    }
    
    @Test
    void chaptersMenuCommandsReachTheTable() throws Exception
    {
        Gui.edt(() -> Gui.button(window.getJMenuBar(), "Add a chapter").doClick());
        assertEquals(1, model.getRowCount());
        
        // Remove acts on the selected row, so a row is selected before the command is clicked.
        Gui.edt(() -> view.getTable().setRowSelectionInterval(0, 0));
        Gui.later(() -> Gui.button(window.getJMenuBar(), "Remove this chapter").doClick());
        Gui.answer("Yes");
        assertEquals(0, model.getRowCount());
    }
    
    @Test
    void saveWritesByExtension() throws Exception
    {
        File txt = dir.resolve("out.txt").toFile();
        File xml = dir.resolve("out.xml").toFile();
        File other = dir.resolve("out.doc").toFile();
        Gui.edt(() -> {
            view.addNewChapterAtom();
            model.setValueAt("00:02:03.456", 0, 1);
            model.setValueAt("Intro", 0, 2);
            // Both saves succeed and the second one wins, so the session ends with the XML file's
            // path and a saved state.
            window.save(txt);
            window.save(xml);
        });
        assertEquals("CHAPTER01=00:02:03.456\nCHAPTER01NAME=Intro\n", Files.readString(txt.toPath()));
        assertEquals("Intro", Parser.XML.read(xml).getEditionEntries().get(0).getChapterAtoms().get(0).getChapterDisplays().get(0).getChapterString());
        assertEquals(xml.getAbsolutePath(), Session.getInstance().getFilename());
        assertTrue(Session.getInstance().isSaved());
        
        // An unknown extension opens an error dialog instead of writing anything, so the call is
        // queued and the dialog answered.
        Gui.later(() -> window.save(other));
        assertEquals("File extension must be txt or xml.", Gui.answer("OK"));
        assertFalse(other.exists());
    }
    
    @Test
    void openChoosesTheParserByExtensionAndShowsLoadErrors() throws Exception
    {
        File xml = dir.resolve("chapters.xml").toFile();
        Files.writeString(xml.toPath(), "<Chapters><EditionEntry><ChapterAtom><ChapterTimeStart>00:00:05.000</ChapterTimeStart>"
                + "<ChapterDisplay><ChapterString>Start</ChapterString></ChapterDisplay></ChapterAtom></EditionEntry></Chapters>");
        File bad = dir.resolve("broken.txt").toFile();
        Files.writeString(bad.toPath(), "CHAPTER01=xx:00:00.000\nCHAPTER01NAME=Intro\n");
        // The session's current path is the folder the Open chooser starts in, which choose()
        // checks.
        Session.getInstance().setCurrentPath(dir.toString());
        
        choose(xml);
        assertEquals(1, model.getRowCount());
        assertEquals("00:00:05.000", model.getValueAt(0, 1));
        assertEquals("Start", model.getValueAt(0, 2));
        assertEquals(xml.getAbsolutePath(), Session.getInstance().getFilename());
        
        choose(bad);
        // The dialog joins a fixed text and the parser's own message. The table keeps the row it
        // had before the failed load.
        assertEquals("An error occured while loading the file.\nTime parse exception.", Gui.answer("OK"));
        assertEquals(1, model.getRowCount());
    }
    
    @Test
    void saveWithoutFileNameGoesToSaveAsWhichAddsTheExtensionAndAsksBeforeOverwriting() throws Exception
    {
        Gui.edt(() -> {
            view.addNewChapterAtom();
            model.setValueAt("Only", 0, 2);
        });
        File typed = dir.resolve("film").toFile();
        File txt = dir.resolve("film.txt").toFile();
        // With no file name in the session, save falls through to the save-as chooser.
        Gui.later(window::save);
        approve(typed);
        // The name typed without an extension gets .txt, and the new atom's untouched start is
        // written as 00:00:00.000.
        assertEquals("CHAPTER01=00:00:00.000\nCHAPTER01NAME=Only\n", Files.readString(txt.toPath()));
        
        Gui.edt(() -> model.setValueAt("Changed", 0, 2));
        Gui.later(window::saveAs);
        approve(txt);
        // Answering No to the overwrite question leaves the file as first written.
        assertEquals("Do you want to overwrite?", Gui.answer("No"));
        assertTrue(Files.readString(txt.toPath()).endsWith("NAME=Only\n"));
    }
    
    @Test
    void uploadListsTheTitlesOfTheSessionChapters() throws Exception
    {
        Session.getInstance().getChapters().getHeader().put("fre", "Le film");
        Session.getInstance().getChapters().getHeader().put("eng", "The movie");
        Gui.later(() -> Gui.button(view, "Upload...").doClick());
        JDialog dialog = Gui.dialog();
        ListModel<?> titles = Gui.find(dialog, JList.class).getModel();
        assertEquals(2, titles.getSize());
        // "eng" is listed before "fre" although "fre" was put into the header first.
        assertEquals("eng : The movie", titles.getElementAt(0));
        assertEquals("fre : Le film", titles.getElementAt(1));
        Gui.edt(dialog::dispose);
    }
    
    @Test
    void aboutShowsTheVersionAndAvatar() throws Exception
    {
        Gui.later(() -> Gui.button(window.getJMenuBar(), "About...").doClick());
        JOptionPane pane = Gui.find(Gui.dialog(), JOptionPane.class);
        assertTrue(String.valueOf(pane.getMessage()).contains("MyChapterDB 1.002"));
        // The icon must be the very one the ImageManager hands out for "avatar".
        assertEquals(ImageManager.getInstance().getImageIcon("avatar"), pane.getIcon());
        Gui.answer("OK");
    }
    
    /** Picks this file in the file chooser that shows. */
    private void approve(File file) throws Exception
    {
        // The selection is made and approved on the event thread. The empty edt call then lets the
        // events that approval queued run before the test goes on.
        JFileChooser chooser = Gui.find(Gui.dialog(), JFileChooser.class);
        Gui.edt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        Gui.edt(() -> {});
    }
    
    /** File > Open, in the folder kept by the session, picking this file. */
    private void choose(File file) throws Exception
    {
        Gui.later(window::open);
        JFileChooser chooser = Gui.find(Gui.dialog(), JFileChooser.class);
        // Canonical files are compared, so different spellings of the same temporary folder still
        // match.
        assertEquals(dir.toFile().getCanonicalFile(), chooser.getCurrentDirectory().getCanonicalFile());
        approve(file);
    }
    
    @Test
    void exitAsksThenKeepsTheLastFolderInConfigIni() throws Exception
    {
        // The closing event is queued, because the exit question is a modal dialog.
        Gui.later(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        assertEquals("Do you really want to exit?", Gui.answer("No"));
        assertTrue(window.isShowing());
        
        Session session = Session.getInstance();
        session.setCurrentPath("/videos/films");
        // The properties go to config.ini in the working directory, which is read back directly
        // below.
        session.saveProperties();
        
        Properties written = new Properties();
        try (FileInputStream in = new FileInputStream("config.ini"))
        {
            written.load(in);
        }
        assertEquals("/videos/films", written.getProperty("current_path"));
        
        session.setCurrentPath("/elsewhere");
        // Loading replaces "/elsewhere" with the path that was saved.
        session.loadProperties();
        assertEquals("/videos/films", session.getCurrentPath());
    }
}
