/*
 * Scans the children of an EBML header for the first DocType and keeps its text; docType stays
 * null when there is none.
 */
package org.cyvitec.mychapterdb.client.io.parser.matroska;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

class EBML {
	private String docType;
	
	EBML(RandomAccessFile raf, MatroskaElem ebml) throws ChaptersLoadException {
		init(raf, ebml);
	}
	
	private void init(RandomAccessFile raf, MatroskaElem ebml) throws ChaptersLoadException {
		if (ebml.getId() != Matroska.EBML) throw new ChaptersLoadException("Not an EBML element.");
		
		try {
			raf.seek(ebml.getOffset());
			boolean stop = false;
			MatroskaElem elem;
						
			while (raf.getFilePointer() < ebml.getEndOffset() && ! stop) {
				elem = new MatroskaElem(raf);
				
				if (elem.getId() == Matroska.DOC_TYPE) {
					long size = elem.getSize();
					// Sizes above 0x7FFFFFFF cannot size a char array, and a negative size or one
					// longer than the rest of the file is rejected before allocating.
					if (size > 0x7FFFFFFF) throw new ChaptersLoadException("More than 31 bits String !");
					if (size < 0 || size > raf.length() - raf.getFilePointer()) throw new ChaptersLoadException("Init EBML failed.");
					char[] chars = new char[(int)size];
					for (int i=0; i<size; i++) {
						// Each byte becomes the char with the same value, 0 to 255.
						chars[i] = (char)raf.read();
					}
					docType = new String(chars);
					// Jumping to the header's end leaves the pointer where Matroska.init resumes
					// its top-level scan.
					raf.seek(ebml.getEndOffset());
					stop = true;
				} else
					raf.seek(elem.getEndOffset());
			}
		} catch (IOException e) {
			throw new ChaptersLoadException("Init EBML failed.");
		}
	}
	
	public String getDocType() {
		return docType;
	}
}
