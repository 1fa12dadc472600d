/*
 * Reads a plain text chapter list of line pairs, such as CHAPTER01=<time> followed by
 * CHAPTER01NAME=<name>, into one edition entry. Each pair becomes a chapter atom with one display
 * that holds the name. Blank lines are skipped, and any other line fails the load. The file is
 * read as UTF-8, with a fallback to the platform default charset when that gives no line.
 */
package org.cyvitec.mychapterdb.client.io.parser.ogg;

import java.io.File;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;
import org.cyvitec.mychapterdb.client.io.parser.Parser;
import org.cyvitec.mychapterdb.model.ChapterAtom;
import org.cyvitec.mychapterdb.model.ChapterDisplay;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;
import org.cyvitec.mychapterdb.model.TimeParseException;
import org.cyvitec.mychapterdb.model.TimeStamp;

public class MyOGGParser implements Parser {
	public Chapters read(File file) throws ChaptersLoadException {
		
		// The single edition entry is added before parsing, so an empty file gives Chapters with
		// one empty edition.
		Chapters chapters = new Chapters();
		EditionEntry editionEntry=new EditionEntry();
		chapters.add(editionEntry);
		
		Scanner sc = null;
		try {
			sc = new Scanner(file,"UTF-8");
			// Scanner reports no line when UTF-8 decoding fails, so the file is reopened with the
			// default charset; an empty file is reopened too, with the same empty result.
			if (!sc.hasNextLine()) {
				sc.close();
				sc = new Scanner(file);
			}
		}
		catch (IOException e) {throw new ChaptersLoadException();}
		
		try {
			while(sc.hasNextLine()) {
				ChapterAtom chapterAtom = new ChapterAtom();
				ChapterDisplay chapterDisplay = new ChapterDisplay();
				chapterAtom.add(chapterDisplay);
				String line=sc.nextLine();
				if(line.trim().length()<=0)
					continue;
				int indexOfEqual=line.indexOf("=");
				
				// Only the CHAPTER prefix and an '=' are checked, and everything after the first
				// '=' is passed to TimeStamp.
				if(line.regionMatches(true, 0, "CHAPTER", 0, 7) && indexOfEqual>=0) {
					String formattedTime=line.substring(indexOfEqual+1);
					try {chapterAtom.setChapterTimeStart(new TimeStamp(formattedTime));}
					catch (TimeParseException e) {throw new ChaptersLoadException("Time parse exception.");}
					
					try {line=sc.nextLine();}
					catch (NoSuchElementException e) {throw new ChaptersLoadException("End of file without chapter name found");}
					
					indexOfEqual=line.indexOf("=");
					// The name line needs NAME at index 9, that is, after CHAPTER and two more
					// characters, as in CHAPTER01NAME.
					if(line.regionMatches(true, 0, "CHAPTER", 0, 7) && line.regionMatches(true, 9, "NAME", 0, 4) && indexOfEqual>=0) {
						String chapterName=line.substring(indexOfEqual+1);
						chapterDisplay.setChapterString(chapterName);
						
						// An atom is added only after its name line is read, so a time with no
						// name never reaches the entry.
						editionEntry.add(chapterAtom);
					}
					else
						throw new ChaptersLoadException("Unknow value.");
				}
				else
					throw new ChaptersLoadException("Unknown value.");
			}
		}
		finally {
			if (sc != null)
				sc.close();
		}
		return chapters;
	}
	

	/**
	 * Reads a fixed path, then prints the edition count and the atom count of the first edition.
	 */
	public static void main(String [] args) throws ChaptersLoadException {
		MyOGGParser parser=new MyOGGParser();
		
		Chapters chapters = parser.read(new File("C:\\Documents and Settings\\user\\Bureau\\aaa.txt"));
		
		System.out.println(chapters.getEditionEntries().size());
		System.out.println(chapters.getEditionEntries().get(0).getChapterAtoms().size());
		
	}
}
