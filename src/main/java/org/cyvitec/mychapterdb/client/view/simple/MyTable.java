/*
 * Table showing chapters as number, time and name columns, with its own fixed-width column model,
 * per-column renderers, text editors and colours. The constructor installs the model and column
 * model. getCellRenderer and getCellEditor pick from two arrays by column index, which holds
 * because column reordering is disabled. Insert, Delete and selection changes are forwarded to the
 * owning view, which changes the data and calls refresh.
 */
package org.cyvitec.mychapterdb.client.view.simple;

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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class MyTable extends JTable 
{
	/**
	 * Shared with the table model and the column model, which take their header names and column
	 * count from it.
	 */
	static String[] columnsName = {"n", "Time", "Chapter name"};
	
	private MySimpleView owner;
	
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
	
	
	public MyTable(MySimpleView owner)
	{
		this.owner = owner;
		
		// Index equals column: 0 number, 1 time, 2 chapter name; editors[0] stays null because the
		// model never makes column 0 editable.
		renderers = new TableCellRenderer[3];
		editors = new TableCellEditor[3];
		initRenderers();
		initEditors();
		
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		MyTableModel model = new MyTableModel();
		// The owner must be set before values are read, since the model reaches the view through
		// it for the precision used on times.
		model.setOwner(this);
		this.setModel(model);
		
		MyTableColumnModel columnModel = new MyTableColumnModel();
		this.setColumnModel(columnModel);
		
		
		
		// ----------------- HEADER
		
		
		JTableHeader th = new JTableHeader(columnModel);
		th.setResizingAllowed(false);
		// With reordering and resizing off, view column indexes always match the array indexes
		// used by getCellRenderer and getCellEditor.
		th.setReorderingAllowed(false);
		
		
		DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer()
		{
			public Component getTableCellRendererComponent(final JTable table,
						Object value, boolean isSelected, boolean hasFocus,
						int row, int column)
			{
				// Only the name column header is left-aligned; the number and time headers are
				// centred.
				setHorizontalAlignment((column != 2 ? CENTER : LEFT));
				
				// The base rendering method is bypassed, so the colours and font set on this
				// renderer below are kept as they are.
				super.setValue(value);
				return this;
			}
			
			@Override
			public void paintComponent(Graphics g)
			{
				Graphics2D g2d = ((Graphics2D)g);
				g2d.setRenderingHint(
						RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON
				);
				super.paintComponent(g);
			}
		};
		headerRenderer.setBackground(headerColor);
		headerRenderer.setForeground(Color.WHITE);
		headerRenderer.setFont(headerFont);
		
		th.setDefaultRenderer(headerRenderer);
		
		this.setTableHeader(th);
		
		setGridColor(Color.GRAY);
		
		
		
		//----------- CONFIGURATION
		
		this.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				// Insert and Delete act only when the selected column is the number column or
				// none, so they do nothing while working in the time or name cells.
				if (getSelectedColumn() != 1 && getSelectedColumn() != 2)
				{
					switch (e.getKeyCode())
					{
						case KeyEvent.VK_INSERT :
							owner.addNewChapterAtom();
							break;
							
						case KeyEvent.VK_DELETE :
							owner.removeChapterAtom();
							break;
					}
				}
			}
		});
		
		getSelectionModel().addListSelectionListener(owner);
		// Listening to the column selection as well makes horizontal moves re-evaluate the view's
		// buttons.
		getColumnModel().getSelectionModel().addListSelectionListener(owner);
		
		// Enter starts editing the current cell instead of moving to the next row.
		getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "startEditing");
	}
	
	
	private void initRenderers()
	{
		DefaultTableCellRenderer num = new DefaultTableCellRenderer()
		{
			public Component getTableCellRendererComponent(final JTable table,
								Object value, boolean isSelected, boolean hasFocus, int row, int column)
			{
				// Because the base method is not called, isSelected is ignored: a selected row
				// keeps its normal colours and only the focused cell changes background.
				setBackground(hasFocus ? selectedColor : numbersColor);
				
				super.setValue(value);
				return this;
			}
		};
		num.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		num.setForeground(Color.WHITE);
		num.setFont(numbersFont); 
		
		DefaultTableCellRenderer time = new DefaultTableCellRenderer()
		{
			public Component getTableCellRendererComponent(final JTable table,
								Object value, boolean isSelected, boolean hasFocus, int row, int column)
			{
				setBackground(hasFocus ? clickColor : timeColor);
				
				super.setValue(value);
				return this;
			}
		};
		time.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		time.setFont(timeFont); 
		
		
		DefaultTableCellRenderer chapter = new DefaultTableCellRenderer()
		{
			public Component getTableCellRendererComponent(final JTable table,
								Object value, boolean isSelected, boolean hasFocus, int row, int column)
			{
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
	
	
	private void initEditors()
	{
		JTextField jtfTime = new JTextField();
		jtfTime.setBackground(editingColor);
		jtfTime.setHorizontalAlignment(JTextField.CENTER);
		jtfTime.setFont(timeFont);
		DefaultCellEditor time = new DefaultCellEditor(jtfTime);
		// The time cell needs a double click to start editing, the name cell a single click.
		time.setClickCountToStart(2);
		
		JTextField jtfChapter = new JTextField();
		jtfChapter.setBackground(editingColor);
		jtfChapter.setHorizontalAlignment(JTextField.LEFT);
		jtfChapter.setFont(chaptersFont);
		DefaultCellEditor chapter = new DefaultCellEditor(jtfChapter);
		chapter.setClickCountToStart(1);
		
		editors[1] = time;
		editors[2] = chapter;
	}
	
	
	/**
	 * Commits whatever is being typed in either editor to the model through setValueAt and closes
	 * it; the view calls this before every data change.
	 */
	public void stopCellEditing()
	{
		if (editors[1] != null)
			editors[1].stopCellEditing();
		if (editors[2] != null)
			editors[2].stopCellEditing();
	}
	
	public void eraseNames()
	{
		
	}
	
	public TableCellRenderer getCellRenderer(int row, int column)
	{
		// The renderer is chosen by column alone; the row is ignored.
		return renderers[column];
	}
	
	public TableCellEditor getCellEditor(int row, int column)
	{
		return editors[column];
	}
	
	
	public void paintComponent(Graphics g)
	{
		Graphics2D g2d = ((Graphics2D)g);
		g2d.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		super.paintComponent(g);
	}
	
	
	//// ACCESSORS
	
	public void refresh()
	{
		// Recomputes the table size from the current row count and repaints, needed because the
		// model fires no change events when the session data changes.
		resizeAndRepaint();
	}
	
	
	public MySimpleView getOwner() 
	{
		return owner;
	}
}
