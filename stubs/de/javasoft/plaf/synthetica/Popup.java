/*
 * Stand-in for the missing part of the Synthetica look and feel, written from its callers in this
 * project: the popup that PopupFactory hands out, showing and hiding the popup it wraps.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Component;

public class Popup extends javax.swing.Popup
{
    private javax.swing.Popup popup;
    
    public Popup(Component owner, Component contents, int x, int y, javax.swing.Popup popup)
    {
        this.popup = popup;
    }
    
    public void show()
    {
        popup.show();
    }
    
    public void hide()
    {
        popup.hide();
    }
}
