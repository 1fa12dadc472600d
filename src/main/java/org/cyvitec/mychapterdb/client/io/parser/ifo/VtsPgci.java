/*
 * Reads the number of program chains at the start of the table and builds one VtsPgc for each
 * index, in order.
 */
package org.cyvitec.mychapterdb.client.io.parser.ifo;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

class VtsPgci {
	private int vtsPgciOffset;
	private List<VtsPgc> vtsPgcList;
	
	VtsPgci(RandomAccessFile raf, int vtsPgciOffset) throws ChaptersLoadException {
		this.vtsPgciOffset = vtsPgciOffset;
		this.vtsPgcList = new ArrayList<VtsPgc>();
		
		try {
			raf.seek(vtsPgciOffset);
			// A zero or negative count leaves the list empty, and MyIFOParser then returns an
			// edition with no chapters.
			short nbPgc = raf.readShort();
			
			for (int i=0; i<nbPgc; i++)
				vtsPgcList.add(new VtsPgc(raf, vtsPgciOffset, i));
		} catch (IOException e) {
			throw new ChaptersLoadException("Init VTS_PGCI failed.");
		}
	}
	
	public List<VtsPgc> getVtsPgcList() {
		return vtsPgcList;
	}
}
