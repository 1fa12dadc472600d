/*
 * Decodes a BCD time of hours, minutes, seconds and frames into a frame count and frame rate;
 * getTime converts the frames to nanoseconds.
 */
package org.cyvitec.mychapterdb.client.io.parser.ifo;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

class Time {
	private int frames;
	private int fps;

	Time(byte hh, byte mm, byte ss, byte ff) throws ChaptersLoadException {
		int h = (hh>>4) * 10 + (hh&0xF);
		int m = (mm>>4) * 10 + (mm&0xF);
		int s = (ss>>4) * 10 + (ss&0xF);
		int f = ((ff>>4)&3) * 10 + (ff&0xF);
		
		// ff is a signed byte, so top bits 01 shift to 1 (25 fps) and 11 shift to -1, which equals
		// (byte)0xFF (30 fps); 00 and 10 throw.
		byte framerateCode = (byte)(ff >> 6);
		
		if (framerateCode == 1) {
			fps = 25;
		} else {
			if (framerateCode == (byte)(0xFF)) {
				fps = 30;
			} else {
				throw new ChaptersLoadException("Bad FPS code : 0x" + Integer.toString(framerateCode, 16) + ".");
			}
		}
				
		this.frames = ((((h*60 + m)*60 + s)*fps) + f);
	}
	
	long getTime() {
		return frames * 1000000000L / fps;
	}
	
	int getNbFrames() {
		return frames;
	}
	
	int getFps() {
		return fps;
	}
}
