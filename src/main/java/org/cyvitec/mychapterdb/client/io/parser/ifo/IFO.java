/*
 * Parses the start of an IFO file only far enough to find the program chain table, then hands that
 * table to VtsPgci.
 */
package org.cyvitec.mychapterdb.client.io.parser.ifo;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

class IFO {
	private VtsPgci vtsPgci;
	
	IFO(RandomAccessFile raf) throws ChaptersLoadException {		
		try {
			raf.seek(0xCC);
			// The stored value is scaled by 0x800: a stored 3 becomes offset 0x1800.
			int vtsPgciOffset = raf.readInt() * 0x800;
			this.vtsPgci = new VtsPgci(raf, vtsPgciOffset);
		} catch (IOException e) {
			throw new ChaptersLoadException("Init IFO failed.");
		}
	}
	
	public VtsPgci getVtsPgci() {
		return vtsPgci;
	}
}
