/* Stand-in for the plotting library's glyph drawing properties: the line properties of each line a glyph draws and
   the properties of its polygon. */
package hec.gfx2d;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class G2dGlyphProperties implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<G2dLineProperties> lineProperties = new ArrayList<>();
    public G2dPolygonProperties polygonProperties = new G2dPolygonProperties();
}
