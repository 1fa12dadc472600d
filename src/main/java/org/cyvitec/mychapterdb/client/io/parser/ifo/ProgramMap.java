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
	
	ProgramMap(RandomAccessFile raf, int programMapOffset, int nbPrograms, int nbCells) throws ChaptersLoadException {
		this.programMapOffset = programMapOffset;
		this.visible = new boolean[nbCells];
				
		try {
			raf.seek(programMapOffset);
			int lastNum = -1;
			// The map holds one number for each program; reading stops early at a number that is
			// out of range or not strictly increasing.
			for (int i=0; i<nbPrograms; i++) {
				int num = raf.readByte() - 1;
				if ((num>=nbCells) || (num<=lastNum))
					break;
				visible[num] = true;
				lastNum = num;
			}
		} catch (IOException e) {
			throw new ChaptersLoadException("Init PROGRAM_MAP failed.");
		}
	}
	
	public boolean isVisible(int num) {
		return visible[num];
	}
}
