/*
 * Paints internal frame title panes and frame borders from theme images. On every paint, the title
 * pane method also sets the icons of the pane's iconify, maximize and close buttons. It reads
 * those buttons by reflection and picks icons from the frame's state and the pane's selected
 * state. It then draws the background image, the title text at a fixed left offset, and finally
 * the default Synth painting. Images and icons are looked up as UIManager keys, with a .selected
 * suffix for the selected look.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.ImagePainter;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.lang.reflect.Field;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class InternalFramePainter extends SynthPainter
{
    public void paintInternalFrameTitlePaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        BasicInternalFrameTitlePane pane = (BasicInternalFrameTitlePane)context.getComponent();
        Component parent = pane.getParent();
        
        boolean selected = (context.getComponentState() & SynthConstants.SELECTED) > 0;
        
        try
        {
            String imagePath = "Synthetica.internalFrameTitlePane.closeIcon";
            if(selected)
                imagePath += ".selected";
            imagePath = (String)UIManager.get(imagePath);
            // Each icon key holds a path that is resolved as a resource relative to the
            // ImagePainter class.
            Icon closeIcon = new ImageIcon(ImagePainter.class.getResource(imagePath));
            
            imagePath = "Synthetica.internalFrameTitlePane.maximizeIcon";
            if(selected)
                imagePath += ".selected";
            imagePath = (String)UIManager.get(imagePath);
            Icon maxIcon = new ImageIcon(ImagePainter.class.getResource(imagePath));
            
            imagePath = "Synthetica.internalFrameTitlePane.minimizeIcon";
            if(selected)
                imagePath += ".selected";
            imagePath = (String)UIManager.get(imagePath);
            Icon minIcon = new ImageIcon(ImagePainter.class.getResource(imagePath));
            
            imagePath = "Synthetica.internalFrameTitlePane.iconifyIcon";
            if(selected)
                imagePath += ".selected";
            imagePath = (String)UIManager.get(imagePath);
            Icon iconifyIcon = new ImageIcon(ImagePainter.class.getResource(imagePath));
            
            // iconButton, maxButton and closeButton are not public, so they are read by
            // reflection; if setAccessible is refused, control lands in the catch below.
            Class clazz = Class.forName("javax.swing.plaf.basic.BasicInternalFrameTitlePane");
            Field field = clazz.getDeclaredField("iconButton");
            field.setAccessible(true);
            JButton iconButton = (JButton)field.get(pane);
            field = clazz.getDeclaredField("maxButton");
            field.setAccessible(true);
            JButton maxButton = (JButton)field.get(pane);
            field = clazz.getDeclaredField("closeButton");
            field.setAccessible(true);
            JButton closeButton = (JButton)field.get(pane);
            
            // A maximized frame shows the minimize icon on maxButton for restoring. An iconified
            // frame shows it on iconButton, with the maximize icon on maxButton. A normal frame
            // shows iconify and maximize.
            if(parent instanceof JInternalFrame)
            {
                JInternalFrame frame = (JInternalFrame)parent;
                
                if(frame.isMaximum())
                {
                    iconButton.setIcon(iconifyIcon);
                    maxButton.setIcon(minIcon);
                }
                else if(frame.isIcon())
                {
                    iconButton.setIcon(minIcon);
                    maxButton.setIcon(maxIcon);
                }
                else
                {
                    iconButton.setIcon(iconifyIcon);
                    maxButton.setIcon(maxIcon);
                }
            }
            else if(parent instanceof JInternalFrame.JDesktopIcon)
            {
                // A desktop icon gets the same icons as an iconified frame.
                iconButton.setIcon(minIcon);
                maxButton.setIcon(maxIcon);
            }
            closeButton.setIcon(closeIcon);
        }
        catch(Exception e)
        {
            // A failure while loading icons or reading the fields only prints a stack trace; the
            // background and title are still painted.
            e.printStackTrace();
        }
        
        String title = "";
        if(parent instanceof JInternalFrame)
            title = ((JInternalFrame)parent).getTitle();
        else
        {
            // Any parent that is not a JInternalFrame is treated as a desktop icon.
            JInternalFrame.JDesktopIcon di = (JInternalFrame.JDesktopIcon)parent;
            String frameTitle = di.getInternalFrame().getTitle();
            // A desktop icon shows at most three characters followed by "...": "Editor" becomes
            // "Edi...", and "ab" becomes "ab...".
            title = (frameTitle.length() > 3 ? frameTitle.substring(0, 3) : frameTitle) + "...";
        }
        
        String imagePath = "Synthetica.internalFrameTitlePane.background";
        if(selected)
            imagePath += ".selected";
        imagePath = (String)UIManager.get(imagePath);
        
        Insets sInsets = new Insets(0, 0, 0, 0);
        Insets dInsets = new Insets(0, 0, 0, 0);
        
        ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, imagePath, sInsets, dInsets, true);
        imagePainter.draw();
        
        FontMetrics fm = pane.getFontMetrics(pane.getFont());
        int th = fm.getHeight();
        // The text starts 25 pixels in and is centered vertically; a 24-pixel pane with a 14-pixel
        // font height gives ty = 5.
        int tx = 25;
        int ty = (pane.getSize().height - th) / 2;
        
        // A mnemonic index of -1 draws the title with no underlined character.
        context.getStyle().getGraphicsUtils(context).paintText(context, g, title, tx, ty, -1);
        super.paintInternalFrameTitlePaneBackground(context, g, x, y, w, h);
    }
    
    public void paintInternalFrameBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        JInternalFrame frame = (JInternalFrame)context.getComponent();
        // Unlike the title pane, this uses the frame's own isSelected instead of the Synth context
        // state.
        String imagePath = "Synthetica.internalFrame.border";
        if(frame.isSelected())
            imagePath += ".selected";
        
        imagePath = (String)UIManager.get(imagePath);
        
        Insets sInsets = new Insets(4, 4, 4, 4);
        Insets dInsets = new Insets(4, 4, 4, 4);
        
        ImagePainter imagePainter = new ImagePainter(context, g, x, y, w, h, imagePath, sInsets, dInsets, true);
        imagePainter.draw();
    }
}
