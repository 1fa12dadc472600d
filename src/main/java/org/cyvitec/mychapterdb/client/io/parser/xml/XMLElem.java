package org.cyvitec.mychapterdb.client.io.parser.xml;

import java.util.ArrayList;
import java.util.List;

import org.cyvitec.mychapterdb.client.io.parser.ChaptersLoadException;

/**
 * A XMLElem is an element composed of a *openning* tag and a *closing* tag,
 * including sub elements.
 * Warning : in this class, the opening and the closing tag of an element must have
 * exactly the same name, so attributs in the opening tag are not supported.
 * 
 * Example :
 * <Info>TEXT 1</Info>
 * 
 * is a XMLElem which name is "Info".
 * A XMLElem may have sub elements :
 * 
 * <MainInfo>
 * 		<Info>TEXT 1</Info>
 * 		<Info>TEXT 2</Info>
 *  </MainInfo>
 *  
 *  is a XMLElem which name is "MainInfo" and has two sub elements named "Info". 
 *
 */
public class XMLElem {
	
	/** The name of the element **/
	private String name;
	/** The size (total length) of the element, including sub-elements **/
	private int size;
	/** The offset of this element from the beginning of the input **/
	private int offset;
	/** sub elements **/
	private List<XMLElem> subElems;

	/**
	 * Expects tok.current() to be this element's opening tag; on return tok.current() is the
	 * matching closing tag.
	 */
	public XMLElem(XMLTokenizer tok) throws ChaptersLoadException {
		subElems = new ArrayList<XMLElem>();
		XMLTag current = tok.current();
		name = current.getName();
		offset = current.getOffset();
		
		/* parse until the closing tag (with the same name than the opening) is found */
		boolean stop = false;
		while (tok.hasNext() && ! stop){
			XMLTag tag = tok.next();
			/* if the name of the closing tag corresponds to our opening tag, stop */
			if (tag.getName().equals(name) && ! tag.isOpening())
				stop = true;
			else {
				/* the tag name is different. Juste add a sub-element */
				subElems.add(new XMLElem(tok));
			}
		}
		if (!stop){ /* no end tag found */
			throw new ChaptersLoadException("No </" + name + "> tag found.");
		}
		// The opening offset is just after '>' and the closing offset is at '<', so size is the
		// inner text length; for <A>xy</A> at 0, offset 3, closing at 5, size 2.
		size = tok.current().getOffset() - offset;
		
	}
	
	public String getName() {
		return name;
	}

	public int getSize() {
		return size;
	}

	public int getOffset() {
		return offset;
	}
	
	/**
	 * Exclusive end, usable directly with String.substring.
	 */
	public int getEndOffset(){
		return offset + size;
	}

	public List<XMLElem> getSubElems() {
		return subElems;
	}

}
