/*
 * Common contract for objects that hold a list of chapter atoms, implemented by editions and
 * atoms.
 */
package org.cyvitec.mychapterdb.model;

import java.util.List;

public interface ChapterAtomContainer {
	
	public List<ChapterAtom> getChapterAtoms();

	public void add(ChapterAtom chapterAtom);
	
	public void remove(ChapterAtom chapterAtom);

}
