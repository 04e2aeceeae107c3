/*
 * Exposes three contour drawing options (smoothing on or off, fillet size and fillet point count)
 * as NetBeans node properties bound to one workspace settings object. Each nested property reads
 * through the settings' getLayerControl(), but writes through the layer control returned by
 * CommonSettings.getAssociatedLayerControlObject. When that lookup returns null, the write is
 * dropped without an error. The two integer properties bound their input before storing it.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Only a container for the nested property classes; it holds no state of its own.
 */
public class ContourSettingsEditor 
{	
	public static class SmoothContoursEditor extends PropertySupport.ReadWrite<Boolean>
	{
		public static final String PROPERTYNAME = "ContourSmoothing";
		public static final String PROPERTYDISPLAY = "Smooth Contours";
		public static final String PROPERTYDESCRIPTION = "Smooth Contours";
		/**
		 * The settings are queried on every get and set, so the property shows later changes
		 * instead of a value captured at construction.
		 */
		private final ICommonWorkspaceSettings _workspaceSettings;
		
		public SmoothContoursEditor(ICommonWorkspaceSettings workspaceSettings)
		{
			super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
			_workspaceSettings = workspaceSettings;
		}

		@Override
		public Boolean getValue() throws IllegalAccessException, InvocationTargetException 
		{
			// Reads through getLayerControl(), while setValue writes through the associated layer
			// control lookup.
			return _workspaceSettings.getLayerControl().getContourDisplaySettings().isSmoothContours();
		}

		@Override
		public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException 
		{
			ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
			// With no associated layer control, the new value is discarded silently.
			if(lc!=null)
				lc.getContourDisplaySettings().setSmoothContours(val);
		}	

	}
	
	public static class FilletSizeEditor extends PropertySupport.ReadWrite<Integer>
	{
		public static final String PROPERTYNAME = "FilletSize";
		public static final String PROPERTYDISPLAY = "Fillet Size (0 - 100)";
		public static final String PROPERTYDESCRIPTION = "Size of the fillet used to smooth the contour. Typically 100 is used";
		private final ICommonWorkspaceSettings _workspaceSettings;
		
		public FilletSizeEditor(ICommonWorkspaceSettings workspaceSettings)
		{
			super(PROPERTYNAME, Integer.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
			_workspaceSettings = workspaceSettings;
		}

		@Override
		public Integer getValue() throws IllegalAccessException, InvocationTargetException 
		{
			// Reads the value stored by setValue, which is already clamped into 0..100.
			return _workspaceSettings.getLayerControl().getContourDisplaySettings().getFilletFactor();
		}

		@Override
		public void setValue(Integer val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException 
		{
			ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
			if(lc!=null)
			{
				// Unboxing throws NullPointerException if the editor passes a null Integer.
				int value = (int)val;
				// Clamps into the 0..100 range named in the display text, so 150 is stored as 100
				// and -5 as 0.
				if(value<0) value=0;
				if(value>100) value=100;
				lc.getContourDisplaySettings().setFilletFactor(value);
			}
		}	
	}
	
	
	public static class FilletPointCountEditor extends PropertySupport.ReadWrite<Integer>
	{
		public static final String PROPERTYNAME = "FilletPointCount";
		public static final String PROPERTYDISPLAY = "Fillet Smoothness";
		public static final String PROPERTYDESCRIPTION = "The number of points used to create a contour fillet. "
				+ "More points result in smoother contour lines but at the expense of longer drawing times. "
				+ "Typically a value in the rang of 5-10 gives acceptable results.";
		private final ICommonWorkspaceSettings _workspaceSettings;
		
		public FilletPointCountEditor(ICommonWorkspaceSettings workspaceSettings)
		{
			super(PROPERTYNAME, Integer.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
			_workspaceSettings = workspaceSettings;
		}

		@Override
		public Integer getValue() throws IllegalAccessException, InvocationTargetException 
		{
			// Reads the same contour display settings that setValue writes to, through
			// getLayerControl().
			return _workspaceSettings.getLayerControl().getContourDisplaySettings().getContourFilletPointCount();
		}

		@Override
		public void setValue(Integer val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException 
		{
			ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
			if(lc!=null)
			{
				int value = (int)val;
				// Only a lower bound is enforced: -3 becomes 0, while 50 is stored unchanged.
				if(value<0) value=0;
				lc.getContourDisplaySettings().setContourFilletPointCount(value);
			}
		}	
	}
}
