/*
 * Root of the chapter model: a header plus a list of editions, each holding chapter atoms.
 * initMissingValues fills gaps in loaded data, and sort orders the atoms by start time within each
 * edition.
 */
package org.cyvitec.mychapterdb.model;

import java.util.ArrayList;
import java.util.List;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

public class Chapters {

	private ChaptersHeader chaptersHeader;
	private List<EditionEntry> editionEntries = new ArrayList<EditionEntry>();

	/**
	 * With true, the new object gets one empty edition; because the list is still empty, the
	 * branch that throws cannot run here.
	 */
	public Chapters(boolean initMissingValues) {
		this.chaptersHeader = new ChaptersHeader();
		if (initMissingValues) {
			try {
				initMissingValues();
			} catch (ChaptersLoadException e) {
				// Should not happen
			}
		}
	}

	public Chapters() {
		this(false);
	}

	public List<EditionEntry> getEditionEntries() {
		return editionEntries;
	}
	
	public void add(EditionEntry ee) {
		editionEntries.add(ee);
	}
	
	public void remove(EditionEntry ee) {
		editionEntries.remove(ee);
	}

	/**
	 * Only the top-level atoms of each edition are checked, and nested sub-chapters are left
	 * untouched. An exception stops the walk and leaves the changes already made in place.
	 */
	public void initMissingValues() throws ChaptersLoadException {
		if (editionEntries.isEmpty()) {
			editionEntries.add(new EditionEntry());
		} else {
			for (EditionEntry editionEntry : editionEntries) {
				// In ordered editions a start is required, and a missing end is copied from the
				// start, so start 00:01:00 gives end 00:01:00.
				if (editionEntry.isEditionFlagOrdered()) {
					for (ChapterAtom chapterAtom : editionEntry.getChapterAtoms()) {
						if (chapterAtom.getChapterTimeStart() == null) {
							throw new ChaptersLoadException ("<ChapterTimeStart> has no value.");
						}
						if (chapterAtom.getChapterTimeEnd() == null) {
							chapterAtom.setChapterTimeEnd(new TimeStamp(chapterAtom.getChapterTimeStart()));
						}
					}
				}
				for (ChapterAtom chapterAtom : editionEntry.getChapterAtoms()) {
					if (chapterAtom.getChapterDisplays().isEmpty()) {
						ChapterDisplay display = new ChapterDisplay();
						display.setChapterString("");
						chapterAtom.add(display);
					} else {
						for (ChapterDisplay display : chapterAtom.getChapterDisplays()) {
							if (display.getChapterString() == null) {
								display.setChapterString("");
							}
						}
					}
				}
			}
		}
	}

	
	public void sort() {
		for (EditionEntry entry : editionEntries) {
			entry.sort();
		}		
	}

	public ChaptersHeader getHeader() {
		return chaptersHeader;
	}

}
