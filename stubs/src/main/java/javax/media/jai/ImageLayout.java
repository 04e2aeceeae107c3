/* Stand-in for JAI's ImageLayout: the tile size of an image. */
package javax.media.jai;

import java.awt.image.RenderedImage;

public class ImageLayout {
    private final int tileWidth, tileHeight;

    public ImageLayout(int tileWidth, int tileHeight) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    /** The tile width, the image's own when this layout sets none. */
    public int getTileWidth(RenderedImage fallback) {
        // An unset (zero or negative) tile size with no fallback comes back as stored in this
        // stub; JAI returns 0 then.
        return tileWidth > 0 || fallback == null ? tileWidth : fallback.getTileWidth();
    }

    public int getTileHeight(RenderedImage fallback) {
        return tileHeight > 0 || fallback == null ? tileHeight : fallback.getTileHeight();
    }
}
