/*
 * Lets the user choose how polygon averages are computed for gridded data, using a dropdown of
 * enum descriptions plus a level entry for map panel or work session settings. The displayed
 * choice is derived from the settings' inherited flag and boolean value, both in the constructor
 * and again in every getValue. Writes bypass setValue, which is empty. Instead, this property
 * listens to its own dropdown and maps the selected text back to a Boolean, passing null for the
 * level entry, before storing it.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.MapPanelSettings;
import hec.metvue.gui.prefs.workspace.WorkSession;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class GridCellAvgMethodEditor extends PropertySupport.ReadWrite<String> implements PropertyChangeListener
{
	public static final String PROPERTYNAME = "GridCellAvgMethodEditor";
	public static final String PROPERTYDISPLAY = "Polygon Avg Method for Grids";
	public static final String PROPERTYDESCRIPTION = "This is used to specify the method used to compute basin average values "
			+ "when working with a gridded dataset. Grids can be processed as a TIN surface or as a set "
			+ "of discrete grid cell average values. It is ignored when working with TINs that are not grids.";
	private final ICommonWorkspaceSettings _workspaceSettings;
	/**
	 * Built once in the constructor with the choices for this settings level; the choice list is
	 * never rebuilt afterwards.
	 */
	private final InPlaceDropdownPropertyEditor _myPropEditor;
	
	
	/**
	 * Each constant pairs a dropdown label with the boolean held in the settings, where true
	 * selects grid cell averaging.
	 */
	public static enum POLYGONAVGCOMPMETHOD
	{
		TINSurface("TIN Surface", false),
		GridCellAvg("Grid Cell Avg.", true);
		
		private final String _descript;
		private final boolean _useGridCellAvgMethod;

		private POLYGONAVGCOMPMETHOD(String descript, boolean useGridCellAvgMethod)
		{
			_descript = descript;
			_useGridCellAvgMethod = useGridCellAvgMethod;
		}
		
		
		public String getDescription(){return _descript;}
		public boolean getBooleanEquivalent(){return _useGridCellAvgMethod;}
		/**
		 * b is unboxed for the comparison, so a null b throws NullPointerException. Because both
		 * true and false have a constant, any non-null input finds a match.
		 */
		public static POLYGONAVGCOMPMETHOD fromBoolean(Boolean b)
		{
			for(POLYGONAVGCOMPMETHOD pacm:POLYGONAVGCOMPMETHOD.values())
			{
				if(pacm._useGridCellAvgMethod == b) return pacm;
			}	
			return null;
		}
		
		/**
		 * Returns null for text that matches no description, including the level entry.
		 */
		public static POLYGONAVGCOMPMETHOD fromDescription(String s, ICommonWorkspaceSettings settings)
		{
			for(POLYGONAVGCOMPMETHOD pacm:POLYGONAVGCOMPMETHOD.values())
			{
				if(pacm._descript.equals(s)) return pacm;
			}	
			return null;
		}
		
		public static String[] getValues(ICommonWorkspaceSettings settings)
		{
			// Map panel settings defer to the work session, and a work session defers to the
			// project default. Any other settings type gets no extra entry.
			String level = null;
			if(settings instanceof MapPanelSettings)
				level = "Use Work Session Setting";
			if(settings instanceof WorkSession)
				level = "Use Project Default Setting";
			
			POLYGONAVGCOMPMETHOD[] values = POLYGONAVGCOMPMETHOD.values();
			// For a WorkSession this gives {"TIN Surface", "Grid Cell Avg.", "Use Project Default
			// Setting"} with length 3; with no level entry, the length is 2.
			String[] stringValues = new String[level==null?values.length:values.length+1];
			for(int i=0;i<values.length;i++)
				stringValues[i] = values[i].getDescription();
			
			if(level!=null)
				stringValues[stringValues.length-1] = level;
			
			return stringValues;
		}
		
	}
	
	
	public GridCellAvgMethodEditor(ICommonWorkspaceSettings workspaceSettings) 
	{
		super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
		_workspaceSettings = workspaceSettings;
		
		String[] choices = POLYGONAVGCOMPMETHOD.getValues(_workspaceSettings);
		String choice;
		// An inherited value is shown as the last entry, which is the level entry whenever
		// getValues added one.
		if(_workspaceSettings.isGriddedDataPolygonAvgCompMethodUsingGridCellAvgInherited())
		{
			choice = choices[choices.length-1];
		}
		else
		{
			choice = POLYGONAVGCOMPMETHOD.fromBoolean(_workspaceSettings.getGriddedDataPolygonAvgCompMethodUsingGridCellAvg()).getDescription();
		}
		// Passes the initial selection so the dropdown opens on the current setting.
		_myPropEditor = new InPlaceDropdownPropertyEditor(choices, choice, null);
		_myPropEditor.addPropertyChangeListener(this);
	}

	@Override
	public String getValue() throws IllegalAccessException, InvocationTargetException 
	{
		String[] choices = POLYGONAVGCOMPMETHOD.getValues(_workspaceSettings);
		String choice;
		if(_workspaceSettings.isGriddedDataPolygonAvgCompMethodUsingGridCellAvgInherited())
		{
			choice = choices[choices.length-1];
		}
		else
		{
			choice = POLYGONAVGCOMPMETHOD.fromBoolean(_workspaceSettings.getGriddedDataPolygonAvgCompMethodUsingGridCellAvg()).getDescription();
		}
		return choice;
	}

	@Override
	public void setValue(String val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {}

	@Override
	public PropertyEditor getPropertyEditor(){return _myPropEditor;}

	
	@Override
	public void propertyChange(PropertyChangeEvent evt) 
	{
		// Events with this name are returned from before any source check.
		if(evt.getPropertyName()!=null && evt.getPropertyName().equals("griddeddatapolygonavgcompmethodchanged"))
			return;
		
		// Only changes made in this property's own dropdown lead to a write.
		if(evt.getSource().equals(_myPropEditor))
        {        
			String s = _myPropEditor.getAsText();
			POLYGONAVGCOMPMETHOD m = POLYGONAVGCOMPMETHOD.fromDescription(s, _workspaceSettings);			
			// For example, "Grid Cell Avg." stores true, "TIN Surface" stores false, and "Use Work
			// Session Setting" matches no constant, so it stores null.
			_workspaceSettings.setGriddedDataPolygonAvgCompMethodUsingGridCellAvg(m==null?null:m.getBooleanEquivalent());
        }
	}		
}
