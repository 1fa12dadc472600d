package org.cyvitec.mychapterdb.client.io.parser.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A XMLTokenizer reads a string input and splits it int a list of XMLTag.
 * The class provides next() and current() methods.
 * Warning : the names in opening and closing tags must be the same.
 * 
 */
public class XMLTokenizer {
	
	private List<XMLTag> list;
	private int current;
	
	/**
	 * Scans every '<'...'>' pair, including comments, declarations and self-closing tags, all as
	 * tags; text outside brackets is skipped.
	 */
	public XMLTokenizer(String data){
		list = new ArrayList<XMLTag>();

		int index = 0;
		XMLTag result = null;
		
		do {
			result = null;	
			try{
				
				/* find next opening tag */
				int openIndex = data.indexOf('<', index);
				if (openIndex >= 0){
					/* find next closing tag (after the opening) */
					int closeIndex = data.indexOf('>', openIndex + 1);
					if (closeIndex >= 0){
						// When '<' is the last-but-one character this still reads within bounds;
						// the catch covers indexes past the end, which end scanning.
						boolean isOpening = data.charAt(openIndex + 1) != '/';
						/* if it is an opening tag, start at openIndex + 1 (e.g. < NAME>)
						 * if it is a closing tag, start at openIndex + 2 (e.g. </NAME>) */
						String theName = data.substring(openIndex + (isOpening ? 1 : 2), closeIndex);
						/* if it is an opening tag, set index after '>', e.g. < NAME>
						 * if it is a closing tag, set index at '<', e.g. </NAME> */
						int theIndex = (isOpening) ? closeIndex + 1 : openIndex;
						result = new XMLTag(theName, isOpening, theIndex); 
						// Scanning resumes after '>', so a '>' inside a tag name cuts the name
						// short.
						index = closeIndex + 1;
					}
				}
			}
			catch (IndexOutOfBoundsException e){
				result = null;
			}
			
			/* add tag in the list */
			if (result != null){
				list.add(result);
			}
		} while (result != null);
		
		/* we are before the 1st element (current = -1) */
		current = -1;
	}
	
	/**
	 * The cursor starts at -1, so next() must be called before current().
	 */
	public boolean hasNext(){
		return current < list.size() - 1;
	}
	
	public XMLTag next(){
		return list.get(++current);
	}
	
	public XMLTag current(){
		return list.get(current);
	}
	
}
