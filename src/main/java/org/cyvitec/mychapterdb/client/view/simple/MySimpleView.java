/*
 * Panel that edits the session's chapters through a three-column table, with add, remove,
 * erase-names and sort buttons and a milliseconds/nanoseconds precision switch. Every control
 * routes through actionPerformed by action command. Each action first ends any cell editing so a
 * half-typed value is committed, then changes the first edition entry of the session and calls
 * refresh. The table model reads that same session data and the precision set here.
 */
package org.cyvitec.mychapterdb.client.view.simple;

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
import org.cyvitec.mychapterdb.model.ChapterAtom;
import org.cyvitec.mychapterdb.model.ChapterDisplay;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;
import org.cyvitec.mychapterdb.model.TimeStamp;

public class MySimpleView extends JPanel implements ActionListener, ListSelectionListener
{
	//// DATA
	
	private MyChapterDB owner;
	
	/**
	 * 3 while milliseconds is chosen, 9 for nanoseconds; the table model passes it to TimeStamp
	 * formatting and cropping.
	 */
	private int precision = 3;
	
	
	//// GUI
	
	private ButtonGroup bg;
	
	private JButton add;
	private JButton remove;
	private JButton eraseNames;
	private JButton sort;
	
	private JRadioButton milli;
	private JRadioButton nano;
	
	private MyTable table;
	
	public MySimpleView(MyChapterDB owner)
	{
		this.owner = owner;
		
		setLayout(new BorderLayout());
		
		// The table is built before initButtons runs at the end of the constructor, since that
		// method reads its row count and selection.
		table = new MyTable(this);
		
		
		// Precision buttons
		
		JPanel precisionPanel = new JPanel();
		
		// Both radio buttons share the "precision" command; initPrecision checks which one is
		// selected rather than which one fired.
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
		
		
		// Main view
		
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
		
		tableWithButtonsPanel.add(precisionPanel, BorderLayout.NORTH);
		tableWithButtonsPanel.add(jsp);
		tableWithButtonsPanel.add(buttonsPanel, BorderLayout.SOUTH);
		
		add(tableWithButtonsPanel);
		
		initButtons();

		
		
		// ------------ CONFIGURATION DES COMPOSANTS
		
		
		jsp.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (table.isEditing())
					table.stopCellEditing();
			}
		});
		
		
		setVisible(true);
	}


	/**
	 * Enables Remove only when rows exist and one is selected, and Erase names and Sort whenever
	 * there is at least one row, then lets the owner update its own buttons. Runs on every
	 * selection change and every refresh.
	 */
	public void initButtons()
	{
		int rows = table.getRowCount();
		boolean empty = (rows == 0);
		boolean selected = !table.getSelectionModel().isSelectionEmpty();
		
		remove.setEnabled(!empty && selected);
		eraseNames.setEnabled(!empty);
		sort.setEnabled(rows > 0);
		
		owner.initButtons();
	}
	
	/**
	 * Appends a chapter starting at time 0 to the first edition entry, adding an entry first when
	 * the chapters have none. Clearing the selection turns Remove off until a row is picked again.
	 */
	public void addNewChapterAtom()
	{
		if (table.isEditing())
			table.stopCellEditing();
		
		Chapters chapters = Session.getInstance().getChapters();
		List<EditionEntry> editionEntries = chapters.getEditionEntries();
		if (editionEntries.isEmpty())
			chapters.add(new EditionEntry());
		EditionEntry editionEntry = editionEntries.get(0);
		ChapterAtom chapterAtom = new ChapterAtom();
		chapterAtom.setChapterTimeStart(new TimeStamp(0L));
		editionEntry.add(chapterAtom);
		
		table.clearSelection();
		
		owner.refresh();
	}
	
	
	public void removeChapterAtom()
	{
		if (table.isEditing())
			table.stopCellEditing();
		
		Chapters chapters = Session.getInstance().getChapters();
		List<EditionEntry> editionEntries = chapters.getEditionEntries();
		if (!editionEntries.isEmpty())
		{
			EditionEntry editionEntry = editionEntries.get(0);
			// The selected row doubles as the index into the first entry's chapter list, because
			// the table model maps rows one-to-one onto that list.
			int i = table.getSelectedRow();
			List<ChapterAtom> chapterAtoms = editionEntry.getChapterAtoms();
			if (i >= 0 && i < chapterAtoms.size())
			{
				if (JOptionPane.showConfirmDialog(MySimpleView.this, "Do you want to remove this chapter?",
										"Confirmation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
				{
					// Editing is stopped again after the confirmation dialog, so no editor stays
					// open on a row index that is about to disappear.
					if (table.isEditing())
						table.stopCellEditing();
					
					chapterAtoms.remove(i);
					table.clearSelection();
					
					refresh();
				}
			}
		}
	}
	
	
	/**
	 * Only display and later cropping change; stored timestamps are left as they are.
	 */
	public void initPrecision()
	{
		if (table.isEditing())
			table.stopCellEditing();
		
		if (milli.isSelected())
			precision = 3;
		else
			precision = 9;
		
		refresh();
	}

	public void sort()
	{
		if (table.isEditing())
			table.stopCellEditing();
		
		// The chapters object does the sorting itself; the table then reads rows back in the new
		// order.
		Session.getInstance().getChapters().sort();
		
		refresh();
	}
	
	public void eraseNames()
	{
		if (table.isEditing())
			table.stopCellEditing();
		
		// Only the first display string of each chapter in the first edition entry is blanked;
		// chapters with no display are skipped.
		if (JOptionPane.showConfirmDialog(MySimpleView.this, "Do you want to erase all chapters name?",
				"Confirmation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			Chapters chapters = Session.getInstance().getChapters();
			List<EditionEntry> editionEntries = chapters.getEditionEntries();
			if (!editionEntries.isEmpty())
			{
				EditionEntry editionEntry = editionEntries.get(0);
				for (ChapterAtom chapterAtom : editionEntry.getChapterAtoms())
				{
					List<ChapterDisplay> list = chapterAtom.getChapterDisplays();
					if (!list.isEmpty())
						list.get(0).setChapterString("");
				}
			}
			
			refresh();
		}
	}
	
	
	/**
	 * Called by the table model after each cell edit: marks the session unsaved and re-evaluates
	 * the buttons.
	 */
	public void updatedInfos()
	{
		Session.getInstance().setSaved(false);
		initButtons();
	}
	
	
	
	//// ACTIONLISTENER
	
	public void actionPerformed(ActionEvent e) 
	{
		// Commands not listed below fall through and do nothing.
		String com = e.getActionCommand();
		if (com.equals("precision"))
			initPrecision();
		else if (com.equals("add"))
			addNewChapterAtom();
		else if (com.equals("remove"))
			removeChapterAtom();
		else if (com.equals("erase names"))
			eraseNames();
		else if (com.equals("sort"))
			sort();
	}

	
	////LISTSELECTIONLISTENER
	
	public void valueChanged(ListSelectionEvent e)
	{
		// Registered on both the row and column selection models of the table, so any selection
		// move re-evaluates the buttons.
		initButtons();
	}
	
	
	//// ACCESSORS
	
	public void refresh()
	{
		// Buttons are updated first, then the table is re-laid out; no model event is needed since
		// the model reads rows straight from the session.
		initButtons();
		table.refresh();
	}
	
	
	public MyChapterDB getOwner() 
	{
		return owner;
	}


	public MyTable getTable()
	{
		return table;
	}

	public int getPrecision()
	{
		return precision;
	}
}
