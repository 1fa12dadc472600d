/*
 * Shows the chapter list as a three-column grid of row number, start time and chapter name, with
 * fixed colors, fonts, renderers and editors picked by column index. The constructor wires a
 * MyTableModel, which reads the Session's chapters, and a fixed MyTableColumnModel. It then
 * forwards row and column selection changes and some key presses to the owning MySimpleView. The
 * model sends no change events, so the view calls refresh after it changes the chapter list. It
 * calls stopCellEditing first, so that a pending edit is written back before the change.
 */
package org.cyvitec.mychapterdb.client.view;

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

public class MyTable extends JTable {
    
    /**
     * Headers in display order; indexes 0 to 2 must line up with the renderers and editors arrays
     * and with the column numbers tested in MyTableModel.
     */
    static String[] columnsName = {"n", "Time", "Chapter name"};
    private MySimpleView owner;
    /**
     * Indexed by column: 0 number, 1 time, 2 name.
     */
    private TableCellRenderer[] renderers;
    /**
     * Index 0 is never filled, so the number column has no editor; MyTableModel also marks that
     * column read-only.
     */
    private TableCellEditor[] editors;
    private Color headerColor, selectedColor, numbersColor, timeColor,
            chaptersColor, clickColor, editingColor;
    private Font headerFont, numbersFont, timeFont, chaptersFont;
    
    public MyTable(MySimpleView owner) {
        super();
        this.owner=owner;
        headerColor = new Color(120,158,194);
        selectedColor = new Color(154,182,209);
        numbersColor = new Color(78,82,93);
        timeColor = new Color(188,209,230);
        chaptersColor = Color.WHITE;
        clickColor = new Color(203,227,251);
        editingColor = new Color(234,242,250);
        // Fonts and colors are assigned before initRenderers and initEditors run, because those
        // methods copy the fonts and the editing color into their components at setup.
        headerFont = new Font("Arial",Font.BOLD,12);
        numbersFont = new Font("Century Gothic",Font.PLAIN,10);
        timeFont = new Font("Arial",Font.BOLD,10);
        chaptersFont = new Font("Arial",Font.PLAIN,10);
        renderers = new TableCellRenderer[3];
        editors = new TableCellEditor[3];
        initRenderers();
        initEditors();        
        // Single selection keeps getSelectedRow meaningful for removeChapterAtom.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION); 
        MyTableModel model = new MyTableModel();
        model.setOwner(this);
        // setOwner is called before the model is installed, because getValueAt reaches the view's
        // precision through this table.
        setModel(model);        
        MyTableColumnModel columnModel=new MyTableColumnModel();
        // Replaces the columns JTable created from the model with the fixed-width set.
        setColumnModel(columnModel);
        final JTableHeader header = new JTableHeader(columnModel);
        header.setResizingAllowed(false);
        // With reordering disabled, view column indexes stay equal to model indexes, which
        // getCellRenderer and getCellEditor rely on when they index the arrays directly.
        header.setReorderingAllowed(false);
        DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer() {
                
            /**
             * Alignement horizontal des colonnes
             * @param table
             * @param value
             * @param isSelected
             * @param hasFocus
             * @param row
             * @param column
             * @return 
             */
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, 
                    boolean isSelected, boolean hasFocus, int row, int column) {
                // The name header is left-aligned like its cells, and the other two are centered.
                setHorizontalAlignment(column!=2?CENTER:LEFT);
                // Only the value is set and the superclass renderer method is skipped, so the
                // header keeps the colors and font set below.
                super.setValue(value);
                return this;
            }
                
            @Override
            public void paintComponent(Graphics g) {
                Graphics2D g2d = (Graphics2D)g;
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                                     RenderingHints.VALUE_ANTIALIAS_ON);
                super.paintComponent(g);
            }
            
        };
        headerRenderer.setBackground(headerColor);
        headerRenderer.setForeground(Color.WHITE);
        headerRenderer.setFont(headerFont);
        header.setDefaultRenderer(headerRenderer);
        setTableHeader(header);
        setGridColor(Color.GRAY);                
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Acts only when column 0 or no column is selected, so keys typed in the time and
                // name columns go to editing instead of adding or removing rows.
                if (getSelectedColumn()!=1&&getSelectedColumn()!=2) {
                    // Delete removes the selected chapter after confirmation, and key code 155
                    // adds a new chapter.
                    switch (e.getKeyCode()) {
                        case KeyEvent.VK_DELETE : 
                            owner.removeChapterAtom();
                            break;
                        case 155 : 
                            owner.addNewChapterAtom();
                            break;
                    }
                }
            }
        });
        // Both the row and the column selection models notify the view, so initButtons runs on any
        // selection move.
        getSelectionModel().addListSelectionListener(owner);
        getColumnModel().getSelectionModel().addListSelectionListener(owner);
        
        // Binds Enter in the focused input map to startEditing, so Enter opens the editor on the
        // current cell instead of moving down a row.
        getInputMap().put(KeyStroke.getKeyStroke("ENTER"),"startEditing");
    }

    /**
     * Initialisation des renderers par colonne
     */
    private void initRenderers() {
        DefaultTableCellRenderer num = new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, 
                     boolean isSelected, boolean hasFocus, int row, int column) {
                // The background depends only on focus, not on isSelected, and the superclass
                // method is skipped, so the table's selection colors are never applied.
                setBackground(hasFocus?selectedColor:numbersColor);
                super.setValue(value);
                return this;
            }
        };
        num.setHorizontalAlignment(JTextField.CENTER);  
        num.setForeground(Color.WHITE);
        num.setFont(numbersFont);
        DefaultTableCellRenderer time = new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, 
                     boolean isSelected, boolean hasFocus, int row, int column) {
                setBackground(hasFocus?clickColor:timeColor);
                super.setValue(value);
                return this;
            }
        };
        time.setHorizontalAlignment(JTextField.CENTER);  
        time.setFont(timeFont);
        DefaultTableCellRenderer chapter = new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, 
                     boolean isSelected, boolean hasFocus, int row, int column) {
                setBackground(hasFocus?clickColor:chaptersColor);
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
     * Initialisation des éditeurs
     */
    private void initEditors() {
        JTextField jtfTime = new JTextField();
        jtfTime.setBackground(editingColor);
        jtfTime.setHorizontalAlignment(JTextField.CENTER);
        jtfTime.setFont(timeFont);
        DefaultCellEditor time = new DefaultCellEditor(jtfTime);
        // Time cells need a double click to start editing and name cells a single click; Enter
        // starts either.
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
     * Arrêter d'éditer les colonnes
     */
    public void stopCellEditing()  {
        // Both editors are stopped, so callers need not know which column is being edited; a
        // committed value reaches MyTableModel.setValueAt.
        if (editors[1]!=null) editors[1].stopCellEditing();
        if (editors[2]!=null) editors[2].stopCellEditing();
    }
    
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // The column is used directly as the array index; the fixed three-column model keeps it
        // between 0 and 2.
        return renderers[column];
    }
    
    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        // Returns null for column 0, matching its read-only state in the model.
        return editors[column];
    }
    
    @Override
    public void paintComponent(Graphics g) {
        // Antialiasing is switched on before the normal painting so that cell text is smoothed.
        Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
        super.paintComponent(g);
    }

    public void eraseNames(){}
    
    /**
     * Rafraichissement de la table
     */
    public void refresh() {
        // resizeAndRepaint recomputes the size from the current row count and repaints, which
        // picks up rows added or removed in the Session, since the model sends no events.
        resizeAndRepaint();
    }

    /**
     * Renvoie la vue principale.
     * @return 
     */
    public MySimpleView getOwner() {
        return owner;
    }

}
