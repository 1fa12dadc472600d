/*
 * Stand-in for the missing part of the Synthetica look and feel, written from its callers in this
 * project: draws a theme image into a rectangle in nine parts.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.plaf.synth.SynthContext;

public class ImagePainter
{
    private static Map<String, Image> images = new HashMap<String, Image>();
    
    private Graphics g;
    private int x;
    private int y;
    private int w;
    private int h;
    private String imagePath;
    private Insets sInsets;
    private Insets dInsets;
    private boolean paintCenter;
    
    public ImagePainter(SynthContext context, Graphics g, int x, int y, int w, int h, String imagePath, Insets sourceInsets, Insets destinationInsets, boolean paintCenter)
    {
        this.g = g;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.imagePath = imagePath;
        this.sInsets = sourceInsets;
        this.dInsets = destinationInsets;
        this.paintCenter = paintCenter;
    }
    
    /**
     * Draws the corners as they are, stretches the edges, and the centre when asked; the image is
     * looked up relative to this class.
     */
    public void draw()
    {
        Image image = images.get(imagePath);
        if (image == null)
        {
            URL url = ImagePainter.class.getResource(imagePath);
            if (url == null)
                return;
            image = new ImageIcon(url).getImage();
            images.put(imagePath, image);
        }
        int iw = image.getWidth(null);
        int ih = image.getHeight(null);
        
        // Column and row edges in the image (s) and in the destination (d).
        int[] sx = {0, sInsets.left, iw - sInsets.right, iw};
        int[] sy = {0, sInsets.top, ih - sInsets.bottom, ih};
        int[] dx = {x, x + dInsets.left, x + w - dInsets.right, x + w};
        int[] dy = {y, y + dInsets.top, y + h - dInsets.bottom, y + h};
        
        for (int row = 0; row < 3; row++)
        {
            for (int col = 0; col < 3; col++)
            {
                if (row == 1 && col == 1 && !paintCenter)
                    continue;
                if (dx[col] < dx[col + 1] && dy[row] < dy[row + 1] && sx[col] < sx[col + 1] && sy[row] < sy[row + 1])
                    g.drawImage(image, dx[col], dy[row], dx[col + 1], dy[row + 1], sx[col], sy[row], sx[col + 1], sy[row + 1], null);
            }
        }
    }
}
