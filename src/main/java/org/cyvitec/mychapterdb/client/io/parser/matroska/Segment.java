/*
 * Scans a segment's children for a seek head and builds it. Other children are skipped by their
 * size, and the segment offset is passed on for position arithmetic.
 */
package org.cyvitec.mychapterdb.client.io.parser.matroska;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

class Segment {
	private long segmentOffset;
	
	private List<SeekHead> seekHeads;

	
	Segment(long segmentOffset, RandomAccessFile raf, MatroskaElem elem) throws ChaptersLoadException {
		this.segmentOffset=segmentOffset;
		this.seekHeads=new ArrayList<SeekHead>();
		
		init(raf, elem);
	}
	
	private void init(RandomAccessFile raf, MatroskaElem elem) throws ChaptersLoadException {
		MatroskaElem sub;
		if(elem.getId()!=Matroska.SEGMENT)
			throw new ChaptersLoadException("Not a SEGMENT.");
		
		try {
			raf.seek(elem.getOffset());
			boolean stop=false;
			while(raf.getFilePointer()<elem.getEndOffset() && !stop) {
				sub=new MatroskaElem(raf);
				
				// Only the first seek head found directly in the segment is parsed; later ones are
				// reached only through Seek entries that point to them.
				if(sub.getId()==Matroska.SEEK_HEAD) {
					seekHeads.add(new SeekHead(segmentOffset,raf,sub));
					// Jumps to the segment end so the caller can continue after it; stop ends the
					// loop.
					raf.seek(elem.getEndOffset());
					stop=true;
					continue;
				}
				
				raf.seek(sub.getEndOffset());
			}
		}catch (IOException e) {
			throw new ChaptersLoadException("Init SEGMENT failed.");
		}
	}

	public long getSegmentOffset() {
		return segmentOffset;
	}

	public List<SeekHead> getSeekHeads() {
		return seekHeads;
	}

}
