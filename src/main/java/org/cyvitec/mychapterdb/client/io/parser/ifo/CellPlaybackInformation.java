/*
 * Reads the playback time of each cell of one program chain and stores it as a frame count,
 * together with the frame rate taken from the first cell.
 */
package org.cyvitec.mychapterdb.client.io.parser.ifo;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

class CellPlaybackInformation {
	private int cellPlaybackInformationOffset;
	private int[] frames;
	private int fps;
	
	CellPlaybackInformation(RandomAccessFile raf, int cellPlaybackInformationOffset, int nbCells) throws ChaptersLoadException {
		this.cellPlaybackInformationOffset = cellPlaybackInformationOffset;
		this.frames = new int[nbCells];
				
		try {
			raf.seek(cellPlaybackInformationOffset);
					
			for (int i=0; i<nbCells; i++) {
				// Cell records are 24 bytes apart and the time sits 4 bytes into each; for i = 2
				// the read starts at offset + 52.
				raf.seek(cellPlaybackInformationOffset + 24*i + 4);
				byte hh = raf.readByte();
				byte mm = raf.readByte();
				byte ss = raf.readByte();				
				byte ff = raf.readByte();
				Time time = new Time(hh, mm, ss, ff);
				// Only the first cell sets fps, so with zero cells fps stays 0; later cells' rates
				// are decoded but not kept.
				if (i == 0) this.fps = time.getFps();
				frames[i] = time.getNbFrames();
			}
		} catch (IOException e) {
			throw new ChaptersLoadException("Init CELL_PLAYBACK_INFORMATION failed.");
		}
	}
	
	public int getFrames(int num) {
		return frames[num];
	}
	
	public int getFps() {
		return fps;
	}
}
