/*
 * Replaces Swing's shared popup factory with one instance of this class and remembers the factory
 * it displaced. Each popup request goes to that remembered factory first, and its result is
 * handed, with the same owner, contents and position, to this package's Popup class. install must
 * run before any popup is requested.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Component;

public class PopupFactory extends javax.swing.PopupFactory
{
    private static PopupFactory popupFactory = new PopupFactory();
    private static javax.swing.PopupFactory storedPopupFactory;
    
    private PopupFactory()
    {
        
    }
    
    public static void install()
    {
        javax.swing.PopupFactory factory = javax.swing.PopupFactory.getSharedInstance();
        if(factory instanceof PopupFactory)
            return ;
        
        storedPopupFactory = factory;
        javax.swing.PopupFactory.setSharedInstance(popupFactory);
    }
    
    public static void uninstall()
    {
        javax.swing.PopupFactory factory = javax.swing.PopupFactory.getSharedInstance();
        // Restores only while this class is current, so calling uninstall without install leaves
        // the shared factory as it is.
        if(!(factory instanceof PopupFactory))
            return ;
        javax.swing.PopupFactory.setSharedInstance(storedPopupFactory);
    }
    
    public javax.swing.Popup getPopup(Component owner, Component contents, int x, int y)
    {
        javax.swing.Popup popup = storedPopupFactory.getPopup(owner, contents, x, y);
        
        return new Popup(owner, contents, x, y, popup);
    }
}
