/*
 * Holds one seek entry: the ID of a target element, its position, and the segment offset that
 * position is relative to.
 */
package org.cyvitec.mychapterdb.client.io.parser.matroska;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

class Seek {
	private long segmentOffset;

	private long seekId;
	private long seekPos;
	
	/**
	 * -1 marks a field not yet read. init needs the file pointer at the data start of elem, where
	 * MatroskaElem's constructor leaves it.
	 */
	Seek(long segmentOffset,RandomAccessFile raf, MatroskaElem elem) throws ChaptersLoadException {
		this.segmentOffset=segmentOffset;
		this.seekId=-1;
		this.seekPos=-1;
		
		init(raf, elem);
	}
	
	private void init(RandomAccessFile raf, MatroskaElem elem) throws ChaptersLoadException {
		MatroskaElem sub;
		if(elem.getId()!=Matroska.SEEK)
			throw new ChaptersLoadException("Not a SEEK.");
		
		try {
			// Each child is read with getIntegerData, which leaves the pointer at that child's
			// end, so every pass moves on by exactly one child.
			while(raf.getFilePointer()<elem.getEndOffset()) {
				sub=new MatroskaElem(raf);
				
				if(sub.getId()==Matroska.SEEK_ID) {
					if(seekId>=0)
						throw new ChaptersLoadException("Several SeekID for a SEEK.");
					seekId=sub.getIntegerData(raf);
					continue;
				}
				if(sub.getId()==Matroska.SEEK_POS) {
					if(seekPos>=0)
						throw new ChaptersLoadException("Several SeekPosition for a SEEK.");
					seekPos=sub.getIntegerData(raf);
					continue;
				}
				
				throw new ChaptersLoadException("Invalid elem of SEEK.");
			}
		}catch (IOException e) {
			throw new ChaptersLoadException("Init SEEK failed.");
		}
		
		// SeekID and SeekPosition must each appear exactly once; any other child has already been
		// rejected.
		if(seekId<0 || seekPos<0)
			throw new ChaptersLoadException("Invalid SEEK.");
	}

	public long getSegmentOffset() {
		return segmentOffset;
	}
	
	public long getSeekId() {
		return seekId;
	}

	public long getSeekPos() {
		return seekPos;
	}

	
}
