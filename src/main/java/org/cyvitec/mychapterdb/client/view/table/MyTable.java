/*
 * Presents the session's chapters as a three-column JTable of number, start time and name, with
 * one renderer and at most one editor per column, chosen by column index in getCellRenderer and
 * getCellEditor. Data comes from a MyTableModel that reaches back through this table to the owning
 * view for the time precision. Row and column selection changes are forwarded to that view so it
 * can enable its buttons. The Insert and Delete keys route additions and removals through the
 * owning view as well.
 */
package org.cyvitec.mychapterdb.client.view.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * This class implements a table in which the user can insert chapters and times.
 * 
 * This table overrides the method getCellRenderer() and getCellEditor(), so it can contains a custom renderer and editor
 * for each cell.
 */
public class MyTable extends JTable {
	/**
	 * These titles set the size of the renderer and editor arrays and of the column model, so a
	 * new title needs a renderer at the same index or getCellRenderer returns null for it.
	 */
	static String[] columnsName = { "n", "Time", "Chapter name" };

	private MySimpleView owner;

	/**
	 * Both arrays are indexed by column; index 0 of the editor array stays empty because the
	 * number column is never editable.
	 */
	private TableCellRenderer[] renderers;
	private TableCellEditor[] editors;

	private Color headerColor = new Color(120, 158, 194);
	private Color selectedColor = new Color(154, 182, 209);
	private Color numbersColor = new Color(78, 82, 93);
	private Color timeColor = new Color(188, 209, 230);
	private Color chaptersColor = Color.WHITE;
	private Color clickColor = new Color(203, 227, 251);
	private Color editingColor = new Color(234, 242, 250);

	private Font headerFont = new Font("Arial", Font.BOLD, 12);
	private Font numbersFont = new Font("Century Gothic", Font.PLAIN, 10);
	private Font timeFont = new Font("Arial", Font.BOLD, 10);
	private Font chaptersFont = new Font("Arial", Font.PLAIN, 10);

	/**
	 * Creates a new table.
	 * 
	 * @param owner The MySimpleView that owns the table.
	 */
	public MyTable(MySimpleView owner) {
		this.owner = owner;

		renderers = new TableCellRenderer[columnsName.length];
		editors = new TableCellEditor[columnsName.length];
		initRenderers();
		initEditors();

		// Only one row can be selected at once.
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Creation of the model of the table
		MyTableModel model = new MyTableModel();
		// The owner is set before the model is installed because getValueAt follows it to the view
		// to read the precision.
		model.setOwner(this);
		setModel(model);

		// Creation of the columnModel of the table
		MyTableColumnModel columnModel = new MyTableColumnModel();
		setColumnModel(columnModel);

		JTableHeader header = new JTableHeader(columnModel);
		header.setResizingAllowed(false);
		header.setReorderingAllowed(false);
		DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				// Titles of number and time are centered, title of chapter name is align to the left.
				setHorizontalAlignment(column != 2 ? SwingConstants.CENTER : SwingConstants.LEFT);
				// Calling only setValue bypasses the default method, which would replace the
				// colours and font set below with the table's own.
				super.setValue(value);
				return this;
			}
			
			@Override
			public void paintComponent(Graphics g) {
				Graphics2D g2d = (Graphics2D) g;
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				super.paintComponent(g);
			}
		};
		headerRenderer.setBackground(headerColor);
		headerRenderer.setForeground(Color.WHITE);
		headerRenderer.setFont(headerFont);
		header.setDefaultRenderer(headerRenderer);
		setTableHeader(header);

		setGridColor(Color.GRAY);

		// A KeyListener to remove and add chapters
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// getSelectedColumn is -1 with no selection, so the keys act on column 0 or when
				// nothing is selected, and never while the time or name column is selected.
				if (getSelectedColumn() != 1 && getSelectedColumn() != 2) {
					switch (e.getKeyCode()) {
					case KeyEvent.VK_INSERT:
						MyTable.this.owner.addNewChapterAtom();
						break;
					case KeyEvent.VK_DELETE:
						MyTable.this.owner.removeChapterAtom();
						break;
					}
				}
			}
		});

		// The owner must be a listener to know when the user is selecting a cell, in order to be able to enable or
		// disable its buttons.
		getSelectionModel().addListSelectionListener(owner);
		// The column model's listener is needed too, because moving between cells of the same row
		// changes only the column selection.
		getColumnModel().getSelectionModel().addListSelectionListener(owner);

		// If the user press enter when a cell is selected, then the editing is started.
		getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "startEditing");
	}

	/**
	 * Init the three renderers of the table (one for each columns)
	 */
	private void initRenderers() {
		// Renderer of the column number.
		DefaultTableCellRenderer num = new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				// Each renderer is a single component reused for every cell of its column, so the
				// background is set on every call; hasFocus rather than isSelected picks the
				// highlight, so only the focused cell is coloured.
				setBackground(hasFocus ? selectedColor : numbersColor);
				super.setValue(value);
				return this;
			}
		};
		num.setHorizontalAlignment(SwingConstants.CENTER);
		num.setForeground(Color.WHITE);
		num.setFont(numbersFont);

		// Renderer of the column time.
		DefaultTableCellRenderer time = new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				setBackground(hasFocus ? clickColor : timeColor);
				super.setValue(value);
				return this;
			}
		};
		time.setHorizontalAlignment(SwingConstants.CENTER);
		time.setFont(timeFont);

		// Renderer of the column chapter.
		DefaultTableCellRenderer chapter = new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				setBackground(hasFocus ? clickColor : chaptersColor);
				super.setValue(value);
				return this;
			}
		};
		chapter.setFont(chaptersFont);

		renderers[0] = num;
		renderers[1] = time;
		renderers[2] = chapter;
	}

	/**
	 * Init the two editors of the table (one for the column time, another for the column chapter)
	 */
	private void initEditors() {
		// Creation of the editable and the renderable time cell.
		JTextField jtfTime = new JTextField();
		jtfTime.setBackground(editingColor);
		jtfTime.setHorizontalAlignment(SwingConstants.CENTER);
		jtfTime.setFont(timeFont);
		DefaultCellEditor time = new DefaultCellEditor(jtfTime);
		// Times need a double click to start editing, whereas names open on a single click.
		time.setClickCountToStart(2);
		// Creation of the editable and the renderable chapter cell.
		JTextField jtfChapter = new JTextField();
		jtfChapter.setBackground(editingColor);
		jtfChapter.setHorizontalAlignment(SwingConstants.LEFT);
		jtfChapter.setFont(chaptersFont);
		DefaultCellEditor chapter = new DefaultCellEditor(jtfChapter);
		chapter.setClickCountToStart(1);

		editors[1] = time;
		editors[2] = chapter;
	}

	/**
	 * Stops the cells editing if they are in progress of being edited.
	 */
	public void stopCellEditing() {
		// Both editors are stopped because either could be active; stopping the active one makes
		// the table write its text through the model's setValueAt.
		if (editors[1] != null) {
			editors[1].stopCellEditing();
		}
		if (editors[2] != null) {
			editors[2].stopCellEditing();
		}
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		return renderers[column];
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		// Column 0 yields null here, but editing is never started there because the model reports
		// that column as not editable.
		return editors[column];
	}
	
	@Override
	public void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		super.paintComponent(g);
	}
	
	/**
	 * Refreshes the table by changing its dimensions and by repainting it.
	 */
	public void refresh() {
		// resizeAndRepaint revalidates and repaints, so a changed row count from the session is
		// picked up.
		resizeAndRepaint();
	}

	/**
	 * Returns the owner of the table.
	 * 
	 * @return The owner of the table.
	 */
	public MySimpleView getOwner() {
		return owner;
	}
}
