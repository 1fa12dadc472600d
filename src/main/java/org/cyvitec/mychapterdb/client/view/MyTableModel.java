/*
 * Backs the chapter table with the Session's chapter data instead of the inherited row storage:
 * row i is the i-th chapter atom of the first edition entry. Column 0 reads as a one-based number,
 * column 1 as the atom's start time at the view's precision, and column 2 as the first display's
 * name. Edits parse or store the typed text back into those same objects. Every setValueAt call
 * flags the session unsaved, and a stored edit also repaints the table and asks the view to
 * re-evaluate its buttons.
 */
package org.cyvitec.mychapterdb.client.view;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.cyvitec.mychapterdb.model.ChapterAtom;
import org.cyvitec.mychapterdb.model.ChapterDisplay;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;
import org.cyvitec.mychapterdb.model.TimeParseException;
import org.cyvitec.mychapterdb.model.TimeStamp;

/**
 * Model de données de la table
 */
public class MyTableModel extends DefaultTableModel {
    
    /**
     * Set by MyTable right after construction; getValueAt and setValueAt reach the precision
     * through it, so it must be set before any cell is read or written.
     */
    private MyTable owner;

    public void setOwner(MyTable owner) {
        this.owner = owner;
    }

    @Override
    public String getColumnName(int column) {
        return MyTable.columnsName[column];
    }
    
    @Override
    public int getColumnCount() {
        return MyTable.columnsName.length;
    }

    /**
     * Renvoie le nombre de lignes de la table
     * @return 
     */
    @Override
    public int getRowCount() {  
        Chapters chapters = Session.getInstance().getChapters();
        List<EditionEntry> editionEntries = chapters.getEditionEntries();
        // With no edition entry the table has no rows.
        if (editionEntries.isEmpty()) return 0;
        return editionEntries.get(0).getChapterAtoms().size();
    }
    
    /**
     * Renvoie la valeur à la cellule demandée.
     * @param row Ligne demandée
     * @param col Colonne demandée
     * @return 
     */
    @Override
    public Object getValueAt(int row, int col) {
        Object obj = null;
        Chapters chapters = Session.getInstance().getChapters();
        List<EditionEntry> editionEntries = chapters.getEditionEntries();
        if (col==0) {
            // Row numbers are one-based and come from position, so row 0 shows 1.
            obj = row+1;
        } else {
            if (editionEntries.isEmpty()) {
                obj="";
            } else {
                List<ChapterAtom> chapterAtoms = editionEntries.get(0).getChapterAtoms();
                int nbChapterAtoms = chapterAtoms.size();
                // A row past the end gives an empty cell rather than an exception.
                if (nbChapterAtoms>=0&&row<nbChapterAtoms) {
                    ChapterAtom chapterAtom = chapterAtoms.get(row);
                    // Formatted with the precision currently chosen in the view, so switching the
                    // radio buttons changes the text without touching the stored time.
                    if (col==1) obj = chapterAtom.getChapterTimeStart().toFormattedTimeStamp(owner.getOwner().getPrecision());
                    else {
                        List<ChapterDisplay> chapterDisplays = chapterAtom.getChapterDisplays();
                        if (chapterDisplays.isEmpty()) obj="";
                        else {
                            String chapterString = chapterDisplays.get(0).getChapterString();
                            // A null name is shown as empty.
                            if (chapterString == null) chapterString ="";
                            obj = chapterString;
                        }
                    }
                } else {
                    obj="";
                }
            }
        }
        return obj;
    }
    
    @Override
    public void setValueAt(Object aValue, int row, int col) {
        Chapters chapters = Session.getInstance().getChapters();
        List<EditionEntry> editionEntries = chapters.getEditionEntries();
        if (!editionEntries.isEmpty()) {
            List<ChapterAtom> chapterAtoms = editionEntries.get(0).getChapterAtoms();
            int nbChapterAtoms = chapterAtoms.size();
            if (nbChapterAtoms>0&&row<nbChapterAtoms) {
                ChapterAtom chapterAtom = chapterAtoms.get(row);
                switch (col) {
                    case 1 : {
                        try {
                            // The editor's value is cast to String, since the text-field editors
                            // return text; text that TimeStamp rejects throws TimeParseException
                            // and the old time stays in place.
                            TimeStamp ts = new TimeStamp((String)aValue);
                            // The parsed time is cropped to the current precision before it is
                            // stored.
                            ts.cropToPrecision(owner.getOwner().getPrecision());
                            chapterAtom.setChapterTimeStart(ts);
                            owner.repaint();
                            owner.getOwner().updatedInfos();
                        } catch (TimeParseException ex) {
                        }
                        break;
                    }
                    case 2 : {
                        List<ChapterDisplay> chapterDisplays = chapterAtom.getChapterDisplays();
                        // Adds a display when the atom has none, so the first name typed for a new
                        // chapter is kept.
                        if (chapterDisplays.isEmpty()) {
                            chapterDisplays.add(new ChapterDisplay());
                        }
                        ChapterDisplay chapterDisplay = chapterDisplays.get(0);
                        chapterDisplay.setChapterString((String)aValue);
                        owner.repaint();
                        owner.getOwner().updatedInfos();
                        break;
                    }
                }
            }
        }
        // Runs on every call, including rejected times and rows out of range, so the session is
        // flagged unsaved either way.
        Session.getInstance().setSaved(false);
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 0, the row number, is derived from position and is read-only.
        return columnIndex!=0;
    }
}
