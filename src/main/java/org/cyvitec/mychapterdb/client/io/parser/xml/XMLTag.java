package org.cyvitec.mychapterdb.client.io.parser.xml;

/**
 * One tag as seen by the tokenizer: its name, whether it opens or closes, and one offset into the
 * input.
 */
public class XMLTag {
	
	/** Define all the possible tags in a XML chapter file **/
	static String CHAPTERS = "Chapters";
	static String EDITION_ENTRY = "EditionEntry";
	static String EDITION_FLAG_HIDDEN = "EditionFlagHidden";
	static String EDITION_FLAG_DEFAULT = "EditionFlagDefault";
	static String EDITION_FLAG_ORDERED = "EditionFlagOrdered";
	static String CHAPTER_ATOM = "ChapterAtom";
	static String CHAPTER_TIME_START = "ChapterTimeStart";
	static String CHAPTER_TIME_END = "ChapterTimeEnd";
	static String CHAPTER_FLAG_HIDDEN = "ChapterFlagHidden";
	static String CHAPTER_FLAG_ENABLED = "ChapterFlagEnabled";
	static String CHAPTER_DISPLAY = "ChapterDisplay";
	static String CHAPTER_STRING = "ChapterString";
	static String CHAPTER_LANGUAGE = "ChapterLanguage";
	static String CHAPTER_COUNTRY = "ChapterCountry";
	
	/** The XML tag name (e.g. EditionEntry) 
	 *  It is the same for opening and closing (e.g. "EditionEntry" for <EditionEntry> </EditionEntry>
	 */
	private String name;
	
	/** true if opening (e.g. <EditionEntry)
	 *  false if close (e.g. </EditionEntry>)
	 */
	private boolean opening;
	
	/** offset of the tag in the input string **/
	private int offset;

	/**
	 * For an opening tag, offset is the index just after '>'; for a closing tag it is the index of
	 * '<', so the text between a pair is data.substring(open.offset, close.offset).
	 */
	public XMLTag(String name, boolean opening, int offset) {
		this.name = name;
		this.opening = opening;
		this.offset = offset;
	}

	public String getName() {
		return name;
	}

	public boolean isOpening() {
		return opening;
	}

	public int getOffset() {
		return offset;
	}
	
	/**
	 * Rebuilds the tag text from its name only, without the original spacing.
	 */
	public String toString(){
		return "<" + (opening ? "" : "/") + name + ">"; 
	}
	

}
