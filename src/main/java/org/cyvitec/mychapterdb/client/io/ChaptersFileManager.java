/*
 * Hands out file-chooser filters for chapter files through a lazily created single instance.
 * Opening accepts text, XML, IFO and Matroska files, while saving offers only the text and XML
 * formats.
 */
package org.cyvitec.mychapterdb.client.io;

public class ChaptersFileManager {

	private static ChaptersFileManager instance;
	/**
	 * The OGG chapter format is recognised by the txt extension.
	 */
	public static ChaptersFileFilter OGG = new ChaptersFileFilter(new String []{"txt"}, "OGG Chapters");
	public static ChaptersFileFilter XML = new ChaptersFileFilter(new String []{"xml"}, "XML Chapters");
	public static ChaptersFileFilter IFO = new ChaptersFileFilter(new String []{"ifo"}, "IFO Chapters");
	public static ChaptersFileFilter MATROSKA = new ChaptersFileFilter(new String []{"mkv","mka","mks","mkc"}, "Matroska Chapters");
	public static ChaptersFileFilter SUPPORTED_OPEN = new ChaptersFileFilter(new String []{"txt", "xml", "ifo","mkv","mka","mks","mkc"}, "All supported");
	
	private ChaptersFileManager(){
		
	}
	
	public static ChaptersFileManager getInstance(){
		if (instance==null){
			instance = new ChaptersFileManager();
		}
		return instance;
	}
	
	public ChaptersFileFilter[] getOpenFileFilters(){
		// A new array is built on each call, with the combined filter first.
		return new ChaptersFileFilter[] {ChaptersFileManager.SUPPORTED_OPEN,OGG, XML, IFO, MATROSKA};
	}

	public ChaptersFileFilter[] getSaveFileFilters(){
		return new ChaptersFileFilter[] {OGG, XML};
	}
}
