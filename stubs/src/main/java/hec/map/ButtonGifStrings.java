/* Stand-in for the map library's ButtonGifStrings: what a map tool button shows (images for its states, tip) and
   the mouse adapter class it puts on the map when selected. */
package hec.map;

public class ButtonGifStrings {
    public String up;
    public String down;
    public String over;
    public String on;
    public String toolTipText;
    public boolean borderPainted;
    public String adapter;
    public int cursorType = java.awt.Cursor.DEFAULT_CURSOR;
}
