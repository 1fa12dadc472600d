package org.cyvitec.mychapterdb.client.view;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Barre d'outils de MyChapterDB
 */
public class MyToolBar extends JToolBar{

    // Fenêtre MyChapterDB
    private MyChapterDB main;
    // Boutons nouveau, ouvrir et enregistrer
    private JButton nouv, open, save;

    /**
     * Construction de la barre d'outils à partir de la
     * fenêtre MyChapterDB.
     * @param main La fenêtre MyChapterDB.
     */
    public MyToolBar(MyChapterDB main) {
        this.main = main;
        nouv = new JButton(ImageManager.getInstance().getImageIcon("new"));
        open = new JButton(ImageManager.getInstance().getImageIcon("open"));
        save = new JButton(ImageManager.getInstance().getImageIcon("save"));
        nouv.setToolTipText("New");
        open.setToolTipText("Open...");
        save.setToolTipText("Save");
        nouv.setBorderPainted(false);
        open.setBorderPainted(false);
        save.setBorderPainted(false);
        nouv.setOpaque(false);
        open.setOpaque(false);
        save.setOpaque(false);
        nouv.setActionCommand("new");
        open.setActionCommand("open");
        save.setActionCommand("save");
        // Actions go to the main window, which tells the buttons apart by the commands "new",
        // "open" and "save".
        nouv.addActionListener(main);
        open.addActionListener(main);
        save.addActionListener(main);
        add(nouv);
        add(open);
        add(save);
        // The bar stays docked; it cannot be dragged off the window.
        setFloatable(false);
        setBorderPainted(true);
    }
    
    /**
     * Initialisation des boutons.
     */
    public void initButtons() {
        
    }
    
}
