/*
 * Exposes the image rotation centerpoint choice as a dropdown of ImageRotationCenterpointChoice
 * names, plus a level entry whose wording depends on the settings type. The property listens to
 * its dropdown editor and, weakly, to the workspace settings. Only dropdown events write: the
 * selected text becomes either setRotationCenterpointChoice(null, true) or the matching constant
 * with false. An _inEdit flag blocks re-entrant handling during a write, and setValue is empty
 * because every write goes through propertyChange.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.WorkSession;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class ImageRotationCenterpointTypeEditor extends PropertySupport.ReadWrite<String> implements PropertyChangeListener
{
	private static final String UseProjectSettings = "Use Project Default Setting";
	private static final String UseWorkSession = "Use Work Session Setting";
	public static final String PROPERTYNAME = "ImageRotationCenterpointTypeEditor";
	public static final String PROPERTYDISPLAY = "Image Rotation Centerpoint";
	public static final String PROPERTYDESCRIPTION = "<html>This is used to specify the centerpoint used when rotating a TIN.<html>";
	private final ICommonWorkspaceSettings _workspaceSettings;
	/**
	 * Built once in the constructor with this level's choices.
	 */
	private InPlaceDropdownPropertyEditor _myPropEditor;
	/**
	 * True only while propertyChange is applying a dropdown selection; any propertyChange call
	 * that arrives during that write returns immediately.
	 */
	private boolean _inEdit=false;
	
	
	
	public ImageRotationCenterpointTypeEditor(ICommonWorkspaceSettings workspaceSettings) 
	{
		super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
		_workspaceSettings = workspaceSettings;
		
		String[] choices = getChoices(_workspaceSettings);
		String choice;
		if(_workspaceSettings.isRotationCenterpointChoiceInherited())
		{
			choice = choices[choices.length-1];
		}
		else
		{
			// toString must match the dropdown entries, which getChoices builds from the same
			// toString.
			choice = _workspaceSettings.getRotationCenterpointChoice().toString();
		}
		_myPropEditor = new InPlaceDropdownPropertyEditor(choices, choice, null);
		_myPropEditor.addPropertyChangeListener(this);
		// Settings events reach propertyChange too, but only events whose source is the dropdown
		// lead to a write.
		_workspaceSettings.addWeakPropertyChangeListener(this);
	}

	@Override
	public String getValue() throws IllegalAccessException, InvocationTargetException 
	{
		String[] choices = getChoices(_workspaceSettings);
		String choice;
		if(_workspaceSettings.isRotationCenterpointChoiceInherited())
		{
			choice = choices[choices.length-1];
		}
		else
		{
			choice = _workspaceSettings.getRotationCenterpointChoice().toString();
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
		// Returns before the try block, so the finally clause resets the flag only for the outer
		// call that set it.
		if(_inEdit) return;
		try
		{
			if(evt.getPropertyName()!=null && evt.getPropertyName().equals("imagerotationcenterpointchoicechanged"))
				return;
			
			if(evt.getSource().equals(_myPropEditor))
			{        
				_inEdit = true;
				// Both level labels map to the same inherit request; only one of them appears for
				// a given settings type.
				switch(_myPropEditor.getAsText())
				{
					case UseProjectSettings:
					case UseWorkSession:
						_workspaceSettings.setRotationCenterpointChoice(null, true);break;
					default:
					{
						// Matches by toString and stores that constant with inherited set to
						// false. Unmatched text changes nothing, and the inner break leaves only
						// the for loop.
						for(ICommonWorkspaceSettings.ImageRotationCenterpointChoice c:ICommonWorkspaceSettings.ImageRotationCenterpointChoice.values())
						{
							if(c.toString().equals(_myPropEditor.getAsText()))
							{
								_workspaceSettings.setRotationCenterpointChoice(c, false);break;
							}
						}
						break;
					}
				}			
			}
		}
		finally
		{
			// Reset in finally so that an exception thrown by the settings does not leave later
			// events blocked.
			_inEdit = false;
		}
	}		
	
	
	private String[] getChoices(ICommonWorkspaceSettings _workspaceSettings) 
	{
		String extraChoice;
		// WorkstationManager gets no level entry, a WorkSession defers to the project default, and
		// any other type defers to the work session.
		if(_workspaceSettings instanceof WorkstationManager)
			extraChoice = null;
		else if(_workspaceSettings instanceof WorkSession)
			extraChoice = UseProjectSettings;
		else
			extraChoice = UseWorkSession;
		
		// With n enum constants, the array holds n names, plus one more slot holding the level
		// label last when extraChoice is set.
		String[] values = new String[ICommonWorkspaceSettings.ImageRotationCenterpointChoice.values().length+(extraChoice==null?0:1)];
		for(int i=0;i<ICommonWorkspaceSettings.ImageRotationCenterpointChoice.values().length;i++)
			values[i] = ICommonWorkspaceSettings.ImageRotationCenterpointChoice.values()[i].toString();
		if(extraChoice!=null)
			values[values.length-1] = extraChoice;
		return values;
	}
}
