/*
 * Gives Synth a file chooser painter that overrides only the background hook, leaving every other
 * file chooser hook at the SynthPainter default.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Graphics;

import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class FileChooserPainter extends SynthPainter
{
    // Paints no background for file choosers.
    public void paintFileChooserBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }
}
