/*
 * Holds the element IDs that the Matroska readers compare against. It also scans a file's
 * top-level elements from the current file pointer to the end of the file, collecting EBML headers
 * and segments in file order.
 */
package org.cyvitec.mychapterdb.client.io.parser.matroska;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

public class Matroska {
	static int EBML = 0x1A45DFA3;
	static short DOC_TYPE = (short)0x4282;
	static int SEGMENT = 0x18538067;
	
	static int SEEK_HEAD = 0x114D9B74;
	static short SEEK = (short)0x4DBB;
	static short SEEK_ID = (short)0x53AB;
	static short SEEK_POS = (short)0x53AC;
	
	static int CHAPTERS = 0x1043A770;
	static short EDITION_ENTRY = (short)0x45B9;
	static short EDITION_FLAG_HIDDEN = (short)0x45BD;
	static short EDITION_FLAG_DEFAULT = (short)0x45DB;
	static short EDITION_FLAG_ORDERED = (short)0x45DD;
	static short CHAPTER_ATOM = 0xB6;
	static short CHAPTER_TIME_START = 0x91;
	static short CHAPTER_TIME_END = 0x92;
	static short CHAPTER_FLAG_HIDDEN = 0x98;
	static short CHAPTER_FLAG_ENABLED = (short)0x4598;
	static short CHAPTER_DISPLAY = (short)0x80;
	static short CHAPTER_STRING = (short)0x85;
	static short CHAPTER_LANGUAGE = 0x437C;
	static short CHAPTER_COUNTRY = 0x437E;
	
	private List<EBML> ebmls = new ArrayList<EBML>();
	private List<Segment> segments = new ArrayList<Segment>();
	
	Matroska(RandomAccessFile raf) throws ChaptersLoadException {
		init(raf);
	}
	
	protected void init(RandomAccessFile raf) throws ChaptersLoadException {
		try {
			MatroskaElem elem;
			
			while (raf.getFilePointer() < raf.length()) {
				elem = new MatroskaElem(raf);
				long id = elem.getId();
				if (id == EBML) {
					ebmls.add(new EBML(raf, elem));
				} else if (id == SEGMENT) {
					// Segment receives the file pointer as it stands right after the MatroskaElem
					// for this element was constructed.
					segments.add(new Segment(raf.getFilePointer(), raf, elem));
				} else {
					// Other top-level elements are skipped whole by seeking to their end offset;
					// the loop stops once the pointer reaches the file length.
					raf.seek(elem.getEndOffset());
				}
			}
		} catch (IOException e) {
			throw new ChaptersLoadException("Init MATROSKA failed.");
		}
	}
	
	/**
	 * Both getters return the live lists, so a caller's changes show up here.
	 */
	public List<EBML> getEbmls() {
		return ebmls;
	}
	
	public List<Segment> getSegments() {
		return segments;
	}
}
