/*
 * Builds and shows the main window: a menu bar, a toolbar and a tabbed area, with the frame itself
 * as action listener for both bars. Closing the window goes through a confirmation dialog that
 * saves the Session properties before the process ends.
 */
package org.cyvitec.mychapterdb.view;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

/**
 * This's the main class of this app.
 *
 */
public class MyChapterDB extends JFrame implements ActionListener {

	private JTabbedPane tabbedPane;
	private MyMenuBar menu;
	private MyToolBar toolbar;

	/**
	 * Constructor of the class.
	 */
	public MyChapterDB() {
		super("MyChapterDB");

		setLocation(100,75);

		// With the default close operation the frame would be hidden even when the user answers
		// No, so closing is left entirely to the listener below.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		menu = new MyMenuBar(this);
		toolbar = new MyToolBar(this);
		
		setJMenuBar(menu);
		this.add(toolbar, BorderLayout.PAGE_START);
		
		//multiple tabs for different views
		tabbedPane = new JTabbedPane() {
			// Antialiasing is set on the Graphics before super paints, so the tab titles drawn
			// next come out smoothed.
			public void paintComponent(Graphics g) {
				Graphics2D g2d = (Graphics2D)g;
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				super.paintComponent(g);
			}
		};
		tabbedPane.add("Table view (simple)",new JPanel());
		tabbedPane.add("Tree view (complete)",new JPanel());
		// Index 1 is the tree tab; it stays visible but cannot be selected.
		tabbedPane.setEnabledAt(1,false);
		contentPane.add(tabbedPane);

		pack();
		setVisible(true);
	}

	/**
	 * Exit this app.
	 * Asks for confirmation, saves the properties and quits.
	 */
	private void exit() {
		// Any answer other than Yes, including dismissing the dialog, leaves the app running.
		if(JOptionPane.showConfirmDialog(MyChapterDB.this,"Do you really want to exit?","Confirmation",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			Session.getInstance().saveProperties();
			System.exit(0);
		}
	}

	/**
	 * Receives the actions of the menu and the toolbar.
	 * @see ActionListener
	 */
	public void actionPerformed(ActionEvent e) {

	}

	/**
	 * Program's main procedure is here, of course!
	 */
	public static void main(String[] args) {
		try {
			// If this look and feel class is not on the classpath, the exception is swallowed and
			// the default look and feel stays.
			UIManager.setLookAndFeel("de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
		}catch(Exception e) {}
		new MyChapterDB();
	}
}
