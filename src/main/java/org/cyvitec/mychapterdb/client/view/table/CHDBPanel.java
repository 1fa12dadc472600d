/*
 * Builds a titled panel with Upload and Search buttons whose clicks go to the owning MySimpleView,
 * which is registered as their ActionListener and dispatches on the commands "upload" and
 * "search".
 */
package org.cyvitec.mychapterdb.client.view.table;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * This class implements a JPanel with two actions : upload current file and
 * search for an existing version of the chapters.
 */
public class CHDBPanel extends JPanel {
	private MySimpleView owner;

	private JButton upload;
	private JButton search;

	/**
	 * Creates a new CHDBPanel.
	 * 
	 * @param owner The simple view that owns the panel.
	 */
	public CHDBPanel(MySimpleView owner) {
		this.owner = owner;
		setBorder(new TitledBorder(LineBorder.createBlackLineBorder(), "CHDB"));

		upload = new JButton("Upload...");
		// The owner's actionPerformed compares against this command string, not the button label.
		upload.setActionCommand("upload");
		upload.addActionListener(owner);
		search = new JButton("Search...");
		search.setActionCommand("search");
		search.addActionListener(owner);

		add(upload);
		add(search);
	}

	public MySimpleView getOwner() {
		return owner;
	}
}
