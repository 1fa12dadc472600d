/*
 * Menu bar with File, Chapters and About menus whose items all send their action commands to the
 * main window's actionPerformed. Each item gets a mnemonic and most get a Ctrl accelerator. The
 * command strings set here must match the ones actionPerformed compares against, or the item does
 * nothing.
 */
package org.cyvitec.mychapterdb.client.view;

import java.awt.Event;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
public class MyMenuBar extends JMenuBar
{
    private MyChapterDB main;
    
    private JMenuItem nouv;
    private JMenuItem open;
    private JMenuItem save;
    private JMenuItem saveAs;
    private JMenuItem exit;
    
    private JMenuItem add;
    private JMenuItem remove;
    private JMenuItem eraseNames;
    
    private JMenuItem about;
    
    public MyMenuBar (MyChapterDB main)
    {
        super();
        
        this.main = main;
        
        JMenu file = new JMenu("File");
        JMenu chapters = new JMenu("Chapters");
        JMenu help = new JMenu("About");
        file.setMnemonic(KeyEvent.VK_F);
        chapters.setMnemonic(KeyEvent.VK_C);
        help.setMnemonic(KeyEvent.VK_A);
        
        ImageManager im = ImageManager.getInstance();
        // getImageIcon returns null for an icon that failed to load, which gives an item with text
        // only.
        nouv = new JMenuItem("New", im.getImageIcon("new"));
        open = new JMenuItem("Open...", im.getImageIcon("open"));
        save = new JMenuItem("Save", im.getImageIcon("save"));
        saveAs = new JMenuItem("Save as...", im.getImageIcon("saveas"));
        exit = new JMenuItem("Exit", im.getImageIcon("exit"));
        
        add = new JMenuItem("Add a chapter");
        remove = new JMenuItem("Remove this chapter");
        eraseNames = new JMenuItem("Erase names");
        
        about = new JMenuItem("About...");
        
        // The command is new, not nouv; actionPerformed accepts both.
        nouv.setActionCommand("new");
        open.setActionCommand("open");
        save.setActionCommand("save");
        saveAs.setActionCommand("saveas");
        exit.setActionCommand("exit");
        add.setActionCommand("add");
        remove.setActionCommand("remove");
        eraseNames.setActionCommand("erase names");
        about.setActionCommand("about");
        
        nouv.setMnemonic(KeyEvent.VK_N);
        open.setMnemonic(KeyEvent.VK_O);
        save.setMnemonic(KeyEvent.VK_S);
        // A mnemonic acts only within its own menu, so Save as, Add a chapter and About all using
        // A do not clash.
        saveAs.setMnemonic(KeyEvent.VK_A);
        exit.setMnemonic(KeyEvent.VK_E);
        add.setMnemonic(KeyEvent.VK_A);
        remove.setMnemonic(KeyEvent.VK_R);
        eraseNames.setMnemonic(KeyEvent.VK_E);
        about.setMnemonic(KeyEvent.VK_A);
        
        // The third argument, true, makes each accelerator fire on key release rather than on key
        // press.
        nouv.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.CTRL_MASK, true));
        open.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK, true));
        save.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK, true));
        // Ctrl+Shift+S: the two masks are distinct bits, so adding them equals OR-ing them.
        saveAs.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK + Event.SHIFT_MASK, true));
        // Exit uses Ctrl+Q, a different key from its E mnemonic.
        exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Event.CTRL_MASK, true));
        add.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, Event.CTRL_MASK, true));
        remove.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK, true));
        // About is the only item left without an accelerator.
        eraseNames.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK, true));
        
        nouv.addActionListener(main);
        open.addActionListener(main);
        save.addActionListener(main);
        saveAs.addActionListener(main);
        exit.addActionListener(main);
        add.addActionListener(main);
        remove.addActionListener(main);
        eraseNames.addActionListener(main);
        about.addActionListener(main);
        
        // Items are added in display order, and the separator sets Exit apart from the file
        // actions.
        file.add(nouv);
        file.add(open);
        file.add(save);
        file.add(saveAs);
        file.add(new JSeparator());
        file.add(exit);
        chapters.add(add);
        chapters.add(remove);
        chapters.add(eraseNames);
        help.add(about);
        
        add(file);
        add(chapters);
        add(help);
    }
    
    /**
     * Called from the main window's initButtons on each refresh; the body is empty, so the menu
     * items keep their state.
     */
    public void initButtons()
    {
    }
}
