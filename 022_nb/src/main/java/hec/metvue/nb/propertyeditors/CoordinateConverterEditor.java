/*
 * Shows the workspace map projection as a read-only node property that is edited through a custom
 * dialog instead of inline text. A single inner editor is built with the property, registered as a
 * weak listener on the workspace settings, and returned by getPropertyEditor. That editor builds a
 * MapProjectionSelectionDialog on first request, listens to it, and copies the dialog's converter
 * into the settings when the dialog fires "coordinateConverterUpdate". Reads on both the property
 * and its editor go straight to the workspace settings, so neither keeps its own copy of the
 * projection.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.conversion.CoordinateConversionFactory;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.gui.coordinatesystems.MapProjectionSelectionDialog;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.windows.WindowManager;

public class CoordinateConverterEditor extends PropertySupport.ReadOnly<ICoordinateConversion>
{
	public static final String PROPERTYNAME = "CoordinateConverter";
	public static final String PROPERTYDISPLAY = "Map Projection";
	public static final String PROPERTYDESCRIPTION = "Sets the map projection used for display of the data.";
	private final ICommonWorkspaceSettings _workspaceSettings;
	/**
	 * Held in a field, so the instance passed to addWeakPropertyChangeListener stays strongly
	 * referenced for as long as this property exists.
	 */
	private MyCoordinateConverterWrapper _myCoordinateConverterWrapper=null;

	public CoordinateConverterEditor(ICommonWorkspaceSettings workspaceSettings) 
	{
		super(PROPERTYNAME, ICoordinateConversion.class, PROPERTYDISPLAY,PROPERTYDESCRIPTION);
		_workspaceSettings = workspaceSettings;
		_myCoordinateConverterWrapper = new MyCoordinateConverterWrapper(_workspaceSettings);
		_workspaceSettings.addWeakPropertyChangeListener(_myCoordinateConverterWrapper);
	}

	@Override
	public ICoordinateConversion getValue() throws IllegalAccessException,InvocationTargetException {
		// Returns whatever converter the workspace settings hold at the moment of the call.
		return _workspaceSettings.getMapProjectionCoordinateConverter();
	}

	@Override
	public void setValue(ICoordinateConversion val)throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// Overrides the ReadOnly base so that programmatic writes still reach the workspace
		// settings.
		_workspaceSettings.setMapProjectionCoordinateConverter(val);
	}
	

		
	@Override
	public PropertyEditor getPropertyEditor()
	{
		try
		{
			// A wrapper created here is not registered with the workspace settings, unlike the one
			// the constructor builds.
			if(_myCoordinateConverterWrapper == null)
				_myCoordinateConverterWrapper = new MyCoordinateConverterWrapper(_workspaceSettings);
			
			return _myCoordinateConverterWrapper;
		}
		catch(Exception e)
		{
			// Any failure falls back to the default editor for the property type.
			return super.getPropertyEditor();
		}		
	}
	
	
	
	private class MyCoordinateConverterWrapper extends PropertyEditorSupport implements PropertyChangeListener
	{
	
		final ICommonWorkspaceSettings _workspaceSettings;
		/**
		 * Created on first getCustomEditor call; until then setValue returns immediately.
		 */
		MapProjectionSelectionDialog _mapProjectionSelectionPanel;
		
		
		public MyCoordinateConverterWrapper(ICommonWorkspaceSettings workspaceSettings) {		
		
			_workspaceSettings = workspaceSettings;
		}

		
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Only the dialog's converter update event is acted on; every other event name is
			// ignored.
			if("coordinateConverterUpdate".equals(evt.getPropertyName()))
			{				
				_workspaceSettings.setMapProjectionCoordinateConverter(((MapProjectionSelectionDialog)getCustomEditor()).getCoordinateConverter());						
			}
		}
		
		@Override
		public String getAsText()
		{
			// The property sheet shows the converter's toString as its text.
			return( ((ICoordinateConversion)getValue()).toString());
		}
		
		@Override
		public void setAsText(String text) throws IllegalArgumentException
		{
			// The factory resolves the text to a converter, and the result goes through setValue,
			// so this has no effect before the dialog exists.
			ICoordinateConversion coordinateConverter = CoordinateConversionFactory.getCoordinateConverter(text);
			setValue(coordinateConverter);
		}
	
		
		/**
		 * Reads the workspace settings instead of the PropertyEditorSupport stored value, which
		 * this class never sets because setValue does not call super.
		 */
		@Override
		public Object getValue()
		{	
			return _workspaceSettings.getMapProjectionCoordinateConverter();
		}
		
		@Override
		public void setValue(Object value)
		{
			if (_mapProjectionSelectionPanel == null) return;		
			
			// Exit option 0 stores getValue() into the workspace settings; any other option shows
			// the passed value in the dialog instead. In both cases the option is reset
			// afterwards, so the next call starts from a fresh state.
			if(_mapProjectionSelectionPanel.getExitOption() == 0)	
			{					
				_workspaceSettings.setMapProjectionCoordinateConverter((ICoordinateConversion)getValue());									
			}
			else 
			{	
				_mapProjectionSelectionPanel.setCoordinateConverter((ICoordinateConversion)value);
				
			}
			_mapProjectionSelectionPanel.resetExitOption();
		}
		
		@Override
		public Component getCustomEditor()
		{
			if(_mapProjectionSelectionPanel==null)
			{
				// A modal dialog owned by the main window, seeded with the current projection, the
				// adjust-for-data flag, the coordinate system manager and the project directory.
				// It is built once and reused.
				_mapProjectionSelectionPanel = new MapProjectionSelectionDialog(
					WindowManager.getDefault().getMainWindow(), true, 
					WorkstationManager.getWorkstationManager().getCoordinateSystemManager(), 
					_workspaceSettings.getMapProjectionCoordinateConverter(),
					_workspaceSettings.isProjectionCoordinatesAdjustedForData(),
					WorkstationManager.getWorkstationManager().getProjectDirectory());
				// This registration routes the dialog's events to propertyChange above.
				_mapProjectionSelectionPanel.addPropertyChangeListener(this);
			}
			// The dialog is repositioned on every request, not only when it is created.
			_mapProjectionSelectionPanel.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
			_mapProjectionSelectionPanel.setCoordinateConverter(_workspaceSettings.getMapProjectionCoordinateConverter()); // refresh the converter shown on the panel each time the editor is requested
			return _mapProjectionSelectionPanel;
		}
		
		@Override
		public boolean supportsCustomEditor()
		{
			// Returning true makes the property sheet open the dialog from getCustomEditor.
			return true;
		}
	}
}
