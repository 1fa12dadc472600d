/*
 * Turns an IFO file into chapters: it parses the IFO structure, picks the program chain with the
 * longest playback time, and fills one edition with a chapter at zero plus one per later program
 * start. Once opened, the file is closed on every path, and close errors are ignored.
 */
package org.cyvitec.mychapterdb.client.io.parser.ifo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;
import org.cyvitec.mychapterdb.client.io.parser.Parser;
import org.cyvitec.mychapterdb.model.ChapterAtom;
import org.cyvitec.mychapterdb.model.Chapters;
import org.cyvitec.mychapterdb.model.EditionEntry;
import org.cyvitec.mychapterdb.model.TimeStamp;

public class MyIFOParser implements Parser {
	public Chapters read(File file) throws ChaptersLoadException {
		Chapters chapters = new Chapters();
		EditionEntry editionEntry = new EditionEntry();
		chapters.add(editionEntry);
		
		RandomAccessFile raf = null;
		
		try {
			try {
				raf = new RandomAccessFile(file, "r");
			} catch (IOException e) {
				throw new ChaptersLoadException("File read error.");
			}
			
			IFO ifo = new IFO(raf);
			
			List<VtsPgc> vtsPgcList = ifo.getVtsPgci().getVtsPgcList();
			
			VtsPgc longest = null;
			
			// Strict comparison keeps the first chain on a tie; an empty list leaves longest null
			// and the edition empty.
			for (VtsPgc vtsPgc: vtsPgcList)
				if ((longest == null) || (longest.getTime() < vtsPgc.getTime()))
					longest = vtsPgc;
			
			if (longest != null) {
				int frames = 0;				
				
				ChapterAtom chapterAtom = new ChapterAtom(true);
				chapterAtom.setChapterTimeStart(new TimeStamp(0L));
				editionEntry.add(chapterAtom);
				
				CellPlaybackInformation cellPlaybackInformation = longest.getCellPlaybackInformation();
				ProgramMap programMap = longest.getProgramMap();
				
				// The running frame sum over cells 0..i is where cell i+1 starts: with cells of
				// 250 frames at 25 fps, i = 0 gives 10,000,000,000 ns.
				for (int i=0; i<longest.getNbCells()-1; i++) {
					frames += cellPlaybackInformation.getFrames(i);
					long time = frames * 1000000000L / cellPlaybackInformation.getFps();
					
					// A start is kept only if the program map marks cell i+1 and it lies more than
					// 5 s before the chain's end.
					if (programMap.isVisible(i+1) && (time < longest.getTime()-5000000000L)) {
						chapterAtom = new ChapterAtom(true);
						chapterAtom.setChapterTimeStart(new TimeStamp(time));
						editionEntry.add(chapterAtom);
					}
				}
			}
		}
		finally {
			try {
				if (raf != null) raf.close();
			} catch (IOException e) {}
		}
		
		return chapters;
	}

}
