/*
 * Provides the "Display Units" property for TIN Z values, whose dropdown lists every unit that the
 * current Z units can convert to within the project's unit system, each replaced by its preferred
 * alias where one exists. A selection reaches the workspace through the dropdown's change events
 * or its setAsText, not through setValue. The class also listens to the workspace, and a
 * "unitsystemchanged" event makes the dropdown notify its listeners again. The dropdown recomputes
 * its tags on every getTags call, so a changed TIN or unit system shows without rebuilding the
 * editor.
 */
package hec.metvue.nb.propertyeditors;

import hec.data.Units;
import hec.data.UnitsConversionException;
import hec.metvue.util.UnitAliasFactory;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.UnitConversion;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.openide.nodes.PropertySupport;

public class PreferredDisplayUnitsEditor  extends PropertySupport.ReadWrite<String>
        implements PropertyChangeListener
{
  public static final String PROPERTYNAME = "PreferredDisplayUnitsEditor";
  public static final String PROPERTYDISPLAY = "Display Units";
  public static final String PROPERTYDESCRIPTION = "Set the units to display TIN Z values";  
  
  
  private final ICommonWorkspaceSettings _workspaceSettings;
  private final InPlaceDropdownPropertyEditor _unitsPropEditor;
  private final IWorkstationManager _workstationManager;

  public PreferredDisplayUnitsEditor( IWorkstationManager workstationManager, ICommonWorkspaceSettings workspaceSettings )
  {
    super( PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION );
    _workspaceSettings = workspaceSettings;
    _workstationManager = workstationManager;
 
    // The options and default given here only seed the editor; the subclass overrides getTags and
    // getAsText to read live values.
    _unitsPropEditor = new MyInPlaceDropdownPropertyEditor(
            getDisplayOptions(),
            _workspaceSettings.getPreferredDisplayUnits(),
            null );
    // Without this registration a dropdown selection would never reach the workspace, since
    // setValue stores nothing.
    _unitsPropEditor.addPropertyChangeListener(this  );

    // Registering with the workspace is what delivers the unit-system event handled in
    // propertyChange.
    _workspaceSettings.addWeakPropertyChangeListener(this);
  }

  @Override
  public String getValue() throws IllegalAccessException, InvocationTargetException 
  {
    return _workspaceSettings.getPreferredDisplayUnits();
  }

  @Override
  public void setValue( String val ) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException 
  {
    // the selection is stored through the property editor's change events
  }

  @Override
  public PropertyEditor getPropertyEditor()
  {
    return _unitsPropEditor;
  }

  @Override
  public void propertyChange( PropertyChangeEvent evt )
  {
    // The event name is checked first and null-safely, so a unit-system change refreshes the
    // options whatever the event's source.
    if( evt.getPropertyName() != null && evt.getPropertyName().equals( "unitsystemchanged" ) )
    {
      updateDisplayOptions();
    }
    else if( evt.getSource().equals( _unitsPropEditor) )
    {
      String s = _unitsPropEditor.getAsText();
      // A write happens only when the text differs from the stored preference, so an event that
      // repeats the current value causes no further set.
      if( s != null && !s.equals( _workspaceSettings.getPreferredDisplayUnits()))
      {
        _workspaceSettings.setPreferredDisplayUnits( s );
      }
    }
  }
  
  /**
   * Find the system units for the active project.
   * Convert it to an enum or set the default to english
   * @return String the HEC unit family
   */
  private String getProjectUnitSystem( )
  {
    UnitConversion.UNITFAMILY us = null;
    try
    {
      // If the lookup throws, the error is logged as severe and null is returned; a null unit
      // system instead falls back to english.
      us = _workstationManager.getUnitSystem();
    }
    catch( Exception e )
    {
      MetVueLogger.log( PreferredDisplayUnitsEditor.class.getName(), 
              _workstationManager.getDescriptiveName(), 
              Level.SEVERE, "", e );
      return null;
    }
    if( us == null )
      us = UnitConversion.UNITFAMILY.english;
    return us.getHecEquivName();
  }

  private List<String> getDisplayOptionsAsList( )
  {
    // With no known current units there is nothing to convert from, so the dropdown is left empty.
    if( getCurrentUnits() == null )
    {
      return Collections.emptyList();
    }
    //todo: The current units need to come from the level manager or such, not always the TIN,
    // once we can select multiple data types it won't work any longer
    List<String> retval = Units.getAllUnitsThatCanConvertTo( getCurrentUnits(),
            getProjectUnitSystem() );
    // Each unit is replaced in place by its preferred alias, and units without an alias are left
    // unchanged.
    for( int i = 0; i < retval.size(); i++ )
    {
      String preferredUnits = UnitAliasFactory.getPreferredUnits( retval.get(i) );
      if( preferredUnits != null )
        retval.set( i, UnitAliasFactory.getPreferredUnits( retval.get( i ) ) );
    }
    return retval;
  }
  
  private String getCurrentUnits()
  {    
    // A current TIN provides the Z units directly.
    ITINGrid tin = _workspaceSettings.getTinProviderManager().getTinGrid( false, false, false, false );
    ITINMetaData header = null;
    if( tin != null )
    {      
      header = tin.getTINMetaData();
      return header.getZUnits();
    }
    else
    {
      try
      {
        // With no TIN, inches expressed in the project's unit system stand in for the current
        // units. If that conversion fails, plain "in" is used.
        return Units.getUnitsInUnitSystem(getProjectUnitSystem(), "in");
      }
      catch( UnitsConversionException ex )
      {
        return "in";
      }
    }
  }
  private String[] getDisplayOptions()
  {
    List<String> list = getDisplayOptionsAsList();
    return list.toArray( new String[list.size()] );
  }
  private void updateDisplayOptions()
  {
    // Listeners of the dropdown, including this class, are told to re-read it, which picks up the
    // recomputed tags.
    _unitsPropEditor.firePropertyChange();
  }
  /**
   * Overrides the dropdown so its tags and text come from the workspace on each call instead of
   * from the values passed at construction.
   */
  private class MyInPlaceDropdownPropertyEditor extends InPlaceDropdownPropertyEditor
  {

    public MyInPlaceDropdownPropertyEditor( String[] values,
            String defaultValue, PropertyEditorSupport externalCustomEditor )
    {
      super( values, defaultValue, externalCustomEditor );
    }

    @Override
    public String[] getTags()
    {
      return getDisplayOptions();
    }

    @Override
    public String getAsText()
    {
      // no preferred units set yet; fall back to the current units
      String units = _workspaceSettings.getPreferredDisplayUnits();
      if( units == null )
        units = getCurrentUnits();
      
      return units;
    }

    @Override
    public void setAsText( String text ) throws IllegalArgumentException
    {
      // Writes straight to the workspace without an equality check, and getAsText later reads the
      // value back from there.
      _workspaceSettings.setPreferredDisplayUnits(text);
    }
  }    
}
