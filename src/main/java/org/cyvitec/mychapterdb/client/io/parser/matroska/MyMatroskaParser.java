/*
 * Loads chapters from a Matroska file. The first EBML header must declare doc type matroska in any
 * case. Seek entries that target a Chapters element are gathered from every segment's seek heads.
 * Each target is read with MatroskaChapters, and its edition entries are appended in seek order to
 * one Chapters result. The file is opened read-only and closed on every outcome.
 */
package org.cyvitec.mychapterdb.client.io.parser.matroska;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;
import org.cyvitec.mychapterdb.client.io.parser.Parser;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;

public class MyMatroskaParser implements Parser {
	public Chapters read(File file) throws ChaptersLoadException {
		RandomAccessFile raf=null;
		
		try {
		try {raf=new RandomAccessFile(file,"r");}
		catch (IOException e) {throw new ChaptersLoadException("File read error.");}
		
		Matroska matroska = new Matroska(raf);
		
		Chapters chapters=new Chapters();
		
		List<EBML> ebmls = matroska.getEbmls();
		if(ebmls.isEmpty())
			throw new ChaptersLoadException("EBML not found.");
		
		if(!ebmls.get(0).getDocType().equalsIgnoreCase("matroska"))
			throw new ChaptersLoadException("DocType is not \"matroska\".");

		List<Seek> seeksChapters = new ArrayList<Seek>();
		for(Segment segment : matroska.getSegments())
			for (SeekHead seekHead : segment.getSeekHeads())
				addSeeksFromSeekHead(seekHead, seeksChapters);

		for(Seek seek: seeksChapters) {
			if(seek.getSeekId()==Matroska.CHAPTERS) {
				// A seek position counts from the segment offset stored in the Seek, so adding the
				// two gives an absolute file position.
				try {raf.seek(seek.getSeekPos()+seek.getSegmentOffset());}
				catch (IOException e) {throw new ChaptersLoadException("File read error.");}
				
				MatroskaChapters matroskaChapters=new MatroskaChapters();
				Chapters chap=matroskaChapters.readChapters(raf);
				for(EditionEntry editionEntry : chap.getEditionEntries())
					chapters.add(editionEntry);
			}
		}
		
		return chapters;
		}
		finally {
			// A failure to close is ignored, so it cannot replace the result or an exception
			// already thrown.
			if(raf!=null)
				try {
					raf.close();
				} catch (IOException e) {
				}
		}
	}
	
	/**
	 * Depth-first: a head's own Chapters seeks come before those of the heads nested in it, and
	 * their order is kept.
	 */
	private void addSeeksFromSeekHead(SeekHead seekHead, List<Seek> seeksChapters) {
		for(Seek seek : seekHead.getSeeks()) {
			if(seek.getSeekId() == Matroska.CHAPTERS)
				seeksChapters.add(seek);
		}

		for(SeekHead current : seekHead.getSeekHeads())
			addSeeksFromSeekHead(current, seeksChapters);
	}

	public static void main(String [] args) throws ChaptersLoadException {		
		// Expects exactly one path and prints the number of chapter atoms in the first edition
		// entry.
		if(args.length!=1) {
			System.out.println("Syntax: java ....MyMatroskaParser file.mkv");
			System.exit(1);
		}
		MyMatroskaParser parser=new MyMatroskaParser();
		
		Chapters chapters = parser.read(new File(args[0]));
		
		System.out.println(chapters.getEditionEntries().get(0).getChapterAtoms().size());
	}
}
