/*
 * Hosts the editable chapter table, with a precision choice above it and add, remove, erase-names
 * and sort buttons below, all reporting to this view through actionPerformed. Each action first
 * stops any cell edit so pending text is committed. It then changes the chapters held by the
 * Session singleton and calls refresh, so the buttons are re-evaluated and the table re-reads the
 * model. Only the first edition entry is ever shown or edited, and table selection changes land in
 * valueChanged to update the buttons.
 */
package org.cyvitec.mychapterdb.client.view.table;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.cyvitec.mychapterdb.client.view.ImageManager;
import org.cyvitec.mychapterdb.client.view.MyChapterDB;
import org.cyvitec.mychapterdb.client.view.Session;
import org.cyvitec.mychapterdb.client.view.chdb.UploadDialog;
import org.cyvitec.mychapterdb.model.ChapterAtom;
import org.cyvitec.mychapterdb.model.ChapterDisplay;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;
import org.cyvitec.mychapterdb.model.TimeStamp;

/**
 * This class creates an editable view.
 * 
 * This view contains a table whose cells can be modified by the user to create and edit chapters.
 */
public class MySimpleView extends JPanel implements ActionListener, ListSelectionListener {
	private MyChapterDB owner;

	/**
	 * Number of fractional digits used to format and crop times: 3 for milliseconds and 9 for
	 * nanoseconds, set by initPrecision from the radio buttons.
	 */
	private int precision = 3;

	private ButtonGroup bg;
	private JButton add;
	private JButton remove;
	private JButton eraseNames;
	private JButton sort;
	private JRadioButton milli;
	private JRadioButton nano;
	private MyTable table;
	private org.cyvitec.mychapterdb.client.view.chdb.CHDBPanel chdbPanel;

	/**
	 * Creates a new Simple view.
	 * 
	 * @param owner The MyChapterDB owner.
	 */
	public MySimpleView(MyChapterDB owner) {
		this.owner = owner;
		setLayout(new BorderLayout());

		table = new MyTable(this);

		// PrecisionPanel creation.
		JPanel precisionPanel = new JPanel();
		bg = new ButtonGroup();
		milli = new JRadioButton("milliseconds", true);
		milli.setActionCommand("precision");
		milli.addActionListener(this);
		nano = new JRadioButton("nanoseconds");
		nano.setActionCommand("precision");
		nano.addActionListener(this);
		bg.add(milli);
		bg.add(nano);
		precisionPanel.add(new JLabel("Precision : "));
		precisionPanel.add(milli);
		precisionPanel.add(nano);
		
		// TableWithButtonPanel creation (panel containing the precision choice, the table and the buttons).
		JPanel tableWithButtonsPanel = new JPanel(new BorderLayout());
		JPanel buttonsPanel = new JPanel();
		add = new JButton(ImageManager.getInstance().getImageIcon("plus"));
		add.setActionCommand("add");
		add.addActionListener(this);
		remove = new JButton(ImageManager.getInstance().getImageIcon("moins"));
		remove.setActionCommand("remove");
		remove.addActionListener(this);
		eraseNames = new JButton("Erase names");
		eraseNames.setActionCommand("erase names");
		eraseNames.addActionListener(this);
		sort = new JButton("Sort");
		sort.setActionCommand("sort");
		sort.addActionListener(this);
		buttonsPanel.add(add);
		buttonsPanel.add(remove);
		buttonsPanel.add(eraseNames);
		buttonsPanel.add(sort);
		
		JScrollPane jsp = new JScrollPane(table);
		tableWithButtonsPanel.add(precisionPanel, "North");
		tableWithButtonsPanel.add(jsp);
		tableWithButtonsPanel.add(buttonsPanel, "South");
		
		// CHDB panel creation.
		chdbPanel = new org.cyvitec.mychapterdb.client.view.chdb.CHDBPanel(this);

		// The tableWithButtonsPanel is added in the container panel of the view.
		add(tableWithButtonsPanel);
		add(chdbPanel, BorderLayout.EAST);

		// Buttons are initialized.
		initButtons();

		// A mouseListener in order to stop the editing when the user clicks elsewhere than on the table (but not on
		// the buttons)
		jsp.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (table.isEditing()) {
					table.stopCellEditing();
				}
			}
		});

		setVisible(true);
	}

	/**
	 * Reinits the status (enabled/disabled) of the remove, erase names and sort buttons.
	 * 
	 * It also reinit the status of the buttons of the owning MyChapterDB.
	 */
	public void initButtons() {
		// Remove needs a selected row in a non-empty table, while erase names and sort only need
		// at least one row; for example, with 4 rows and nothing selected, remove is disabled and
		// the other two are enabled.
		int rows = table.getRowCount();
		boolean empty = (rows == 0);
		boolean selected = !table.getSelectionModel().isSelectionEmpty();
		remove.setEnabled(!empty && selected);
		eraseNames.setEnabled(!empty);
		sort.setEnabled(rows > 0);

		// The owning window's buttons are re-evaluated in the same pass, so every path that calls
		// this keeps both sets consistent.
		owner.initButtons();
	}

	/**
	 * Adds a new chapter to the table.
	 */
	public void addNewChapterAtom() {
		// A pending edit is committed first, so the new row is not added while a cell editor still
		// holds uncommitted text.
		if (table.isEditing()) {
			table.stopCellEditing();
		}

		Chapters chapters = Session.getInstance().getChapters();
		List<EditionEntry> editionEntries = chapters.getEditionEntries();

		// With no edition entry yet, one is created so the new chapter has a container.
		if (editionEntries.isEmpty()) {
			chapters.add(new EditionEntry());
		}
		EditionEntry editionEntry = editionEntries.get(0);

		ChapterAtom chapterAtom = new ChapterAtom();
		// New chapters start at time zero, and clearing the selection afterwards leaves no row
		// pointing at a stale index.
		chapterAtom.setChapterTimeStart(new TimeStamp(0L));
		editionEntry.add(chapterAtom);
		Session.getInstance().setSaved(false);

		table.clearSelection();
		
		owner.refresh();
	}

	/**
	 * Removes the selected chapter from the table.
	 */
	public void removeChapterAtom() {
		if (table.isEditing()) {
			table.stopCellEditing();
		}

		Chapters chapters = Session.getInstance().getChapters();
		List<EditionEntry> editionEntries = chapters.getEditionEntries();

		if (!editionEntries.isEmpty()) {
			EditionEntry editionEntry = editionEntries.get(0);

			// getSelectedRow returns -1 when nothing is selected, and the range check below
			// rejects that value along with rows beyond the list.
			int index = table.getSelectedRow();
			List<ChapterAtom> chapterAtoms = editionEntry.getChapterAtoms();
			if (index >= 0 && index < chapterAtoms.size()) {
				// The Yes answer of a YES_NO dialog is 0, the same value as OK_OPTION, so this
				// test matches Yes.
				if (JOptionPane.showConfirmDialog(this, "Do you want to remove this chapter?", "Confirmation",
						JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) {
					// Editing is stopped again after the modal dialog so that no editor is still
					// active on the row being removed; committing it afterwards would write into
					// the row that shifts into its place.
					if (table.isEditing()) {
						table.stopCellEditing();
					}

					chapterAtoms.remove(index);
					Session.getInstance().setSaved(false);
					table.clearSelection();
					
					refresh();
				}
			}
		}
	}

	/**
	 * Changes the precision.
	 */
	public void initPrecision() {
		if (table.isEditing()) {
			table.stopCellEditing();
		}

		// Only the display and later edits use the new precision; times already stored are not
		// cropped here.
		if (milli.isSelected()) {
			precision = 3;
		} else {
			precision = 9;
		}
		
		refresh();
	}

	/**
	 * Sorts the chapters in increasing order.
	 */
	public void sort() {
		if (table.isEditing()) {
			table.stopCellEditing();
		}
		
		Session.getInstance().getChapters().sort();
		Session.getInstance().setSaved(false);
		refresh();
	}

	/**
	 * Erases all chapters names.
	 */
	public void eraseNames() {
		if (table.isEditing()) {
			table.stopCellEditing();
		}

		if (JOptionPane.showConfirmDialog(this, "Do you want to erase all chapters name?", "Confirmation",
				JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) {
			Chapters chapters = Session.getInstance().getChapters();
			List<EditionEntry> editionEntries = chapters.getEditionEntries();

			if (!editionEntries.isEmpty()) {

				EditionEntry editionEntry = editionEntries.get(0);
				// Only the first display of each chapter is blanked; chapters without any display
				// are left as they are.
				for (ChapterAtom chapterAtom : editionEntry.getChapterAtoms()) {
					List<ChapterDisplay> chapterDisplays = chapterAtom.getChapterDisplays();
					if (!chapterDisplays.isEmpty()) {
						chapterDisplays.get(0).setChapterString("");
					}
				}
			}
			Session.getInstance().setSaved(false);
			
			refresh();
		}
	}

	/**
	 * Sets the informations to unsaved and enables/disables the buttons.
	 */
	public void updatedInfos() {
		// The table model calls this after each accepted cell edit, so the session is marked as
		// needing a save before the buttons are re-evaluated.
		Session.getInstance().setSaved(false);
		initButtons();
	}

	public void actionPerformed(ActionEvent e) {
		// Commands come from the buttons built here and from the CHDB panel, which registers this
		// view as its listener; a command that matches none of these does nothing.
		String com = e.getActionCommand();
		if (com.equals("precision")) {
			initPrecision();
		} else if (com.equals("add")) {
			addNewChapterAtom();
		} else if (com.equals("remove")) {
			removeChapterAtom();
		} else if (com.equals("erase names")) {
			eraseNames();
		} else if (com.equals("sort")) {
			sort();
		} else if (com.equals("upload")) {
			new UploadDialog(owner);
		}
	}

	public void valueChanged(ListSelectionEvent e) {
		// The buttons are reinited.
		initButtons();
	}

	/**
	 * Refreshes the table and the buttons.
	 */
	public void refresh() {
		// Buttons are updated first, then the table is resized and repainted, taking its rows and
		// cells from the model rather than from any stored copy.
		initButtons();
		table.refresh();
	}

	/**
	 * Returns the owner of the view.
	 * 
	 * @return The owner of the view.
	 */
	public MyChapterDB getOwner() {
		return owner;
	}

	/**
	 * Returns the table contained in the view.
	 * 
	 * @return The table contained in the view.
	 */
	public MyTable getTable() {
		return table;
	}
	
	/**
	 * Returns the precision of the time.
	 * 
	 * @return The precision of the time.
	 */
	public int getPrecision() {
		return precision;
	}
}
