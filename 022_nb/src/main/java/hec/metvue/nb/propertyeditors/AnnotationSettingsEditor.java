/*
 * Exposes the annotation autosave flag as a read/write Boolean property on a property sheet. Reads
 * and writes go straight through the workspace settings' layer control to its annotation display
 * settings, so the property keeps no copy of the value.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class AnnotationSettingsEditor {
	public static class AutosaveAnnotationEditor extends PropertySupport.ReadWrite<Boolean> {
		public static final String PROPERYTNAME = "AutosaveAnnotationEditor";
		public static final String PROPERYDISPLAY = "Automatic Annotation Saving";
		public static final String PROPERYDESCRIPTION = "Automatically saves the annotation objects to file after user edits.";
		
		private final ICommonWorkspaceSettings _workstationSettings;

		public AutosaveAnnotationEditor(ICommonWorkspaceSettings workstationSettings)
		{
			super(AutosaveAnnotationEditor.PROPERYTNAME, Boolean.class, 
					AutosaveAnnotationEditor.PROPERYDISPLAY, 
					AutosaveAnnotationEditor.PROPERYDESCRIPTION);
			_workstationSettings = workstationSettings;
		}

		@Override
		public Boolean getValue() throws IllegalAccessException, InvocationTargetException
		{
			// The value is fetched anew on each call, so a change made elsewhere to the annotation
			// settings shows up the next time the sheet asks.
			return _workstationSettings.getLayerControl().getAnnotationDisplaySettings().isAutosaveEnabled();	
		}

		@Override
		public void setValue(Boolean val) throws IllegalAccessException, 
		IllegalArgumentException, InvocationTargetException
		{
			_workstationSettings.getLayerControl().getAnnotationDisplaySettings().setAutosaveEnabled(val);
		}
		
	}
}
