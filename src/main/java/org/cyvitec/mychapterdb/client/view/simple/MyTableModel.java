/*
 * Table model with no stored rows: every call reads the session's chapters and shows the chapter
 * atoms of the first edition entry, one per row. Column 0 is a 1-based row number, column 1 the
 * start time formatted at the view's precision, and column 2 the first display string. Edits write
 * straight into those objects, mark the session unsaved and notify the view. setOwner must be
 * called before use, since times are formatted and cropped through the owner's view.
 */
package org.cyvitec.mychapterdb.client.view.simple;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.cyvitec.mychapterdb.client.view.Session;
import org.cyvitec.mychapterdb.model.ChapterAtom;
import org.cyvitec.mychapterdb.model.ChapterDisplay;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;
import org.cyvitec.mychapterdb.model.TimeParseException;
import org.cyvitec.mychapterdb.model.TimeStamp;

public class MyTableModel extends DefaultTableModel
{
	private MyTable owner;
	
	public void setOwner(MyTable owner)
	{
		this.owner = owner;
	}
	
	public String getColumnName(int column)
	{
		return MyTable.columnsName[column];
	}
	
	
	public int getColumnCount()
	{
		return MyTable.columnsName.length;
	}
	
	
	public int getRowCount()
	{
		// No edition entry means an empty table.
		Chapters chapters = Session.getInstance().getChapters();
		List<EditionEntry> editionEntries = chapters.getEditionEntries();
		
		if (editionEntries.isEmpty())
			return 0;
		else
			return editionEntries.get(0).getChapterAtoms().size();	
	}
	
	
	public Object getValueAt(int row, int col)
	{
		Object obj = null;
		
		Chapters chapters = Session.getInstance().getChapters();
		List<EditionEntry> editionEntries = chapters.getEditionEntries();
		
		// Column 0 is computed, not stored: row 0 shows 1, row 4 shows 5.
		if (col == 0)
			obj = (row + 1);
		else
		{
			if (editionEntries.isEmpty())
				obj = "";
			else
			{
				List<ChapterAtom> chapterAtoms = editionEntries.get(0).getChapterAtoms();
				int nbChapterAtoms = chapterAtoms.size();
				// A row index past the end of the list yields an empty string rather than an
				// exception.
				if (nbChapterAtoms < 0 || row >= nbChapterAtoms)
					obj = "";
				else
				{
					ChapterAtom chapterAtom = chapterAtoms.get(row);
					if (col == 1)
						obj = chapterAtom.getChapterTimeStart().toFormattedTimeStamp(owner.getOwner().getPrecision());
					else
					{
						List<ChapterDisplay> chapterDisplays = chapterAtom.getChapterDisplays();
						if (chapterDisplays.isEmpty())
							obj = "";
						else
						{
							String chapterString = chapterDisplays.get(0).getChapterString();
							// A missing name shows as an empty cell rather than null.
							if (chapterString == null)
								chapterString = "";
							obj = chapterString;
						}
					}
				}
			}
		}
		
		return obj;
	}
	
	
	public void setValueAt(Object aValue, int row, int col)
	{
		Chapters chapters = Session.getInstance().getChapters();
		List<EditionEntry> editionEntries = chapters.getEditionEntries();
		
		if (!editionEntries.isEmpty())
		{
			List<ChapterAtom> chapterAtoms = editionEntries.get(0).getChapterAtoms();
			int nbChapterAtoms = chapterAtoms.size();
			
			if (nbChapterAtoms > 0 && row < nbChapterAtoms)
			{	
				ChapterAtom chapterAtom = chapterAtoms.get(row);
				
				switch (col)
				{
					case 1 :
						try
						{
							// Text TimeStamp cannot parse raises TimeParseException, caught below,
							// so the old start time stays and nothing is reported.
							TimeStamp ts = new TimeStamp((String)aValue);
							// The parsed time is cut to the precision currently selected in the
							// view before it is stored.
							ts.cropToPrecision(owner.getOwner().getPrecision());
							chapterAtom.setChapterTimeStart(ts);
							owner.repaint();
							owner.getOwner().updatedInfos();
						} 
						catch (TimeParseException e) {}
						break;
					case 2 :
						List<ChapterDisplay> chapterDisplays = chapterAtom.getChapterDisplays();
						// A chapter with no display gets one created so the name has somewhere to
						// go.
						if (chapterDisplays.isEmpty())
							chapterDisplays.add(new ChapterDisplay());
						ChapterDisplay chapterDisplay = chapterDisplays.get(0);
						chapterDisplay.setChapterString((String)aValue);
						owner.repaint();
						owner.getOwner().updatedInfos();
						break;
				}
			}
		}
		// Reached on every call, including when the row or column matched nothing.
		Session.getInstance().setSaved(false);
	}
	
	
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// Only the number column is read-only.
		if (columnIndex == 0)
			return false;
		else
			return true;
	}
}
