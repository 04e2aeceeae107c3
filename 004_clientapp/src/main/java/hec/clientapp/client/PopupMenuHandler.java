package hec.clientapp.client;

import hec.lang.NamedType;
import hec.map.LocalPt;

/**
 * Handles the popup menu for objects on the map.  Implementations decide
 * whether a popup menu is shown for the given objects and location.
 */
public interface PopupMenuHandler
{


	/**
	 * Returns true if a popup menu was shown for the objects at loc.
	 */
	boolean objectPopupMenu(NamedType[] objects, LocalPt loc);

}
