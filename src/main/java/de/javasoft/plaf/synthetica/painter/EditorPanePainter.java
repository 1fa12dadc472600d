/*
 * Gives non-editable editor panes a flat locked color fill from UIManager underneath the default
 * Synth background; editable panes get only the default painting.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class EditorPanePainter extends SynthPainter
{
    public void paintEditorPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        JEditorPane editorPane = (JEditorPane)context.getComponent();
        if(editorPane.isEditable())
            super.paintEditorPaneBackground(context, g, x, y, w, h);
        else
        {
            Color lockedColor = UIManager.getColor("Synthetica.editorPane.lockedColor");;
            // The fill comes first so that the superclass painting, which is called in both
            // branches, draws over it.
            g.setColor(lockedColor);
            g.fillRect(x, y, w, h);
            
            super.paintEditorPaneBackground(context, g, x, y, w, h);
        }
    }
}
