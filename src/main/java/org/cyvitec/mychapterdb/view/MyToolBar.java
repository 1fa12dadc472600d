/*
 * Offers icon-only New, Open and Save buttons that reuse the menu's action commands, so the main
 * frame handles a toolbar click exactly like the matching menu item.
 */
package org.cyvitec.mychapterdb.view;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * MyChapterDB's own toolbar.
 *
 */
public class MyToolBar extends JToolBar {

	private MyChapterDB main;

	private JButton nouv, open, save;

	/**
	 * Constructor of the class.
	 */
	public MyToolBar(MyChapterDB main) {
		this.main = main;

		nouv = new JButton(ImageManager.getInstance().getImageIcon("new"));
		open = new JButton(ImageManager.getInstance().getImageIcon("open"));
		save = new JButton(ImageManager.getInstance().getImageIcon("save"));

		nouv.setToolTipText("New");
		open.setToolTipText("Open...");
		save.setToolTipText("Save");

		// Without border or opaque background each button shows only its icon; the tooltip is its
		// sole label, and a missing image leaves a blank button.
		nouv.setBorderPainted(false);
		open.setBorderPainted(false);
		save.setBorderPainted(false);

		nouv.setOpaque(false);
		open.setOpaque(false);
		save.setOpaque(false);

		nouv.setActionCommand("new");
		open.setActionCommand("open");
		save.setActionCommand("save");

		nouv.addActionListener(this.main);
		open.addActionListener(this.main);
		save.addActionListener(this.main);

		add(nouv);
		add(open);
		add(save);
		
		setFloatable(false);

		setBorderPainted(true);
	}
	
	public void initButtons() {
		
	}
}
