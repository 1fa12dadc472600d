/*
 * Adapts the Session's chapters to the table without keeping a copy: every row count, read and
 * write goes to the first edition entry's chapter list at the moment of the call. Column 0 is a
 * generated row number, column 1 is the start time formatted with the view's precision, and column
 * 2 is the first display's name. Writes parse or store the value, then report back to the view so
 * the session is marked unsaved and the buttons are updated.
 */
package org.cyvitec.mychapterdb.client.view.table;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.cyvitec.mychapterdb.client.view.Session;
import org.cyvitec.mychapterdb.model.ChapterAtom;
import org.cyvitec.mychapterdb.model.ChapterDisplay;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;
import org.cyvitec.mychapterdb.model.TimeParseException;
import org.cyvitec.mychapterdb.model.TimeStamp;

/**
 * This class implements a DefaultTableModel in order to get the data that are in the current chapter file and to set
 * them in the table.
 */
public class MyTableModel extends DefaultTableModel {
	/**
	 * This must be set before the time column is read or written, because both paths follow it to
	 * the view for the precision.
	 */
	private MyTable owner;

	/**
	 * Sets the owner of the model.
	 * 
	 * @param owner The owner of the model.
	 */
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

	@Override
	public int getRowCount() {
		Chapters chapters = Session.getInstance().getChapters();

		List<EditionEntry> editionEntries = chapters.getEditionEntries();
		if (editionEntries.isEmpty()) {
			return 0;
		}

		return editionEntries.get(0).getChapterAtoms().size();
	}

	@Override
	public Object getValueAt(int row, int col) {
		Object obj = null;

		Chapters chapters = Session.getInstance().getChapters();
		List<EditionEntry> editionEntries = chapters.getEditionEntries();

		if (col == 0) {
			// Numbers are 1-based: row 0 shows 1.
			obj = row + 1;
		} else {
			if (editionEntries.isEmpty()) {
				obj = "";
			} else {
				List<ChapterAtom> chapterAtoms = editionEntries.get(0).getChapterAtoms();

				int nbChapterAtoms = chapterAtoms.size();
				// Rows past the end of the list give an empty string rather than an exception.
				if (nbChapterAtoms >= 0 && row < nbChapterAtoms) {
					ChapterAtom chapterAtom = chapterAtoms.get(row);

					if (col == 1) {
						obj = chapterAtom.getChapterTimeStart().toFormattedTimeStamp(owner.getOwner().getPrecision());
					} else {
						List<ChapterDisplay> chapterDisplays = chapterAtom.getChapterDisplays();
						if (chapterDisplays.isEmpty()) {
							obj = "";
						} else {
							String chapterString = chapterDisplays.get(0).getChapterString();
							if (chapterString == null) {
								chapterString = "";
							}
							obj = chapterString;
						}
					}
				} else {
					obj = "";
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
			if (nbChapterAtoms > 0 && row < nbChapterAtoms) {
				ChapterAtom chapterAtom = chapterAtoms.get(row);

				switch (col) {
				case 1:
					// A TimeParseException leaves the stored time unchanged and skips the repaint
					// and the button update.
					try {
						// The cast holds because both editors are text-field editors that return
						// their text; the parsed time is cropped to the view's current precision
						// before it is stored.
						TimeStamp ts = new TimeStamp((String) aValue);
						ts.cropToPrecision(owner.getOwner().getPrecision());
						chapterAtom.setChapterTimeStart(ts);
						owner.repaint();
						owner.getOwner().updatedInfos();
					} catch (TimeParseException e) {
						// An invalid time is ignored.
					}
					break;
				case 2:
					List<ChapterDisplay> chapterDisplays = chapterAtom.getChapterDisplays();
					if (chapterDisplays.isEmpty()) {
						// A chapter with no display gets one, so the name always has a place to be
						// written.
						chapterDisplays.add(new ChapterDisplay());
					}
					ChapterDisplay chapterDisplay = chapterDisplays.get(0);
					chapterDisplay.setChapterString((String) aValue);
					owner.repaint();
					owner.getOwner().updatedInfos();
					break;
				}
			}
		}

		// We set the edited chapter to unsaved.
		Session.getInstance().setSaved(false);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return columnIndex != 0;
	}
}
