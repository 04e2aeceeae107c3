/*
 * Binds the map window background color to a generic color property by looking up its getter and
 * setter on the runtime class of the settings object through reflection. If either public method
 * is not found, getMethod throws and the constructor passes the exception on.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.nb.propertyeditors.reflected.GenericColorProperty;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.Color;

public class BackgroundColorEditor extends GenericColorProperty {
	
	public static final String PROPERYTNAME = "MapWindowBackgroundColor";
	public static final String PROPERYDISPLAY = "Map Window Background";
	public static final String PROPERYDESCRIPTION = "Set the map window background color";

	
	public BackgroundColorEditor(ICommonWorkspaceSettings workspaceSettings) throws Exception
	{
		super(workspaceSettings, workspaceSettings.getClass().getMethod("getMapWindowBackgroundColor"),
				workspaceSettings.getClass().getMethod("setMapWindowBackgroundColor", Color.class),
				PROPERYTNAME, PROPERYDISPLAY, PROPERYDESCRIPTION);
	}

}
