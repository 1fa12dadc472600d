/*
 * Models one chapter: a start and end time, hidden and enabled flags, a list of display entries
 * and a list of nested sub-chapters, so atoms form a tree through the ChapterAtomContainer
 * methods. The getters hand out the live lists, so callers can change them directly as well as
 * through add and remove.
 */
package org.cyvitec.mychapterdb.model;

import java.util.ArrayList;
import java.util.List;

public class ChapterAtom implements ChapterAtomContainer, Comparable<ChapterAtom> {

	private TimeStamp chapterTimeStart;
	private TimeStamp chapterTimeEnd;
	private boolean chapterFlagHidden;
	/**
	 * Enabled starts as true, while hidden starts as false.
	 */
	private boolean chapterFlagEnabled = true;

	private List<ChapterDisplay> chapterDisplays = new ArrayList<ChapterDisplay>();

	private List<ChapterAtom> subChapterAtoms = new ArrayList<ChapterAtom>();

	public ChapterAtom() {
		this(false);
	}
	
	/**
	 * With true, the atom starts with one display whose string is empty; otherwise the display
	 * list starts empty.
	 */
	public ChapterAtom(boolean initMissingValues) {
		if (initMissingValues) {
			chapterDisplays.add(new ChapterDisplay(true));
		}
	}

	public TimeStamp getChapterTimeStart() {
		return chapterTimeStart;
	}

	public TimeStamp getChapterTimeEnd() {
		return chapterTimeEnd;
	}

	public boolean isChapterFlagHidden() {
		return chapterFlagHidden;
	}

	public boolean isChapterFlagEnabled() {
		return chapterFlagEnabled;
	}

	public List<ChapterDisplay> getChapterDisplays() {
		return chapterDisplays;
	}

	public List<ChapterAtom> getChapterAtoms() {
		return subChapterAtoms;
	}

	public void setChapterTimeStart(TimeStamp value) {
		this.chapterTimeStart = value;
	}

	public void setChapterTimeEnd(TimeStamp value) {
		this.chapterTimeEnd = value;
	}

	public void setChapterFlagHidden(boolean value) {
		this.chapterFlagHidden = value;
	}

	public void setChapterFlagEnabled(boolean value) {
		this.chapterFlagEnabled = value;
	}

	public void add(ChapterDisplay chapterDisplay) {
		chapterDisplays.add(chapterDisplay);
	}

	public void remove(ChapterDisplay chapterDisplay) {
		chapterDisplays.remove(chapterDisplay);		
	}

	public void add(ChapterAtom subChapterAtom) {
		subChapterAtoms.add(subChapterAtom);
	}

	public void remove(ChapterAtom subChapterAtom) {
		subChapterAtoms.remove(subChapterAtom);
	}

	/**
	 * Orders by start time only; both atoms need a non-null start, since the comparison
	 * dereferences it.
	 */
	@Override
	public int compareTo(ChapterAtom other) {
		return chapterTimeStart.compareTo(other.chapterTimeStart);
	}

}
