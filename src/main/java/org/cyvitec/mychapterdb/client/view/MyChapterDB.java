/*
 * Main application window. It builds the menu bar, the toolbar and a tabbed pane whose table view
 * edits the chapters held by Session, and it routes action commands through actionPerformed. New,
 * open and save first commit any cell edit in progress, and new and open ask before discarding
 * unsaved work. Loading picks a parser by file extension and saving picks the OGG text or XML
 * writer by extension. Session records the chapters, the current file name, the last directory and
 * the saved state that the other actions read.
 */
package org.cyvitec.mychapterdb.client.view;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.cyvitec.mychapterdb.client.io.ChaptersFileFilter;
import org.cyvitec.mychapterdb.client.io.ChaptersFileManager;
import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;
import org.cyvitec.mychapterdb.client.io.parser.Parser;
import org.cyvitec.mychapterdb.client.io.writer.ChaptersSaveException;
import org.cyvitec.mychapterdb.client.io.writer.Writer;
import org.cyvitec.mychapterdb.client.view.table.MySimpleView;
import org.cyvitec.mychapterdb.model.Chapters;

@SuppressWarnings("serial")
public class MyChapterDB extends JFrame implements ActionListener
{
    /**
     * Shown both in the window title and in the About dialog.
     */
    private static String version = "1.002";
    
    private JTabbedPane tabbedPane;
    
    private MyMenuBar menu;
    private MyToolBar toolbar;
    private MySimpleView simpleView;
        
    public MyChapterDB()
    {
        super("MyChapterDB " + version);
        
        setLocation(150, 75);
        setIconImage(ImageManager.getInstance().getImage("ico"));
        // Closing is routed to the listener below, so the window closes only after exit() gets a
        // Yes.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                exit();
            }
        });
        
        // Layout
        getContentPane().setLayout(new BorderLayout());
        {
            menu = new MyMenuBar(this);
            toolbar = new MyToolBar(this);
            setJMenuBar(menu);
            add(toolbar, BorderLayout.PAGE_START);
            
            // The anonymous subclass turns antialiasing on before the tab pane paints itself.
            tabbedPane = new JTabbedPane()
            {
                public void paintComponent (Graphics g)
                {
                    Graphics2D g2d = (Graphics2D) g;
                    
                    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    
                    super.paintComponent(g);
                }
            };
            simpleView = new MySimpleView(this);
            tabbedPane.add("Table view (simple)", simpleView);
            tabbedPane.add("Tree view (full)", new JPanel());
            // Tab index 1 is disabled, so only the table view can be selected.
            tabbedPane.setEnabledAt(1, false);
            getContentPane().add(tabbedPane);
        }
        
        // pack sizes the frame from its components before it is made visible.
        pack();
        setVisible(true);
    }
    
    /* Exit the application */
    private void exit()
    {
        if (JOptionPane.showConfirmDialog(this, "Do you really want to exit?", "Confirmation", JOptionPane.YES_NO_OPTION) 
            == JOptionPane.YES_OPTION)
        {
            // Properties are saved only after the user confirms; System.exit then ends the JVM.
            Session.getInstance().saveProperties();
            System.exit(0);
        }
    }
    
    public void initButtons()
    {
        menu.initButtons();
        toolbar.initButtons();
    }
    
    private boolean askForSave()
    {
        // The || short-circuits: saved work returns true with no dialog, and unsaved work returns
        // true only if the user answers Yes.
        return Session.getInstance().isSaved()
            ||
            JOptionPane.showConfirmDialog(this,
                    "Current chapters are not saved.\n" +
                    "Do you want to continue?", "Confirmation", JOptionPane.YES_NO_OPTION)
        == JOptionPane.YES_OPTION;
    }
    
    /* Create a new Chapters struct */
    public void nouv()
    {
        // Stopping the edit pushes a value still being typed into the model before the saved state
        // is checked.
        if (simpleView.getTable().isEditing())
        {
            simpleView.getTable().stopCellEditing();
        }
        
        if (askForSave())
        {
            Session.getInstance().setChapters(new Chapters(true));
            // The new chapters have no file name, so a later Save goes through saveAs.
            Session.getInstance().setFilename(null);
            refresh();
        }
    }
    
    /* Open a file and parse it as a Chapters struct */
    public void open()
    {
        if (simpleView.getTable().isEditing())
        {
            simpleView.getTable().stopCellEditing();
        }
        
        if (askForSave())
        {
            JFileChooser chooser = new JFileChooser(new File(Session.getInstance().getCurrentPath()));
            
            // Supported file types for opening
            for (ChaptersFileFilter cff : ChaptersFileManager.getInstance().getOpenFileFilters())
            {
                chooser.addChoosableFileFilter(cff);
            }
            // The combined filter is preselected over the individual ones added above.
            chooser.setFileFilter(ChaptersFileManager.SUPPORTED_OPEN);
            
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            {
                File in = chooser.getSelectedFile();
                
                Session.getInstance().setCurrentPath(ChaptersFileFilter.getPathOnly(in));
                
                String ext = ChaptersFileFilter.getExtension(in);
                
                Chapters chapters = null;
                try
                {
                    // Only XML and OGG sources keep their path as the save target. IFO and
                    // Matroska inputs get a null file name, so Save asks for a new file instead of
                    // writing back to the source.
                    if ("xml".equals(ext))
                    {
                        chapters = Parser.XML.read(in);
                        Session.getInstance().setFilename(in.getAbsolutePath());
                    }
                    else if ("ifo".equals(ext))
                    {
                        chapters = Parser.IFO.read(in);
                        Session.getInstance().setFilename(null);
                    }
                    else if ("mkv".equals(ext) || "mka".equals(ext) || "mks".equals(ext) || "mkc".equals(ext))
                    {
                        chapters = Parser.MATROSKA.read(in);
                        Session.getInstance().setFilename(null);
                    }
                    else
                    {
                        // Any other extension, including none, is read as OGG text.
                        chapters = Parser.OGG.read(in);
                        Session.getInstance().setFilename(in.getAbsolutePath());
                    }
                    Session.getInstance().setChapters(chapters);
                    refresh();
                }
                catch (ChaptersLoadException cle)
                {
                    cle.printStackTrace();
                    // The loader's own message is appended, and the session is left unchanged
                    // because setChapters is never reached.
                    JOptionPane.showMessageDialog(this, "An error occured while loading the file.\n" + cle.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
    
    public void save()
    {
        String filename = Session.getInstance().getFilename();
        // With no known file name, Save falls back to the save-as dialog.
        if (filename == null)
        {
            saveAs();
        }
        else
        {
            save(new File(filename));
        }
    }
    
    /* Save Chapters struct to a file */
    public void saveAs()
    {
        if (simpleView.getTable().isEditing())
        {
            simpleView.getTable().stopCellEditing();
        }
        
        JFileChooser chooser = new JFileChooser(Session.getInstance().getCurrentPath());
        
        // Supported extensions for saving
        for (FileFilter ff : chooser.getChoosableFileFilters())
        {
            chooser.removeChoosableFileFilter(ff);
        }
        for (ChaptersFileFilter cff : ChaptersFileManager.getInstance().getSaveFileFilters())
        {
            chooser.addChoosableFileFilter(cff);
        }
        chooser.setFileFilter(ChaptersFileManager.OGG);
        
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
        {
            ChaptersFileFilter selectedFilter = (ChaptersFileFilter) chooser.getFileFilter();
            File out = chooser.getSelectedFile();
            
            Session.getInstance().setCurrentPath(ChaptersFileFilter.getPathOnly(out));
            
            String ext = ChaptersFileFilter.getExtension(out);
            List<String> extensions = selectedFilter.getExtensions();
            // With a filter whose first extension is txt, the name chapters becomes chapters.txt,
            // while chapters.txt is kept as it is. A filter with no extensions appends nothing.
            if (!extensions.isEmpty() && !extensions.contains(ext))
            {
                out = new File(out.getAbsolutePath() + "." + selectedFilter.getExtensions().get(0));
            }
            
            // Confirmation is asked only for an existing file, and it is checked against the name
            // after any extension was appended.
            if (!out.exists() || JOptionPane.showConfirmDialog(this, "Do you want to overwrite?", "Confirmation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
            {
                save(out);
            }
        }
    }
    
    public void save(File out)
    {
        if (simpleView.getTable().isEditing())
        {
            simpleView.getTable().stopCellEditing();
        }
        
        String ext = ChaptersFileFilter.getExtension(out);
        try
        {
            // A null extension goes to the generic save-error dialog below.
            if (ext == null) throw new ChaptersSaveException();
            else
            {
                boolean ok = false;
                
                // txt maps to the OGG text writer and xml to the XML writer.
                if (ext.equals("txt"))
                {
                    Writer.OGG.write(Session.getInstance().getChapters(), out);
                    ok = true;
                }
                else if (ext.equals("xml"))
                {
                    Writer.XML.write(Session.getInstance().getChapters(), out);
                    ok = true;
                }
                else
                {
                    // Other extensions get their own message and leave the file name and saved
                    // state unchanged.
                    JOptionPane.showMessageDialog(this, "File extension must be txt or xml.", "Error", JOptionPane.ERROR_MESSAGE);
                }
                
                // The file name and saved flag change only after a writer returns without an
                // exception.
                if (ok)
                {
                    Session.getInstance().setFilename(out.getAbsolutePath());
                    Session.getInstance().setSaved(true);
                    refresh();
                }
            }
        }
        catch (ChaptersSaveException cse)
        {
            // The exception's own message, such as "No time defined.", is not shown here.
            JOptionPane.showMessageDialog(this, "An error occured while saving the file.", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    public void refresh()
    {
        simpleView.refresh();
        // The view is refreshed first, then the menu and toolbar states.
        initButtons();
    }
    
    /* Menu and button listener */
    public void actionPerformed (ActionEvent e)
    {
        String com = e.getActionCommand();
        
        // Both nouv and new create chapters; the menu sends new.
        if (com.equals("nouv") || com.equals("new"))
        {
            nouv();
        }
        else if (com.equals("open"))
        {
            open();
        }
        else if (com.equals("save"))
        {
            save();
        }
        else if (com.equals("saveas"))
        {
            saveAs();
        }
        else if (com.equals("exit"))
        {
            exit();
        }
        else if (com.equals("add"))
        {
            simpleView.addNewChapterAtom();
        }
        else if (com.equals("remove"))
        {
            simpleView.removeChapterAtom();
        }
        else if (com.equals("erase names"))
        {
            simpleView.eraseNames();
        }
        else if (com.equals("about"))
        {
            // The avatar icon replaces the default icon.
            JOptionPane.showMessageDialog(this, "<html><center><b>MyChapterDB "+version+"</b></center><br>Please report bugs at bugs@mail.example.</html>", "About", JOptionPane.INFORMATION_MESSAGE, ImageManager.getInstance().getImageIcon("avatar"));
        }
    }
    
    public static void main (String[] args)
    {
        try
        {
            // Any failure, such as the look-and-feel class being absent from the classpath, is
            // ignored and the default look is kept.
            UIManager.setLookAndFeel("de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
        }
        catch (Exception e)
        {
        }
        
        // The constructor packs and shows the frame, so no reference needs to be kept.
        new MyChapterDB();
    }
}
