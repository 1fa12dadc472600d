/*
 * Loads the application's icons once from the classpath and hands them out by short key names. The
 * single instance is built on the first getInstance call, and its constructor fills the map at
 * once, so every later lookup is a plain map read.
 */
package org.cyvitec.mychapterdb.view;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Singleton pattern used to manage various images in this app.
 *
 */
public class ImageManager {

	/**
	 * The leading slash makes getResource search from the classpath root rather than from this
	 * class's package.
	 */
	private static String imagesDir = "/img/";

	/**
	 * Holds the unique instance of this class.
	 */
	private static ImageManager instance;

	/**
	 * Associate a name to an icon.
	 */
	private Map<String,ImageIcon> map;

	/**
	 * Constructor of the class.
	 */
	private ImageManager() {
		map = new HashMap<String, ImageIcon>();
		add("plus","plus.png");
		add("moins","moins.png");
		add("new","new.png");
		add("open","open.png");
		add("save","save.png");
		// saveas and without point to the same file, so both keys get equal but separate ImageIcon
		// objects.
		add("saveas","without.png");
		add("exit","exit.png");
		add("without","without.png");
		add("avatar","avatar-linux.jpg");
	}

	/**
	 * Returns the unique instance of this class.
	 */
	public static ImageManager getInstance() {
		if (instance == null)
			instance = new ImageManager();
		return instance;
	}

	/**
	 * Adds an entry in the map.
	 * Associates a name to the given image filename.
	 * @param key the name we're going to use.
	 * @param path the filename of the image we're going to use.
	 */
	private void add(String key, String path) {
		URL url = getClass().getResource(imagesDir + path);
		//in case the file DOES NOT EXISTS
		if(url != null)
			map.put(key,new ImageIcon(url));
	}

	/**
	 * Returns the ImageIcon associated to the given name.
	 * @param key the name
	 * @return the ImageIcon associated, doh!
	 */
	public ImageIcon getImageIcon(String key) {
		// Returns null for an unknown key or for a key whose file was not found when the map was
		// filled.
		return map.get(key);
	}

	/**
	 * Returns the Image associated to the given name.
	 * @param key the name
	 * @return the Image associated, doh!
	 */
	public Image getImage(String key) {
		// Throws NullPointerException in those same cases, because getImageIcon's result is
		// dereferenced directly.
		return getImageIcon(key).getImage();
	}
}
