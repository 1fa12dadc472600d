/*
 * Reads one program chain from the table at vtsPgciOffset: its program and cell counts and its
 * total playback time, then the program map and cell playback data, which it reaches through
 * offsets stored in the chain.
 */
package org.cyvitec.mychapterdb.client.io.parser.ifo;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

class VtsPgc {
	private int vtsPgciOffset;
	private int vtsPgcOffset;
	private long time;
	private int nbCells;
	private ProgramMap programMap;
	private CellPlaybackInformation cellPlaybackInformation;
	
	VtsPgc(RandomAccessFile raf, int vtsPgciOffset, int num) throws ChaptersLoadException {
		this.vtsPgciOffset = vtsPgciOffset;
		
		try {
			// Table entries are 8 bytes apart, starting 12 bytes in, and each holds the chain's
			// offset relative to the table start; num = 2 reads at vtsPgciOffset + 28.
			raf.seek(vtsPgciOffset+12+8*num);
			int vtsPgcOffset = vtsPgciOffset+raf.readInt();
			// The program count is the byte at offset 2 and the cell count the byte at offset 3;
			// the total playback time follows them directly.
			raf.seek(vtsPgcOffset+2);
			int nbPrograms = raf.readUnsignedByte();
			nbCells = raf.readUnsignedByte();
			
			byte hh = raf.readByte();
			byte mm = raf.readByte();
			byte ss = raf.readByte();
			byte ff = raf.readByte();
			Time t = new Time(hh, mm, ss, ff);
			// Time throws ChaptersLoadException on an unknown frame-rate code, which fails the
			// whole chain.
			time = t.getTime();
			
			raf.seek(vtsPgcOffset+0xE6);
			// Both offsets are relative to the chain start and are read back to back.
			int programMapOffset = vtsPgcOffset+raf.readShort();
			int cellPlaybackInformationOffset = vtsPgcOffset+raf.readShort();
			
			programMap = new ProgramMap(raf, programMapOffset, nbPrograms, nbCells);
			cellPlaybackInformation = new CellPlaybackInformation(raf, cellPlaybackInformationOffset, nbCells);
		} catch (IOException e) {
			throw new ChaptersLoadException("Init VTS_PGC failed.");
		}
	}
	
	public long getTime() {
		return time;
	}
	
	public int getNbCells() {
		return nbCells;
	}
	
	public ProgramMap getProgramMap() {
		return programMap;
	}
	
	public CellPlaybackInformation getCellPlaybackInformation() {
		return cellPlaybackInformation;
	}
}
