/* Stand-in for the map library's application interface type that its classes take or implement
   (hec.map.aishape.AiShapeMap, hec.map.ToolBarButtonItem); the rest of hec.appInterface is in 003_hec. */
package hec.appInterface;

import hec.io.Identifier;

/**
 * A toolbar button that shows or selects a map glyph, or one of its attributes.
 */
public interface IToolBarButtonItem {

    String getName();

    String getAttributeName();

    Identifier getGlyphId();

    Identifier getChildGlyphId();

    String getUnselectedIconName();

    String getSelectedIconName();

    String getToolTipText();
}
