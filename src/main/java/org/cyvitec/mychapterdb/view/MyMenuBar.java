/*
 * Builds the three menus File, Chapters and About and wires every item to the main frame's
 * actionPerformed through a string action command. Items are created, given commands, mnemonics
 * and shortcuts, then added to their menus in display order.
 */
package org.cyvitec.mychapterdb.view;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * MyChapterDB's own menu bar.
 *
 */
public class MyMenuBar extends JMenuBar {

	private MyChapterDB main;
	
	private JMenuItem nouv,open,save,saveAs,exit,add,remove,eraseNames,about;

	/**
	 * Constructor of the class.
	 */
	public MyMenuBar(MyChapterDB main) {
		this.main = main;

		JMenu file = new JMenu("File");
		JMenu chapters = new JMenu("Chapters");
		JMenu help = new JMenu("About");

		file.setMnemonic(KeyEvent.VK_F);
		chapters.setMnemonic(KeyEvent.VK_C);
		help.setMnemonic(KeyEvent.VK_A);

		ImageManager im = ImageManager.getInstance();
		// getImageIcon returns null when an image file was absent, and the item then shows its
		// text alone.
		nouv = new JMenuItem("New",im.getImageIcon("new"));
		open = new JMenuItem("Open...",im.getImageIcon("open"));
		save = new JMenuItem("Save",im.getImageIcon("save"));
		saveAs = new JMenuItem("Save as...",im.getImageIcon("saveas"));
		exit = new JMenuItem("Exit",im.getImageIcon("exit"));

		add = new JMenuItem("Add a chapter");
		remove = new JMenuItem("Remove this chapter");
		eraseNames = new JMenuItem("Erase names");

		about = new JMenuItem("About...");

		// These strings are what the listener has to compare against; erase names contains a
		// space.
		nouv.setActionCommand("new");
		open.setActionCommand("open");
		save.setActionCommand("save");
		saveAs.setActionCommand("saveas");
		exit.setActionCommand("exit");
		add.setActionCommand("add");
		remove.setActionCommand("remove");
		eraseNames.setActionCommand("erase names");
		about.setActionCommand("about");

		// Mnemonics only need to differ within one menu: A serves Save as in File, Add in Chapters
		// and the item inside About.
		nouv.setMnemonic(KeyEvent.VK_N);
		open.setMnemonic(KeyEvent.VK_O);
		save.setMnemonic(KeyEvent.VK_S);
		saveAs.setMnemonic(KeyEvent.VK_A);
		exit.setMnemonic(KeyEvent.VK_E);
		add.setMnemonic(KeyEvent.VK_A);
		remove.setMnemonic(KeyEvent.VK_R);
		eraseNames.setMnemonic(KeyEvent.VK_E);
		about.setMnemonic(KeyEvent.VK_A);

		// The true argument makes each shortcut fire on key release rather than on key press.
		nouv.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,ActionEvent.CTRL_MASK,true));
		open.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK,true));
		save.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.CTRL_MASK,true));
		saveAs.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK,true));
		// Exit uses Ctrl+Q although its mnemonic is E, Add uses Ctrl+I, and About gets no
		// shortcut.
		exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,ActionEvent.CTRL_MASK,true));
		add.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I,ActionEvent.CTRL_MASK,true));
		remove.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,ActionEvent.CTRL_MASK,true));
		eraseNames.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK,true));

		// All nine items share one listener, the frame, which can tell them apart only by action
		// command.
		nouv.addActionListener(this.main);
		open.addActionListener(this.main);
		save.addActionListener(this.main);
		saveAs.addActionListener(this.main);
		exit.addActionListener(this.main);
		add.addActionListener(this.main);
		remove.addActionListener(this.main);
		eraseNames.addActionListener(this.main);
		about.addActionListener(this.main);

		file.add(nouv);
		file.add(open);
		file.add(save);
		file.add(saveAs);
		// The separator sets Exit apart from the file actions above it.
		file.add(new JSeparator());
		file.add(exit);

		chapters.add(add);
		chapters.add(remove);
		chapters.add(eraseNames);

		help.add(about);

		// Menus appear left to right in the order they are added.
		this.add(file);
		this.add(chapters);
		this.add(help);
	}
	
	public void initButtons() {
		
	}
}
