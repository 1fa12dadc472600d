/*
 * Reads one EBML element header at the file's current position (a variable-length ID, then a
 * variable-length data size) and records where the data starts. The typed readers seek back to
 * that data start, and callers skip an element with getEndOffset.
 */
package org.cyvitec.mychapterdb.client.io.parser.matroska;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

public class MatroskaElem {
	private long id;
	private long size;
	private long offset;
	
	/**
	 * Leaves the file pointer on the first data byte, so callers can read child elements without
	 * seeking.
	 */
	MatroskaElem(RandomAccessFile raf) throws ChaptersLoadException {
		id=getLong(raf,false);
		size=getLong(raf,true);
		

		try {
			offset=raf.getFilePointer();
		} catch (IOException e) {			
			throw new ChaptersLoadException();
		}
	}
	
	/**
	 * Counts the leading zero bits of the first byte to get n extra bytes, then adds them in
	 * big-endian order. Example: bytes 0x42 0x86 give n=1 and the ID 0x4286; with removeOne the
	 * 0x40 marker is cleared first, giving 0x0286.
	 */
	public long getLong(RandomAccessFile raf, boolean removeOne) throws ChaptersLoadException { //return value in big-endian
												   //removeOne=true : remove the length marker bit "100..0" ((1<<((n+1)*7))) from the value.
		int firstValue,n=0,b;
		long value;
		
		try {
			firstValue=raf.read();
			for(b=firstValue;n<8 && (b & 0x80) ==0;n++,b=firstValue<<n);
			
			// A zero first byte has no marker bit, so the loop stops at n=8 with b=0.
			if((b& 0x80)==0)
				throw new ChaptersLoadException("More than 8 bits integer.");
			
			// The marker is bit 7-n of the first byte; sizes drop it and IDs keep it.
			firstValue-=(removeOne?(1<<(7-n)):0);
			value=(long)firstValue<<(8*n);
			
			for(int i=1;i<=n;i++) 
				value+=(long)raf.read()<<(8*(n-i));
			
			return value;
		}
		catch (IOException e) {
			throw new ChaptersLoadException("Parse error.");
		}
	}
	
	public long getId() {
		return id;
	}

	public long getSize() {
		return size;
	}

	public long getOffset() {
		return offset;
	}
	
	public long getEndOffset() {
		return offset+size;
	}
	
	/**
	 * Reads size bytes as an unsigned big-endian number: 0x01 0x02 gives 258, and size 0 gives 0.
	 * The pointer ends at getEndOffset, which Seek relies on to reach the next child.
	 */
	public long getIntegerData(RandomAccessFile raf) throws ChaptersLoadException {
		if(size>8)
			throw new ChaptersLoadException("More than 64 bits integer.");
		
		try {
			long data=0;
			raf.seek(offset);
			for(long i=size-1;i>=0;i--)
				data+=(long)raf.read()<<(8*i);
			return data;
		} catch (IOException e) {
			throw new ChaptersLoadException("Getting integer data failed.");
		}
	}
	
	/**
	 * With utf=false the platform default charset is used; the checks keep the array size an exact
	 * int within the file's remaining length.
	 */
	public String getStringData(RandomAccessFile raf,boolean utf) throws ChaptersLoadException {
		if((int)size!=size)
			throw new ChaptersLoadException("More than 32 bits string size !!!.");
		
		byte [] str;
		
		try {
			if(size<0 || size>raf.length()-offset)
				throw new ChaptersLoadException("String size exceeds file length.");
			str=new byte[(int) size];
			raf.seek(offset);
			for(int i=0;i<size;i++)
				str[i]=raf.readByte();
			
			if(utf)
				return new String(str,"UTF-8");
			else
				return new String(str);
		}catch (IOException e) {
			throw new ChaptersLoadException("Getting string data failed.");
		}
	}
}
