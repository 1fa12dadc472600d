package org.cyvitec.mychapterdb.client.view;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.cyvitec.mychapterdb.beans.User;
import org.cyvitec.mychapterdb.model.Chapters;

/**
 * Classe "Session"
 */
public class Session {
    
    private static Session instance;
    private static String config="config.ini";
    
    private Chapters chapters;
    private User account;
    private String filename;
    private int precision;
    private boolean saved;
    private Properties properties;

    /**
     * Construction de la session.
     */
    private Session() {
        precision = 3;
        saved = true;
        // A new session starts saved, with an empty Chapters set, so a fresh window asks for
        // nothing on close.
        chapters = new Chapters(true);
        properties = new Properties();
        // Properties are loaded from config.ini in the working directory; if the file is missing
        // or unreadable, the session starts with empty properties.
        loadProperties();
    }
    
    /**
     * Renvoie l'instance de la classe Session.
     * @return 
     */
    public static Session getInstance() {
        // Created lazily on first use, without synchronisation, so it should only be reached from
        // one thread, such as the Swing event thread.
        if (instance==null) instance = new Session();
        return instance;
    }
    
    /**
     * Renvoie les informations du fichier "chapters".
     * @return 
     */
    public Chapters getChapters() {
        return chapters;
    }

    /**
     * Renvoie les informations du compte de l'utilisateur.
     * @return 
     */
    public User getAccount() {
        return account;
    }
    
    /**
     * Renvoie le nom du fichier courant.
     * @return 
     */
    public String getFilename() {
        return filename;
    }
    
    /**
     * Renvoie la précision courante.
     * @return 
     */
    public int getPrecision() {
        return precision;
    }
    
    /**
     * Dit si les changements ont été enregistrés.
     * @return 
     */
    public boolean isSaved() {
        return saved;
    }
    
    /**
     * Renvoie le chemin courant d'ouverture/sauvegarde.
     * @return 
     */
    public String getCurrentPath() {
        String path = properties.getProperty("current_path");
        // With no stored path, the empty string is returned instead of null.
        if (path==null) path="";
        return path;
    }

    /**
     * Spécifie les chapitres courants et les marque comme enregistrés.
     * @param chapters 
     */
    public void setChapters(Chapters chapters) {
        this.chapters = chapters;
        // Replacing the chapters, as when a file is opened, counts as a saved state.
        this.saved=true;
    }

    /**
     * Spécifie les informations de compte de l'utilisateur.
     * @param account 
     */
    public void setAccount(User account) {
        this.account = account;
    }

    /**
     * Spécifie le nom du fichier courant.
     * @param filename 
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Spécifie la précision.
     * @param precision 
     */
    public void setPrecision(int precision) {
        this.precision = precision;
    }

    /**
     * Spécifie le changement de saved.
     * @param saved 
     */
    public void setSaved(boolean saved) {
        this.saved = saved;
    }
    
    /**
     * Spécifie le chemin courant d'ouverture/sauvegarde.
     * @param path 
     */
    public void setCurrentPath(String path) {
        // Only kept in memory until saveProperties is called.
        properties.setProperty("current_path",path);
    }
    
    /**
     * Charge les propriétés.
     */
    public void loadProperties() {
        try (FileInputStream in = new FileInputStream(config)) {
            properties.load(in);
        } catch (IOException e) {
        }
    }
    
    /**
     * Sauvegarde les propriétés.
     */
    public void saveProperties() {
        try (FileOutputStream out = new FileOutputStream(config)) {
            // Write errors are ignored, so the current path may not survive a restart.
            properties.store(out,"MyChapterDB config");
        } catch (IOException e) {
        }
    }

}
