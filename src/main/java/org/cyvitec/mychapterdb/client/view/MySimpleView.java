/*
 * Builds the main chapter editing panel: a precision chooser above a scrollable MyTable, with add,
 * remove, erase-names and sort buttons below it. Every button and radio button reports to
 * actionPerformed. It dispatches on the action command to a method that commits any open cell
 * edit, changes the chapters held by the Session singleton, then refreshes the table and the
 * button states. The rows shown and changed are the atoms of the first edition entry. MyTableModel
 * reads the chosen precision back through getPrecision.
 */
package org.cyvitec.mychapterdb.client.view;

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

import org.cyvitec.mychapterdb.model.ChapterAtom;
import org.cyvitec.mychapterdb.model.ChapterDisplay;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;
import org.cyvitec.mychapterdb.model.TimeStamp;

/**
 * Vue principale simplifiée de MyChapterDB.
 */
public class MySimpleView extends JPanel implements ActionListener, ListSelectionListener {

    // MyChapterDB
    private MyChapterDB owner;
    // Précision
    private int precision;
    // Groupe des boutons de précision
    private ButtonGroup bg;
    // Boutons
    private JButton add, remove, eraseNames, sort;
    // Milliseconds & Nanoseconds
    private JRadioButton milli, nano;
    // Table de chapitres
   private MyTable table;

    /**
     * Construit la vue à partir de la fenêtre MyChapterDB principale.
     * @param owner Fenêtre MyChapterDB
     */
    public MySimpleView(MyChapterDB owner) {
        this.owner = owner;
        // Starts at 3 to match the milliseconds button, which is created already selected;
        // initPrecision switches it between 3 and 9.
        precision = 3;
        setLayout(new BorderLayout());
        table = new MyTable(this);
        JPanel precisionPanel = new JPanel();
        // The button group makes the two precision choices exclusive, so initPrecision only has to
        // test milli.
        bg=new ButtonGroup();
        milli=new JRadioButton("milliseconds",true);
        // Both radio buttons share the "precision" command, so actionPerformed cannot tell them
        // apart; initPrecision reads the selection instead.
        milli.setActionCommand("precision");
        milli.addActionListener(this);
        nano=new JRadioButton("nanoseconds");
        nano.setActionCommand("precision");
        nano.addActionListener(this);
        bg.add(milli);
        bg.add(nano);
        precisionPanel.add(new JLabel("Precision : "));
        precisionPanel.add(milli);
        precisionPanel.add(nano);
        JPanel tableWithButtonsPanel = new JPanel(new BorderLayout());
        JPanel buttonsPanel=new JPanel();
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
        JScrollPane jsp=new JScrollPane(table);
        tableWithButtonsPanel.add(precisionPanel,BorderLayout.NORTH);
        tableWithButtonsPanel.add(jsp);
        tableWithButtonsPanel.add(buttonsPanel,BorderLayout.SOUTH);
        add(tableWithButtonsPanel);
        // Sets the starting enabled states from the table's current rows and selection.
        initButtons();
        // A click that lands on the scroll pane rather than on a row commits any open cell edit.
        jsp.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (table.isEditing()) table.stopCellEditing();
            }
        });
        setVisible(true);
    }

    /**
     * Initialise le bouton.
     */
    public void initButtons() {
        // Remove needs at least one row and a selected row, while erase names and sort only need
        // rows; empty and rows>0 are the same test inverted.
        int rows = table.getRowCount();
        boolean empty = (rows==0);
        boolean selected = !table.getSelectionModel().isSelectionEmpty();
        remove.setEnabled(!empty && selected);
        eraseNames.setEnabled(!empty);
        sort.setEnabled(rows>0);
        // The owning window's initButtons is also called on every re-evaluation, which happens on
        // each selection change, refresh and committed edit.
        owner.initButtons();
    }
    
    /**
     * Ajoute un nouveau chapitre à sa place.
     */
    public void addNewChapterAtom() {                
        // Commits an open cell edit first, so the typed value is written into the model before the
        // chapter list changes; the other actions do the same.
        if (table.isEditing()) table.stopCellEditing();
        Chapters chapters = Session.getInstance().getChapters();
        List<EditionEntry> editionEntries = chapters.getEditionEntries();
        // Creates an edition entry when none exists, so that get(0) below has an entry to add to.
        if (editionEntries.isEmpty()) chapters.add(new EditionEntry());
        EditionEntry editionEntry = editionEntries.get(0);
        ChapterAtom chapterAtom = new ChapterAtom();
        // The new chapter starts at time zero.
        chapterAtom.setChapterTimeStart(new TimeStamp(0l));
        editionEntry.add(chapterAtom);
        // The selection is cleared because the row list has changed, and the refresh goes through
        // the owner window rather than this view's refresh.
        table.clearSelection();
        owner.refresh();  
    }
    
    /**
     * Supprime le chapitre courant.
     */
    public void removeChapterAtom() {
        if (table.isEditing()) table.stopCellEditing();
        Chapters chapters = Session.getInstance().getChapters();
        List<EditionEntry> editionEntries = chapters.getEditionEntries();
        if (!editionEntries.isEmpty()) {
            EditionEntry editionEntry = editionEntries.get(0);
            // The table row index equals the atom index in the first edition entry, the same
            // mapping MyTableModel uses; -1 means no selection and fails the bounds check.
            int index = table.getSelectedRow();
            List<ChapterAtom> chapterAtoms = editionEntry.getChapterAtoms();
            if (index>=0&&index<chapterAtoms.size()) {
                if (JOptionPane.showConfirmDialog(this,
                        "Do you want to remove this chapter?",
                        "Confirmation",
                        JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
                    if (table.isEditing()) table.stopCellEditing();
                    chapterAtoms.remove(index);
                    // Clearing the selection keeps it from pointing past the new end; removing the
                    // last of five rows (index 4) would otherwise leave index 4 selected with only
                    // four rows.
                    table.clearSelection();
                    refresh();
                }
            }
        }
    }
    
    /**
     * Initialise la précisionn à partir du panel de choix.
     */
    public void initPrecision() {
        if (table.isEditing()) table.stopCellEditing();
        // Milliseconds maps to 3 and nanoseconds to 9; refresh then redraws the time column, which
        // MyTableModel formats with this value.
        if (milli.isSelected()) {
            precision=3;
        } else {
            precision=9;
        }
        refresh();
    }
    
    /**
     * Trie les chapitres.
     */
    public void sort() {
        if (table.isEditing()) table.stopCellEditing();
        // Sorting is left to Chapters; row numbers are recomputed from position afterwards, so the
        // n column renumbers itself.
        Session.getInstance().getChapters().sort();
        refresh();
    }
    
    /**
     * Efface le nom de tous les chapitres.
     */
    public void eraseNames() {
        if (table.isEditing()) table.stopCellEditing();
        // Nothing is changed before the user confirms; answering No or closing the dialog leaves
        // every name untouched.
        if (JOptionPane.showConfirmDialog(this,
                "Do you want to erase all chapters name?",
                "Confirmation",
                JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
            Chapters chapters = Session.getInstance().getChapters();
            List<EditionEntry> editionEntries = chapters.getEditionEntries();
            if (!editionEntries.isEmpty()) {
                EditionEntry editionEntry = editionEntries.get(0);
                for (ChapterAtom chapterAtom:editionEntry.getChapterAtoms()) {
                    List<ChapterDisplay> chapterDisplays = chapterAtom.getChapterDisplays();
                    // Only the first display of each atom is blanked, and atoms without a display
                    // are skipped rather than given one.
                    if (!chapterDisplays.isEmpty()) {
                        ChapterDisplay chapterDisplay = chapterDisplays.get(0);
                        chapterDisplay.setChapterString("");
                    }
                }
            }
            refresh();
        }
    }
    
    /**
     * Signale que les informations ont été modifiées.
     */
    public void updatedInfos() {
        // Called by MyTableModel after a committed edit; it flags the session unsaved and
        // re-evaluates buttons, leaving the repaint to the model.
        Session.getInstance().setSaved(false);
        initButtons();
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // A command matching none of the branches is ignored.
        String com=e.getActionCommand();
        if (com.equals("precision")) {
            initPrecision();
        } else if(com.equals("add")) {
            addNewChapterAtom();
        } else if(com.equals("remove")) {
            removeChapterAtom();
        } else if(com.equals("erase names")) {
            eraseNames();
        } else if(com.equals("sort")) {
            sort();
        }
    }
    
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Fires for both row and column selection changes, because MyTable registers this view on
        // both models, so the remove button follows the current row.
        initButtons();
    }
    
    /**
     * Rafraichi la table et les boutons.
     */
    public void refresh() {
        // Buttons are re-evaluated and then the table is resized and repainted, since add and
        // remove change the row count.
        initButtons();
        table.refresh();
    }
    
    /**
     * Renvoie la fenêtre MyChapterDB.
     * @return 
     */
    public MyChapterDB getOwner() {
        return owner;
    }

    /**
     * Renvoie la table.
     * @return 
     */
    public MyTable getTable() {
        return table;
    }

    /**
     * Renvoie la précision courante.
     * @return Précision
     */
    public int getPrecision() {
        // Read by MyTableModel to format displayed start times and to crop parsed ones.
        return precision;
    }

}
