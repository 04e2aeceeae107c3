/*
 * Exposes a workspace's polygon-average display settings as editable NetBeans node properties:
 * whether averages are shown for each polygon attribute, the labeling font and the primary polygon
 * draw order. Each nested class extends PropertySupport.ReadWrite and reaches the settings through
 * the chain getLayerControl().getPolygonAvgZValuesDisplaySettings() on every read, so nothing is
 * cached between calls except the draw-order dropdown. The font and draw-order writes resolve the
 * layer control through CommonSettings.getAssociatedLayerControlObject instead of getLayerControl.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IDrawPolygonZAttribs;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;

import java.awt.Font;
import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.openide.nodes.PropertySupport;

public class PolygonAveragesSettingsEditor 
{
  /**
   * One instance is made per polygon attribute; the attribute name is kept so getValue and
   * setValue can find that attribute's entry in the draw list.
   */
  public static class ShowBasinsEditor extends PropertySupport.ReadWrite<Boolean>
  {
    public static final String PROPERTYNAME = "ShowBasins";
    public static final String PROPERTYDISPLAY = "Show averages for ";
    public static final String PROPERTYDESCRIPTION = "Show averages in the Map Window for this polygon type";
    private final ICommonWorkspaceSettings _workspaceSettings;
    private final String _attributeName;

    /**
     * Appending the attribute name keeps several instances distinct on one property sheet; for
     * example "Basins" gives "ShowBasins:Basins".
     */
    public static String getPropertyName( String attributeName )
    {
      return PROPERTYNAME + ":" + attributeName;
    }

    public ShowBasinsEditor( ICommonWorkspaceSettings workspaceSettings,
            String attributeName )
    {
      // The display label is the prefix plus the attribute, so "Basins" shows as "Show averages
      // for Basins".
      super( getPropertyName( attributeName ), Boolean.class, 
              PROPERTYDISPLAY + attributeName, PROPERTYDESCRIPTION );
      _workspaceSettings = workspaceSettings;
      _attributeName = attributeName;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException 
    {
      ArrayList<IDrawPolygonZAttribs> drawPolygonZAttribs = 
              _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings().getDrawPolygonZAttribs();
      // Linear search for the first entry whose attribute name matches exactly, using
      // case-sensitive equals.
      for( IDrawPolygonZAttribs dpza : drawPolygonZAttribs )
      {
        if( dpza.getAttributeName().equals( _attributeName ) )
          return dpza.isDraw();
      }
      // An attribute with no stored entry is reported as drawn.
      return true;
    }

    @Override
    public void setValue( Boolean val ) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException 
    {
      ArrayList<IDrawPolygonZAttribs> drawPolygonZAttribs = 
              _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings().getDrawPolygonZAttribs();
      // Only the first matching entry is updated. When no entry matches, the value is not stored
      // and no entry is created, so a later getValue still returns true.
      for( IDrawPolygonZAttribs dpza : drawPolygonZAttribs )
      {
        if( dpza.getAttributeName().equals( _attributeName ) )
        {
          dpza.setDraw(val );
          return;
        }
      }
    }
  }
  
 /**
  * Edits the font used to label polygon averages through the default font property editor that
  * PropertySupport supplies.
  */
 public static class FontSelectionEditor extends PropertySupport.ReadWrite<Font>
  {
    public static final String PROPERTYNAME = "FontForPolygons";
    public static final String PROPERTYDISPLAY = "Labeling font";
    public static final String PROPERTYDESCRIPTION = "Sets the font used for labeling the polycon averages";
    private final ICommonWorkspaceSettings _workspaceSettings;

    public FontSelectionEditor( ICommonWorkspaceSettings workspaceSettings )
    {
      super( PROPERTYNAME, Font.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
      _workspaceSettings = workspaceSettings;
    }

    @Override
    public PropertyEditor getPropertyEditor() 
    {
      return super.getPropertyEditor();
    }
    
    @Override
    public Font getValue() throws IllegalAccessException, IllegalArgumentException, InvocationTargetException 
    {
      Font font = _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings().getFont();
      // A missing font is shown as a plain 10-point font in the default family. That default is
      // only returned and is not written back to the settings.
      if( font == null )
        font = new Font(null, Font.PLAIN, 10);
      return font;
    }
  
    @Override
    public void setValue( Font font ) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException 
    {
      ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings) ;
      lc.getPolygonAvgZValuesDisplaySettings().setFont( font );
    }
 
  }
  
 
  /**
   * Edits the primary polygon draw order as a description string chosen from a dropdown.
   */
  public static class DrawOrderEditor extends PropertySupport.ReadWrite<String>
  {
    public static final String PROPERTYNAME = "PolygonDrawOrder";
    public static final String PROPERTYDISPLAY = "Polygon Draw Order";
    public static final String PROPERTYDESCRIPTION = "Sets if polygon drawing is controlled by attribute order or natural order.";
    private final ICommonWorkspaceSettings _workspaceSettings;
    private InPlaceDropdownPropertyEditor _drawOrderEditor;

    public DrawOrderEditor( ICommonWorkspaceSettings workspaceSettings )
    {
      super( PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION );
      _workspaceSettings = workspaceSettings;
      // The dropdown's choices and initial selection are read once, here, from the draw order
      // current at construction. They are not rebuilt if the settings change later.
      _drawOrderEditor = new InPlaceDropdownPropertyEditor(
              _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings().getPrimaryPolygonDrawOrder().getDescriptions(),
              _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings().getPrimaryPolygonDrawOrder().getDescription(),
              null );
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException 
    {
      return _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings().getPrimaryPolygonDrawOrder().getDescription();
    }
  
    @Override
    public void setValue( String val ) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException 
    {
      ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings) ;
      // The chosen description string is passed as is, and the setter is left to turn it into a
      // draw order.
      lc.getPolygonAvgZValuesDisplaySettings().setPrimaryPolygonDrawOrder( val );
    }
  
    @Override
    public PropertyEditor getPropertyEditor()
    {
      return _drawOrderEditor;
    }   
  }
 
}
