/*
 * Reads a Matroska Chapters element at the file pointer into the Chapters model by recursive
 * descent. readChapters collects EditionEntry children; readEditionEntry reads its flags and
 * ChapterAtom children; readChapterAtom reads times, flags, displays and nested atoms;
 * readChapterDisplay reads the string, language and country. Each level loops until the file
 * pointer reaches its parent's end offset and skips unknown children by seeking past them. The
 * class keeps no state, so its methods share only the RandomAccessFile passed down.
 */
package org.cyvitec.mychapterdb.client.io.parser.matroska;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;
import org.cyvitec.mychapterdb.model.ChapterAtom;
import org.cyvitec.mychapterdb.model.ChapterDisplay;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;
import org.cyvitec.mychapterdb.model.TimeStamp;

public class MatroskaChapters {
	public MatroskaChapters() {
		
	}
	
	/**
	 * The caller must place raf at the Chapters header, because anything else fails the ID check.
	 * If there are no EditionEntry children, the result is an empty Chapters.
	 */
	public Chapters readChapters(RandomAccessFile raf) throws ChaptersLoadException {
		MatroskaElem chapters = new MatroskaElem(raf);
		if (chapters.getId() != Matroska.CHAPTERS) throw new ChaptersLoadException("Not a <Chapters> element.");
		
		Chapters cs = new Chapters();
		
		try {
			MatroskaElem elem;
						
			// Each branch must leave the pointer past the child it handled, or the loop cannot
			// reach the end offset.
			while (raf.getFilePointer() < chapters.getEndOffset()) {
				elem = new MatroskaElem(raf);
				
				if (elem.getId() == Matroska.EDITION_ENTRY)
					cs.add(this.readEditionEntry(raf, elem));
				else
					raf.seek(elem.getEndOffset());
			}
			
			return cs;
		} catch (IOException e) {
			throw new ChaptersLoadException("Read error.");
		}
	}
	
	private EditionEntry readEditionEntry(RandomAccessFile raf, MatroskaElem editionEntry) throws ChaptersLoadException {
		if (editionEntry.getId() != Matroska.EDITION_ENTRY) throw new ChaptersLoadException("Not an <EditionEntry> element.");
		
		EditionEntry ee = new EditionEntry();
		
		try {
			MatroskaElem elem;
						
			while (raf.getFilePointer() < editionEntry.getEndOffset()) {
				elem = new MatroskaElem(raf);
				
				if (elem.getId() == Matroska.EDITION_FLAG_HIDDEN) {
					// The flag value must be exactly 0 or 1, and any other value aborts the whole
					// read. A repeated flag element overwrites the earlier value, and an absent
					// one leaves the entry untouched.
					int tmp = (int)elem.getIntegerData(raf);
					boolean editionFlagHidden;

					switch (tmp) {
					case 0:
						editionFlagHidden = false;
						break;
					case 1:
						editionFlagHidden = true;
						break;
					default:
						throw new ChaptersLoadException("<EditionFlagHidden> value must be 0 or 1.");
					}
					
					ee.setEditionFlagHidden(editionFlagHidden);
				} else if (elem.getId() == Matroska.EDITION_FLAG_DEFAULT) {
					int tmp = (int)elem.getIntegerData(raf);
					boolean editionFlagDefault;

					switch (tmp) {
					case 0:
						editionFlagDefault = false;
						break;
					case 1:
						editionFlagDefault = true;
						break;
					default:
						throw new ChaptersLoadException("<EditionFlagDefault> value must be 0 or 1.");
					}
					
					ee.setEditionFlagDefault(editionFlagDefault);
				} else if (elem.getId() == Matroska.EDITION_FLAG_ORDERED) {
					int tmp = (int)elem.getIntegerData(raf);
					boolean editionFlagOrdered;

					switch (tmp) {
					case 0:
						editionFlagOrdered = false;
						break;
					case 1:
						editionFlagOrdered = true;
						break;
					default:
						throw new ChaptersLoadException("<EditionFlagOrdered> value must be 0 or 1.");
					}
					
					ee.setEditionFlagOrdered(editionFlagOrdered);					
				} else if (elem.getId() == Matroska.CHAPTER_ATOM)
					ee.add(this.readChapterAtom(raf, elem));
				else
					raf.seek(elem.getEndOffset());
			}
			
			return ee;
		} catch (IOException e) {
			throw new ChaptersLoadException("Read error.");
		}
	}
	
	private ChapterAtom readChapterAtom(RandomAccessFile raf, MatroskaElem chapterAtom) throws ChaptersLoadException {
		if (chapterAtom.getId() != Matroska.CHAPTER_ATOM) throw new ChaptersLoadException("Not a <ChapterAtom> element.");
		
		ChapterAtom ca = new ChapterAtom();
		
		try {
			MatroskaElem elem;
						
			while (raf.getFilePointer() < chapterAtom.getEndOffset()) {
				elem = new MatroskaElem(raf);
				if (elem.getId() == Matroska.CHAPTER_TIME_START) {
					// The value is read before the duplicate check, so a second ChapterTimeStart
					// throws only after it has been consumed; the value goes to TimeStamp
					// unchanged.
					long tmp = elem.getIntegerData(raf);
					if (ca.getChapterTimeStart() != null) throw new ChaptersLoadException("Several <ChapterTimeStart> element found.");
					ca.setChapterTimeStart(new TimeStamp(tmp));
				} else if (elem.getId() == Matroska.CHAPTER_TIME_END) {
					long tmp = elem.getIntegerData(raf);
					if (ca.getChapterTimeEnd() != null) throw new ChaptersLoadException("Several <ChapterTimeEnd> element found.");
					ca.setChapterTimeEnd(new TimeStamp(tmp));
				} else if (elem.getId() == Matroska.CHAPTER_FLAG_HIDDEN) {
					// Same 0-or-1 rule as the edition flags.
					int tmp = (int)elem.getIntegerData(raf);
					boolean chapterFlagHidden;

					switch (tmp) {
					case 0:
						chapterFlagHidden = false;
						break;
					case 1:
						chapterFlagHidden = true;
						break;
					default:
						throw new ChaptersLoadException("<ChapterFlagHidden> value must be 0 or 1.");
					}
					
					ca.setChapterFlagHidden(chapterFlagHidden);
				} else if (elem.getId() == Matroska.CHAPTER_FLAG_ENABLED) {
					int tmp = (int)elem.getIntegerData(raf);
					boolean chapterFlagEnabled;

					switch (tmp) {
					case 0:
						chapterFlagEnabled = false;
						break;
					case 1:
						chapterFlagEnabled = true;
						break;
					default:
						throw new ChaptersLoadException("<ChapterFlagEnabled> value must be 0 or 1.");
					}
					
					ca.setChapterFlagEnabled(chapterFlagEnabled);					
				} else if (elem.getId() == Matroska.CHAPTER_DISPLAY)
					ca.add(this.readChapterDisplay(raf, elem));
				else if (elem.getId() == Matroska.CHAPTER_ATOM)
					ca.add(this.readChapterAtom(raf, elem));
				else
					raf.seek(elem.getEndOffset());
			}
			
			return ca;
		} catch (IOException e) {
			throw new ChaptersLoadException("Read error.");
		}
	}
	
	/**
	 * Children other than the three strings are skipped, so a ChapterDisplay with none of them
	 * yields an empty ChapterDisplay.
	 */
	private ChapterDisplay readChapterDisplay(RandomAccessFile raf, MatroskaElem chapterDisplay) throws ChaptersLoadException {
		if (chapterDisplay.getId() != Matroska.CHAPTER_DISPLAY) throw new ChaptersLoadException("Not a <ChapterDisplay> element.");
		
		ChapterDisplay cd = new ChapterDisplay();
		
		try {
			MatroskaElem elem;
						
			while (raf.getFilePointer() < chapterDisplay.getEndOffset()) {
				elem = new MatroskaElem(raf);
				if (elem.getId() == Matroska.CHAPTER_STRING) {
					// Unlike the flags, a second ChapterString, ChapterLanguage or ChapterCountry
					// is an error rather than an overwrite.
					if (cd.getChapterString() != null) throw new ChaptersLoadException("Several <ChapterString> element found.");
					cd.setChapterString(elem.getStringData(raf, true)); // Vérifier l'encodage
				} else if (elem.getId() == Matroska.CHAPTER_LANGUAGE) {
					if (cd.getChapterLanguage() != null) throw new ChaptersLoadException("Several <ChapterLanguage> element found.");
					cd.setChapterLanguage(elem.getStringData(raf, false));
				} else if (elem.getId() == Matroska.CHAPTER_COUNTRY) {
					if (cd.getChapterCountry() != null) throw new ChaptersLoadException("Several <ChapterCountry> element found.");
					cd.setChapterCountry(elem.getStringData(raf, false));
				} else
					raf.seek(elem.getEndOffset());
			}
			
			return cd;
		} catch (IOException e) {
			throw new ChaptersLoadException("Read error.");
		}
	}
}
