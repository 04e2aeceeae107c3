/* Stand-in for the Swing library's RmaImage: images named by a path on the class path ("Images/x.gif"); a name
   that is not there gives a blank image of 16 by 16. */
package rma.swing;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

public final class RmaImage {
    private RmaImage() {
    }

    private static URL find(String name) {
        String n = name.startsWith("/") ? name.substring(1) : name;
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        URL u = cl == null ? null : cl.getResource(n);
        return u != null ? u : RmaImage.class.getClassLoader().getResource(n);
    }

    public static Image loadURLImage(String name) {
        URL u = name == null ? null : find(name);
        if (u == null) {
            return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        }
        return new ImageIcon(u).getImage();
    }

    public static ImageIcon getImageIcon(String name) {
        return new ImageIcon(loadURLImage(name));
    }
}
