/*
 * Keeps the application's current state in one lazily created instance: the open chapters, the
 * logged-in user, the file name, a precision value and whether changes are saved. It also owns a
 * Properties set backed by a config file, loaded when the instance is built and written back only
 * when saveProperties is called.
 */
package org.cyvitec.mychapterdb.view;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.cyvitec.mychapterdb.beans.User;
import org.cyvitec.mychapterdb.model.Chapters;

/**
 * Session contains several data representing the current state of this app.
 * (Whether a user is logged-in or not, which file we're using, current chapters,
 * current precision...)
 *
 */
public class Session {

	/**
	 * Holds the unique instance of this class.
	 */
	private static Session instance;

	/**
	 * A relative name, so the file is read and written in the process's working directory.
	 */
	private static String config = "config.ini";

	//view
	private Chapters chapters;
	private User account;
	private String filename;
	private int precision;
	private boolean saved;

	//model
	private Properties properties;

	/**
	 * Constructor of the class. It's private and called indirectly (see getInstance()).
	 */
	private Session() {
		chapters = new Chapters(true);
		// Defaults are precision 3 and saved true, so a fresh session counts as having nothing to
		// save.
		precision = 3;
		saved = true;
		properties = new Properties();
		loadProperties();
	}

	/**
	 * Returns the unique instance of this class.
	 */
	public static Session getInstance() {
		if(instance == null) {
			instance = new Session();
		}
		return instance;
	}

	/**
	 * Getter of chapters.
	 */
	public Chapters getChapters() {
		return chapters;
	}

	/**
	 * Getter of account.
	 */
	public User getAccount() {
		return account;
	}

	/**
	 * Getter of filename.
	 */
	public String getFilename() {
		return filename;
	}

	/**
	 * Getter of precision.
	 */
	public int getPrecision() {
		return precision;
	}

	/**
	 * Getter of saved.
	 */
	public boolean isSaved() {
		return saved;
	}

	/**
	 * Getter of currentPath.
	 */
	public String getCurrentPath() {
		String path = properties.getProperty("current_path");
		// A missing current_path key yields an empty string, never null.
		return path == null ? "" : path;
	}

	/**
	 * Setter of chapters.
	 */
	public void setChapters(Chapters chapters) {
		this.chapters = chapters;
		// Replacing the chapters also marks the session saved, so a caller storing modified
		// chapters has to call setSaved(false) afterwards.
		saved = true;
	}

	/**
	 * Setter of account.
	 */
	public void setAccount(User account) {
		this.account = account;
	}

	/**
	 * Setter of filename.
	 */
	public void setFilename(String filename) {
		this.filename = filename;
	}

	/**
	 * Setter of precision.
	 */
	public void setPrecision(int precision) {
		this.precision = precision;
	}

	/**
	 * Setter of saved.
	 */
	public void setSaved(boolean saved) {
		this.saved = saved;
	}

	/**
	 * Setter of currentPath.
	 */
	public void setCurrentPath(String currentPath) {
		// Changes only memory; the file follows at the next saveProperties. Properties rejects a
		// null value with NullPointerException.
		properties.setProperty("current_path",currentPath);  
	}

	//-----------PROPERTIES---------------

	/**
	 * Loads the set of well-known values given in the configuration file.
	 */
	public void loadProperties() {
		try (FileInputStream in = new FileInputStream(config)) {
			// A missing or unreadable file throws IOException, which is ignored, leaving the
			// properties as they were.
			properties.load(in);
		} catch(IOException e) {
		}
	}

	/**
	 * Serializes this properties into the configuration file.
	 */
	public void saveProperties() {
		try (FileOutputStream out = new FileOutputStream(config)) {
			properties.store(out,"MyChapterDB config");
		}catch(IOException e) {
		}
	}
}
