package de.javasoft.plaf.synthetica.painter;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Synth painter that replaces the Synth default tree renderer once per tree; it paints no
 * background.
 */
public class TreePainter extends SynthPainter {
    
    /**
     * Holds each tree after its first paint, so the renderer check runs once per tree; the set
     * holds the trees weakly, so a discarded tree can still be freed.
     */
    private static Set trees = Collections.newSetFromMap(new WeakHashMap());

    /* (non-Javadoc)
     * @see javax.swing.plaf.synth.SynthPainter#paintTreeBackground(javax.swing.plaf.synth.SynthContext, java.awt.Graphics, int, int, int, int)
     */
    public void paintTreeBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        JTree tree = (JTree)context.getComponent();
        if(!trees.contains(tree)) {
            trees.add(tree);
            TreeCellRenderer cellRenderer = tree.getCellRenderer();
            // Only a renderer whose class name starts with the Synth package prefix is replaced;
            // custom renderers are kept.
            if(cellRenderer.getClass().getName().startsWith("javax.swing.plaf.synth.Synth")) { //*** use default renderer
                DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
                Color color = UIManager.getColor("Synthetica.tree.selectionBackground");
                renderer.setBackgroundSelectionColor(color);
                color = UIManager.getColor("Synthetica.tree.selectionForeground");
                renderer.setTextSelectionColor(color);

                // Icons come from the current Synth style so the new renderer matches the look and
                // feel.
                Icon leaf = (Icon)context.getStyle().get(context, "Tree.leafIcon");
                renderer.setLeafIcon(leaf);
                Icon open = (Icon)context.getStyle().get(context, "Tree.openIcon");
                renderer.setOpenIcon(open);
                Icon closed = (Icon)context.getStyle().get(context, "Tree.closedIcon");
                renderer.setClosedIcon(closed);
                tree.setCellRenderer(renderer);
            } //*** end use default renderer
        }
    }
    

}
