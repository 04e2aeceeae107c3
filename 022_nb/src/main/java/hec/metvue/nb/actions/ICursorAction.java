package hec.metvue.nb.actions;

import java.awt.Cursor;
import java.awt.Point;

/**
 * The Interface ICursorAction.
 */
public interface ICursorAction
{
	
	/**
	 * Gets the icon hotspot.
	 *
	 * @return the icon hotspot
	 */
	public Point getIconHotspot();
	
	/**
	 * Gets the icon cursor.
	 *
	 * @return the icon cursor
	 */
	public Cursor getIconCursor();
}
