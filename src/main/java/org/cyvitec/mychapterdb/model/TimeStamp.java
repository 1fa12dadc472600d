/*
 * Represents a time position as a single long count of nanoseconds. It can be built from numbers,
 * from a frame at a frame rate, or from an hh:mm:ss[.fraction] string. It can round itself to a
 * number of decimal digits, report how many digits its fraction needs, and print itself with a
 * chosen number of digits.
 */
package org.cyvitec.mychapterdb.model;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.StringTokenizer;

public class TimeStamp implements Comparable<TimeStamp> {

	/**
	 * Total nanoseconds; every constructor reduces its input to this value.
	 */
	private long time;

	/**
	 * Build a TimeStamp from a time expressed in nanos.
	 * 
	 * @param time time in nanos.
	 */
	public TimeStamp(long time) {
		this.time = time;
	}

	/**
	 * Build a TimeStamp from a given time.
	 * 
	 * @param hh hours.
	 * @param mm 0 <= mm < 60.
	 * @param ss 0 <= ss < 60.
	 * @param ns 0 <= ns < 1000000000.
	 */
	public TimeStamp(int hh, int mm, int ss, int ns) {
		init(hh, mm, ss, ns);
	}
	
	/**
	 * Build a TimeStamp from a given formatted locator.
	 * 
	 * @param hh hours.
	 * @param mm 0 <= mm < 60.
	 * @param ss 0 <= ss < 60.
	 * @param ff 0 <= ff < num frames per second.
	 * @param fps frames per second.
	 */
	public TimeStamp(int hh, int mm, int ss, int ff, int fps) {
		// The frame index becomes nanoseconds, truncated: frame 10 at 25 fps gives
		// 10*1000000000/25 = 400000000 ns.
		int ns = (int)((ff * 1000000000L) / fps);
		init(hh, mm, ss, ns);
	}

	/**
	 * Build a TimeStamp from a given formatted hh:mm:ss[.[n]x] time.
	 */
	public TimeStamp(String formattedTimeStamp) throws TimeParseException {
		StringTokenizer st = new StringTokenizer(formattedTimeStamp, ":");
		int nbTokens = st.countTokens();
		if (nbTokens != 3) {
			throw new TimeParseException();
		} else {
			try {
				int hours = Integer.parseInt(st.nextToken());
				if (hours < 0 || hours >= 60) {
					throw new TimeParseException();
				}
				int minutes = Integer.parseInt(st.nextToken());
				if (minutes < 0 || minutes >= 60) {
					throw new TimeParseException();
				}
				// The seconds part splits on '.' or ',' into whole seconds and an optional
				// fraction.
				StringTokenizer dst = new StringTokenizer(st.nextToken(), ".,");
				int nbTok = dst.countTokens();
				if (nbTok < 1 || nbTok > 2) {
					throw new TimeParseException();
				}
				int seconds = Integer.parseInt(dst.nextToken());
				if (seconds < 0 || seconds >= 60) {
					throw new TimeParseException();
				}
				int nanos = 0;
				if (nbTok == 2) {
					String decimalPart = dst.nextToken();
					int nbDigits = decimalPart.length();
					// The fraction is right-padded with zeros or cut to nine digits, so "4"
					// becomes "400000000", i.e. 0.4 s.
					if (nbDigits < 9) {
						StringBuffer sb = new StringBuffer(decimalPart);
						for (int i = nbDigits + 1; i <= 9; i++) {
							sb.append('0');
						}
						decimalPart = new String (sb);
					} else if (nbDigits > 9) {
						decimalPart = decimalPart.substring(0, 9);
					}
					nanos = Integer.parseInt(decimalPart);
				}
				init (hours, minutes, seconds, nanos);
			} catch (NumberFormatException e) {
				throw new TimeParseException();
			}
		}
	}
	
	public TimeStamp(TimeStamp other) {
		this.time = other.time;
	}
	
	private void init(int hh, int mm, int ss, int ns) {
		// For example, 1:02:03 plus 5 ns gives (62*60+3)*1000000000+5 = 3723000000005.
		time = ((hh * 60 + mm) * 60 + ss) * 1000000000L + ns;
	}
	
	public long getTime() {
		return time;
	}

	/**
	 * Rounds half up to the given number of fraction digits. Precision 3 uses divider 1000000, so
	 * 123456789 ns becomes (123456789+500000)/1000000*1000000 = 123000000. Values of 9 or more
	 * leave the time unchanged.
	 */
	public void cropToPrecision(int precision) {
		if (precision < 9) {
			int divider = (int)Math.pow(10.0, 9 - precision);
			time = (time + (5 * (divider / 10))) / divider * divider;
		}
	}

	/**
	 * Finds the fewest fraction digits that represent the nanoseconds exactly by testing
	 * divisibility by 10^9, then 10^8 and so on. 400000000 ns is divisible by 10^8, giving 1, and
	 * 0 ns gives 0.
	 */
	public int getPrecision() {
		int precision = -1;
		int ns = (int)(time % 1000000000L);
		int q = 1000000000;
		boolean stop = false;
		for (int i = 0; i<=9 && !stop; i++) {
			if ((ns / q * q)==ns) {
				precision = i;
				stop = true;
			} else {
				q /= 10;
			}
		}
		return precision;
	}

	/**
	 * Prints hh:mm:ss with two-digit fields and, for positive precision, that many fraction
	 * digits, truncated rather than rounded; 123456789 ns at precision 3 prints .123.
	 */
	public String toFormattedTimeStamp(int precision) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < precision; i++) {
			sb.append('0');
		}
		NumberFormat formatter2 = new DecimalFormat("00");
		NumberFormat formatterN = new DecimalFormat(new String(sb));
		long q = time;
		int ns = (int)(q% 1000000000L);
		q /= 1000000000L;
		int ss = (int)(q %  60L);
		q /= 60L;
		int mm = (int)(q % 60L);
		q /= 60L;
		int hh = (int)q;
		int divider = (int)Math.pow(10.0, 9 - precision);
		int decimalPart = ns / divider;
		String nanoString = (precision > 0 ? "." + formatterN.format(decimalPart) : "");

		return formatter2.format(hh) + ":" + formatter2.format(mm) + ":" + formatter2.format(ss) + nanoString;
	}

	@Override
	public int compareTo(TimeStamp other) {
		return Long.compare(time, other.time);
	}
	
	public boolean equals(Object o) {
		return time == ((TimeStamp)o).time;
	}

	public String toString() {
		return toFormattedTimeStamp(9);
	}

	/**
	 * just for test purpose ...
	 */
	public static void main(String[] args) throws TimeParseException {
		TimeStamp ts = new TimeStamp(12, 34, 56, 10, 25);
		System.out.println(ts.getPrecision());
		ts.cropToPrecision(5);
		System.out.println(ts.getPrecision());
		System.out.println(ts);
	}

}
