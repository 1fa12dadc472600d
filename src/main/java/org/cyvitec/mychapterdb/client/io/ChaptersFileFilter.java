package org.cyvitec.mychapterdb.client.io;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that accepts folders and the files with one of its extensions, in any case.
 */
public class ChaptersFileFilter extends FileFilter {

	private List<String> extensions;
	private String description;

	public ChaptersFileFilter(String[] extensions, String description) {
		this.extensions = Arrays.asList(extensions);
		this.description = description;
	}

	public boolean accept(File f) {
		return f.isDirectory() || extensions.contains(getExtension(f));
	}

	public String getDescription() {
		return description;
	}

	public List<String> getExtensions() {
		return extensions;
	}

	/**
	 * The text after the last dot of the name, in lower case, or null when the name has no dot.
	 */
	public static String getExtension(File f) {
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		if (dot < 0) {
			return null;
		}
		return name.substring(dot + 1).toLowerCase();
	}

	/**
	 * The folder that holds the file.
	 */
	public static String getPathOnly(File f) {
		return f.getAbsoluteFile().getParent();
	}
}
