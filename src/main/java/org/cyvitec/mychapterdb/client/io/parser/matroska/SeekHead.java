/*
 * Builds a segment's tree of seek heads. Direct Seek children are parsed, and any Seek whose
 * target is itself a seek head is followed to build a nested SeekHead at that position. Every
 * position is the Seek's value plus the segment offset, which is passed down unchanged.
 */
package org.cyvitec.mychapterdb.client.io.parser.matroska;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

class SeekHead {
	private long segmentOffset;
	
	private List<Seek> seeks;
	private List<SeekHead> seekHeads;

	
	SeekHead(long segmentOffset, RandomAccessFile raf, MatroskaElem elem) throws ChaptersLoadException {
		this.segmentOffset=segmentOffset;
		this.seekHeads=new ArrayList<SeekHead>();
		this.seeks=new ArrayList<Seek>();
		
		init(raf, elem);
	}
	
	private void init(RandomAccessFile raf, MatroskaElem elem) throws ChaptersLoadException {
		MatroskaElem sub;
		long id;
		if(elem.getId()!=Matroska.SEEK_HEAD)
			throw new ChaptersLoadException("Not a SEEKHEAD.");
		
		try {
			raf.seek(elem.getOffset());
			while(raf.getFilePointer()<elem.getEndOffset()) {
				sub=new MatroskaElem(raf);
				id=sub.getId();
				
				if(id==Matroska.SEEK) {
					Seek seek = new Seek(segmentOffset,raf,sub);
					seeks.add(seek);
					continue;
				}
				
				// Children other than Seek are skipped by their size.
				raf.seek(sub.getEndOffset());
			}
			
			// This runs after the child loop because following a link moves the file pointer
			// elsewhere.
			for(Seek seek: seeks)
				if(seek.getSeekId()==Matroska.SEEK_HEAD) {
					raf.seek(seek.getSeekPos()+segmentOffset);
					sub=new MatroskaElem(raf);
					seekHeads.add(new SeekHead(segmentOffset,raf,sub));
				}
			
			// Restores the pointer to this element's end after the nested reads, so the caller can
			// continue after it.
			raf.seek(elem.getEndOffset());
		}catch (IOException e) {
			throw new ChaptersLoadException("Init SEEKHEAD failed.");
		}
	}

	public long getSegmentOffset() {
		return segmentOffset;
	}

	public List<SeekHead> getSeekHeads() {
		return seekHeads;
	}

	public List<Seek> getSeeks() {
		return seeks;
	}


}
