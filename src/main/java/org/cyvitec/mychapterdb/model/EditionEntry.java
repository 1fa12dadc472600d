/*
 * Models one edition: hidden, default and ordered flags, all false initially, and the list of its
 * top-level chapter atoms. Chapters.initMissingValues reads the ordered flag to decide whether
 * atoms need start times.
 */
package org.cyvitec.mychapterdb.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditionEntry implements ChapterAtomContainer {

	private boolean editionFlagHidden;
	private boolean editionFlagDefault;
	private boolean editionFlagOrdered;

	private List<ChapterAtom> chapterAtoms = new ArrayList<ChapterAtom>();

	public boolean isEditionFlagHidden() {
		return editionFlagHidden;
	}

	public boolean isEditionFlagDefault() {
		return editionFlagDefault;
	}

	public boolean isEditionFlagOrdered() {
		return editionFlagOrdered;
	}

	public List<ChapterAtom> getChapterAtoms() {
		return chapterAtoms;
	}

	public void setEditionFlagHidden(boolean value) {
		this.editionFlagHidden = value;
	}

	public void setEditionFlagDefault(boolean value) {
		this.editionFlagDefault = value;
	}

	public void setEditionFlagOrdered(boolean value) {
		this.editionFlagOrdered = value;
	}

	public void add(ChapterAtom chapterAtom) {
		chapterAtoms.add(chapterAtom);		
	}
	
	public void remove(ChapterAtom chapterAtom) {
		chapterAtoms.remove(chapterAtom);		
	}

	/**
	 * Sorts in place by start time through ChapterAtom.compareTo, so every atom needs a start, and
	 * nested sub-chapters keep their order. The sort is stable, so atoms with equal starts keep
	 * their relative order.
	 */
	public void sort() {
		Collections.sort(chapterAtoms);
	}

}
