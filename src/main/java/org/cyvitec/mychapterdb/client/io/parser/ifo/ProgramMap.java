package org.cyvitec.mychapterdb.client.io.parser.ifo;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

/**
 * Marks which cells begin a program; the map holds one-based cell numbers.
 */
class ProgramMap {
	private int programMapOffset;
	private boolean[] visible;
	
	ProgramMap(RandomAccessFile raf, int programMapOffset, int nbCells) throws ChaptersLoadException {
		this.programMapOffset = programMapOffset;
		this.visible = new boolean[nbCells];
				
		try {
			raf.seek(programMapOffset);
			int num = raf.readByte() - 1;
			int lastNum = -1;
			// Reading stops at the first number that is out of range or not strictly increasing,
			// which also ends the list where the following bytes no longer continue it.
			while ((num<nbCells) && (num>lastNum)) {
				visible[num] = true;
				lastNum = num;
				num = raf.readByte() - 1;
			}
		} catch (IOException e) {
			throw new ChaptersLoadException("Init PROGRAM_MAP failed.");
		}
	}
	
	public boolean isVisible(int num) {
		return visible[num];
	}
}
