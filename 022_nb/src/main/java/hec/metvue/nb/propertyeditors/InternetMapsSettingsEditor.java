/*
 * Exposes internet-map display settings as NetBeans property-sheet entries backed by an
 * ICommonWorkspaceSettings. Transparency is read through the workspace's layer control but written
 * through the layer control that CommonSettings associates with the workspace, and is clamped to
 * 0–100. The data-source entry shows a fixed list of six tile-source names in an
 * InPlaceDropdownPropertyEditor, and it writes the chosen name from the dropdown's change events
 * rather than from setValue.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class InternetMapsSettingsEditor {
	public static class TransparencyEditor extends PropertySupport.ReadWrite<Integer> {
		// PROPERTY NAMES
		public static final String PROPERTYNAME = "Transparency";
		public static final String PROPERTYDISPLAY = "Transparency (0 - 100)";
		public static final String PROPERTYDESCRIPTION = "Controls the percent transparent of map tiles. 100% is fully transparent, 0% is fully opaque";
		
		private final ICommonWorkspaceSettings _workspaceSettings;

		public TransparencyEditor(ICommonWorkspaceSettings workspaceSettings) {
			super(PROPERTYNAME, Integer.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
			_workspaceSettings = workspaceSettings;
		}

		@Override
		public Integer getValue() throws IllegalAccessException,
				InvocationTargetException {
			return _workspaceSettings.getLayerControl().getInternetMapDisplaySettings().getTransparency();
		}
		
		@Override
		public void setValue(Integer val) throws IllegalAccessException,
				IllegalArgumentException, InvocationTargetException {
			// Writes are skipped when no associated layer control is found or when the value is
			// null; reads use getLayerControl instead.
			final ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
			if (lc != null && val != null) {
				int value = val;
				// Out-of-range input is clamped, not rejected: 150 is stored as 100 and -5 as 0.
				if (value < 0) value = 0;
				if (value > 100) value = 100;
				lc.getInternetMapDisplaySettings().setTransparency(value);
			}
		}
	}
	
	public static class DataSourceSelectorEditor extends PropertySupport.ReadWrite<String>
		implements PropertyChangeListener {
		// PROPERTY NAMES
		private static final String PROPERTYNAME = "datasource";
		private static final String PROPERTYDISPLAY = "Data Source";
		private static final String PROPERTYDESCRIPTION = "Sets the source of the internet maps.";
		private final ICommonWorkspaceSettings _workspaceSettings;
		private InPlaceDropdownPropertyEditor _dataSourceEditor;
		
		public DataSourceSelectorEditor(ICommonWorkspaceSettings workspaceSettings) {
			super(PROPERTYNAME,String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
			_workspaceSettings = workspaceSettings;
			// These names are offered exactly as written; a stored name outside this list still
			// appears as the initial text.
			final String dataSourceNames[] = new String[] { "Mapnik", "OSM Cycle Map", "Bing Aerial Maps", "Google Street Map",
					"Google Satellite", "Google Terrain"};
			_dataSourceEditor = new InPlaceDropdownPropertyEditor(
				dataSourceNames, 
				_workspaceSettings.getLayerControl().getInternetMapDisplaySettings().getTileSourceName(), 
				null);
			// This listener is the only write path, because setValue ignores its argument.
			_dataSourceEditor.addPropertyChangeListener(this);
		}

		@Override
		public String getValue() throws IllegalAccessException,
				InvocationTargetException {
			return _workspaceSettings.getLayerControl().getInternetMapDisplaySettings().getTileSourceName();
		}

		@Override
		public void setValue(String val) throws IllegalAccessException,
				IllegalArgumentException, InvocationTargetException {
			// Do nothing right now
		}

		@Override
		public PropertyEditor getPropertyEditor() {
			return _dataSourceEditor;
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			final String s = _dataSourceEditor.getAsText();
			// The write is skipped when the text already matches the stored name, such as when the
			// sheet loads the current value into the editor; null text is ignored.
			if (s!=null && !s.equals(_workspaceSettings.getLayerControl().getInternetMapDisplaySettings().getTileSourceName()))
				_workspaceSettings.getLayerControl().getInternetMapDisplaySettings().setTileSourceName(s);
		}
	}
}
