/*
 * Paints nothing and instead uses the toolbar background call to size its separators. This happens
 * only when SyntheticaLookAndFeel reports no configured separator dimension. Each
 * JToolBar.Separator is given a 1-pixel thickness and a length equal to the smaller of the painted
 * width and height. The toolbar is revalidated only when a separator's size actually changes, so
 * repaints with unchanged bounds cause no new layout.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JToolBar;
import javax.swing.JToolBar.Separator;
import javax.swing.SwingConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class ToolBarPainter extends SynthPainter {
    
    /* (non-Javadoc)
     * @see javax.swing.plaf.synth.SynthPainter#paintToolBarBackground(javax.swing.plaf.synth.SynthContext, java.awt.Graphics, int, int, int, int)
     */
    public void paintToolBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        JToolBar toolBar = (JToolBar)context.getComponent();
        if(SyntheticaLookAndFeel.getToolbarSeparatorDimension() == null) {
            // For example, a horizontal bar painted at w=400, h=28 gives 28, so each separator
            // becomes 1x28.
            int tbsHeight = h < w ? h : w;
            int tbsWidth = 1;
            Component[] components = toolBar.getComponents();
            int orientation = toolBar.getOrientation();
            for(int i = 0; i < components.length; i++) {
                if(components[i] instanceof Separator) {
                    Separator separator = (Separator)components[i];
                    Dimension newSize = new Dimension(tbsWidth, tbsHeight);
                    // A vertical bar painted at w=30, h=300 gives tbsHeight 30, and the swap makes
                    // each separator 30x1.
                    if(orientation == SwingConstants.VERTICAL) {
                        newSize = new Dimension(tbsHeight, tbsWidth);
                    }
                    // The comparison keeps validate from running on every paint when the size is
                    // already correct.
                    if(!newSize.equals(separator.getSeparatorSize())) {
                        separator.setSeparatorSize(newSize);
                        toolBar.validate();
                    }
                }
            }
        }
        
    }
    
    
}
