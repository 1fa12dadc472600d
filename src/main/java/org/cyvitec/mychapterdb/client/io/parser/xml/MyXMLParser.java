package org.cyvitec.mychapterdb.client.io.parser.xml;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;
import org.cyvitec.mychapterdb.client.io.parser.Parser;
import org.cyvitec.mychapterdb.model.ChapterAtom;
import org.cyvitec.mychapterdb.model.ChapterDisplay;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;
import org.cyvitec.mychapterdb.model.TimeParseException;
import org.cyvitec.mychapterdb.model.TimeStamp;

/**
 * Parses a chapter file with a small hand-written tokenizer: tags are matched by name only,
 * attributes are not supported, and text between tags is read back from the whole input by offset.
 */
public class MyXMLParser implements Parser {

	/**
	 * The whole file is buffered into one string because every element's text is later cut out of
	 * that string by its start and end offsets.
	 */
	public Chapters read(File file) throws ChaptersLoadException {
				
		Scanner sc = null;
		try {
			try{
				sc = new Scanner(file, "UTF-8");
				/* if the file cannot be read to its end as UTF-8, fall back to ISO-8859-1 */
				while (sc.hasNextLine())
					sc.nextLine();
				// The scanner stops at the first bytes that are not valid UTF-8 and keeps the
				// error; the file is then rescanned as ISO-8859-1, the charset the writers declare.
				String charset = (sc.ioException() == null) ? "UTF-8" : "ISO-8859-1";
				sc.close();
				sc = new Scanner(file, charset);
			}
			catch (IOException e){
				throw new ChaptersLoadException("Unable to scan file.");
			}
			
			StringBuffer buf = new StringBuffer ();
			while (sc.hasNextLine()){
				// Line breaks are re-added as '\n', so offsets refer to this rebuilt string, not
				// to the raw file, and CRLF input becomes LF only.
				buf.append(sc.nextLine()).append('\n');
			}
			String data = new String(buf);
			XMLTokenizer tok = new XMLTokenizer(data);
			/* parse until the Chapters tag is found */
			boolean stop = false;
			// Everything before the first tag named Chapters is skipped; opening or closing does
			// not matter here.
			while (tok.hasNext() && !stop){
				XMLTag tag = tok.next();
				if (tag.getName().equals(XMLTag.CHAPTERS))
					stop = true;
			}
			if (! stop){ /* no Chapters tag found */
				throw new ChaptersLoadException("<Chapters> tag not found.");
			}
			// The tokenizer is positioned on the Chapters tag, which XMLElem takes as the opening
			// tag of the tree it builds.
			XMLElem tree = new XMLElem(tok);
			return readChapters(tree, data);
		}
		finally{
			if (sc != null)
				sc.close();
		}
	}
	
	/**
	 * Unknown child elements are ignored; only EditionEntry children are read.
	 */
	private Chapters readChapters(XMLElem chap, String data) throws ChaptersLoadException{
		Chapters chapters = new Chapters();
		
		for (XMLElem sub : chap.getSubElems()){
			if (sub.getName().equals(XMLTag.EDITION_ENTRY)){
				chapters.add(readEditionEntry(sub, data));
			}
			// TODO erreur si deux EditionFlagHidden, un seul EditionFlagDefault, un seul EditionFlagOrdered
		}
		// Runs after all entries are added, so missing values are filled in with the full list
		// present.
		chapters.initMissingValues();
		
		return chapters;
	}

	/**
	 * Reads an EditionEntry tag (and its subtags)
	 * @param edit the XMLElem corresponding to the EditionEntry tag, returned by the
	 * 	XMLTokenizer
	 * @param data the string corresponding to all xml input
	 * @return the EditionEntry read
	 * @throws ChaptersLoadException
	 */
	private EditionEntry readEditionEntry(XMLElem edit, String data) throws ChaptersLoadException{
		EditionEntry editionEntry = new EditionEntry();
		
		for (XMLElem sub: edit.getSubElems()){
			String subName = sub.getName();
			
			// Flag values must be exactly "0" or "1"; surrounding whitespace or newlines make the
			// text differ and raise an error.
			if (subName.equals(XMLTag.EDITION_FLAG_HIDDEN)){ 
				// TODO erreur si deux EditionFlagHidden
				// Alternative : écraser silencieusement la première occurrence
				String value = data.substring(sub.getOffset(), sub.getEndOffset());		
				if (value.equals("0"))
					/* non-hidden */
					editionEntry.setEditionFlagHidden(false);
				else if (value.equals("1"))
					/* hidden */
					editionEntry.setEditionFlagHidden(true);
				else
					throw new ChaptersLoadException("<EditionFlagHidden> value must be 0 or 1");
			}
			else if (subName.equals(XMLTag.EDITION_FLAG_DEFAULT)){ 
				// TODO erreur si deux EditionFlagDefault
				String value = data.substring(sub.getOffset(), sub.getEndOffset());		
				if (value.equals("0"))
					/* Chapter shouldn't be used as the default for playback */
					editionEntry.setEditionFlagDefault(false);
				else if (value.equals("1"))
					/* Chapter should be used as the default for playback */
					editionEntry.setEditionFlagDefault(true);
				else
					throw new ChaptersLoadException("<EditionFlagDefault> value must be 0 or 1");
			}
			else if (subName.equals(XMLTag.EDITION_FLAG_ORDERED)){ 
				// TODO erreur si deux (écraser silencieusement la première ?)
				String value = data.substring(sub.getOffset(), sub.getEndOffset());		
				if (value.equals("0"))
					/* Chapter timeline show be played in the usual order */
					editionEntry.setEditionFlagOrdered(false);
				else if (value.equals("1"))
					/* ordered chapters */
					editionEntry.setEditionFlagOrdered(true);
				else
					throw new ChaptersLoadException("<EditionFlagOrdered> value must be 0 or 1");
			}
			else if (subName.equals(XMLTag.CHAPTER_ATOM)){
				editionEntry.add(readChapterAtom(sub, data));
			}
		}
		
		return editionEntry;
	}
	
	/**
	 * Reads a ChapterAtom tag (and its subtags)
	 * @param chapAtom the XMLElem corresponding to the ChapterAtom tag, returned by the
	 * 	XMLTokenizer
	 * @param data the string corresponding to all xml input
	 * @return the ChapterAtom read (may contain sub-chapter atoms)
	 * @throws ChaptersLoadException
	 */
	private ChapterAtom readChapterAtom(XMLElem chapAtom, String data) throws ChaptersLoadException{
		// Child order is free, but ChapterTimeStart is required and may appear only once;
		// ChapterTimeEnd is optional and also at most once.
		ChapterAtom chapterAtom = new ChapterAtom();
		
		for (XMLElem sub: chapAtom.getSubElems()){
			String subName = sub.getName();
			
			if (subName.equals(XMLTag.CHAPTER_TIME_START)){
				if (chapterAtom.getChapterTimeStart() != null)
					throw new ChaptersLoadException("Several <ChapterTimeStart> tags found.");
				String value = data.substring(sub.getOffset(), sub.getEndOffset());
				try {
					TimeStamp time = new TimeStamp(value);
					chapterAtom.setChapterTimeStart(time);
				} catch (TimeParseException e){ 
					throw new ChaptersLoadException("Time parse exception.");
				}
			}
			else if (subName.equals(XMLTag.CHAPTER_TIME_END)){
				if (chapterAtom.getChapterTimeEnd() != null)
					throw new ChaptersLoadException("Several <ChapterTimeEnd> tags found.");
				String value = data.substring(sub.getOffset(), sub.getEndOffset());
				try {
					TimeStamp time = new TimeStamp(value);
					chapterAtom.setChapterTimeEnd(time);
				} catch (TimeParseException e){ 
					throw new ChaptersLoadException("Time parse exception.");
				}
			}
			else if (subName.equals(XMLTag.CHAPTER_FLAG_HIDDEN)){ 
				String value = data.substring(sub.getOffset(), sub.getEndOffset());
				if (value.equals("0"))
					/* non-hidden */
					chapterAtom.setChapterFlagHidden(false);
				else if (value.equals("1"))
					/* hidden */
					chapterAtom.setChapterFlagHidden(true);
				else
					throw new ChaptersLoadException("<ChapterFlagHidden> value must be 0 or 1");
			}
			else if (subName.equals(XMLTag.CHAPTER_FLAG_ENABLED)){ 
				String value = data.substring(sub.getOffset(), sub.getEndOffset());
				if (value.equals("0"))
					/* disabled (not played) */
					chapterAtom.setChapterFlagEnabled(false);
				else if (value.equals("1"))
					/* enabled */
					chapterAtom.setChapterFlagEnabled(true);
				else
					throw new ChaptersLoadException("<ChapterFlagEnabled> value must be 0 or 1");
			}
			else if (subName.equals(XMLTag.CHAPTER_DISPLAY)){
				chapterAtom.add(readChapterDisplay(sub, data));
			}
			else if (subName.equals(XMLTag.CHAPTER_ATOM)){
				// Nested ChapterAtom elements recurse, so nesting depth is bounded only by the
				// stack.
				chapterAtom.add(readChapterAtom(sub, data));
			}
		}
		
		// Checked after the loop so that the start time may come after displays or sub-atoms.
		if (chapterAtom.getChapterTimeStart() == null)
			throw new ChaptersLoadException("<ChapterTimeStart> tag not found.");
		
		return chapterAtom;
	}
	
	/**
	 * Reads a ChapterDisplay tag
	 * @param chapDisp the XMLElem corresponding to the ChapterDisplay tag, returned by the
	 * 	XMLTokenizer
	 * @param data the string corresponding to all xml input
	 * @return the ChapterDisplay read
	 * @throws ChaptersLoadException
	 */
	private ChapterDisplay readChapterDisplay(XMLElem chapDisp, String data) throws ChaptersLoadException{
		ChapterDisplay chapterDisplay = new ChapterDisplay();
		
		for (XMLElem sub: chapDisp.getSubElems()){
			String subName = sub.getName();
			
			if (subName.equals(XMLTag.CHAPTER_STRING)){
				if (chapterDisplay.getChapterString() != null)
					throw new ChaptersLoadException("Several <ChapterString> tags found.");
				// The text between the tags, with the markup characters that the writers escape
				// decoded ("&amp;" last, so that "&amp;lt;" gives "&lt;").
				String value = data.substring(sub.getOffset(), sub.getEndOffset());
				chapterDisplay.setChapterString(value.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
			}
			else if (subName.equals(XMLTag.CHAPTER_LANGUAGE)){ 
				if (chapterDisplay.getChapterLanguage() != null)
					throw new ChaptersLoadException("Several <ChapterLanguage> tags found.");
				String value = data.substring(sub.getOffset(), sub.getEndOffset());
				chapterDisplay.setChapterLanguage(value);
			}
			else if (subName.equals(XMLTag.CHAPTER_COUNTRY)){ 
				if (chapterDisplay.getChapterCountry() != null)
					throw new ChaptersLoadException("Several <ChapterCountry> tags found.");
				String value = data.substring(sub.getOffset(), sub.getEndOffset());
				chapterDisplay.setChapterCountry(value);
			}
		}
		
		return chapterDisplay;
	}
	
	
	
	/**
	 * Temp main 
	 * @throws ChaptersLoadException 
	 */
	public static void main(String[] args) throws ChaptersLoadException {
		MyXMLParser parser = new MyXMLParser();
		Chapters chapters = parser.read(new File("C:\\Documents and Settings\\user\\Bureau\\ahx.xml"));
		System.out.println(chapters.getEditionEntries().size());
		System.out.println(chapters.getEditionEntries().get(0).getChapterAtoms().size());
	}

}
