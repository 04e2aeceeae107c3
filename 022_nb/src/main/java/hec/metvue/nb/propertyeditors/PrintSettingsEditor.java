/*
 * Groups NetBeans node properties for the printing options held by an IWorkstationManager:
 * black/white switching, title and legend toggles, title font colour, border colour, title font
 * and border width. Every class except the black/white switch forwards getValue and setValue
 * one-to-one to the matching getter and setter on the manager, so the property sheet always shows
 * the manager's current state. The black/white switch uses a dropdown, and that dropdown's change
 * events perform the write, so its setValue stores nothing.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class PrintSettingsEditor
{

  /**
   * Edits the print-time black/white switching mode as the name of an
   * IWorkstationManager.SwitchBlackAndWhite constant.
   */
  public static class BlackAndWhiteSwitchingEditor extends
          PropertySupport.ReadWrite<String>
          implements PropertyChangeListener
  {

    public static final String PROPERTYNAME = "BlackWhiteSwitching";
    public static final String PROPERTYDISPLAY = "Switch Black/White";
    public static final String PROPERTYDESCRIPTION = "Switch Black and White when printing. Usually used when "
            + "map background is black on screen.";
    private final IWorkstationManager _workstationSettings;
    private InPlaceDropdownPropertyEditor _bwPropEditor;

    public BlackAndWhiteSwitchingEditor( IWorkstationManager workstationSettings )
    {
      super( PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION );
      _workstationSettings = workstationSettings;
      // The options are the enum's names, and getValue reports name() while propertyChange parses
      // with valueOf. Selections therefore have to be exact constant names.
      _bwPropEditor = new InPlaceDropdownPropertyEditor(
              IWorkstationManager.SwitchBlackAndWhite.getNames(),
              _workstationSettings.getPrintingSwitchBlackAndWhite().toString(),
              null );
      // The class listens to its own dropdown, so a selection is stored as soon as the editor
      // reports a change.
      _bwPropEditor.addPropertyChangeListener( this );
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException
    {
      return _workstationSettings.getPrintingSwitchBlackAndWhite().name();
    }

    @Override
    public void setValue( String val ) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
    {
    }

    @Override
    public PropertyEditor getPropertyEditor()
    {
      return _bwPropEditor;
    }

    @Override
    public void propertyChange( PropertyChangeEvent evt )
    {
      // Every event from the dropdown re-reads its text. Enum valueOf throws
      // IllegalArgumentException for text that matches no constant, and a null text is skipped.
      String s = _bwPropEditor.getAsText();
      if( s != null )
      {
        _workstationSettings.setPrintingSwitchBlackAndWhite( IWorkstationManager.SwitchBlackAndWhite.valueOf( s ) );
      }
    }

  }

  /**
   * Toggles whether the title is placed on the printed image; reads and writes go directly to the
   * manager.
   */
  public static class AddTitleEditor extends PropertySupport.ReadWrite<Boolean>
  {
    public static final String PROPERTYNAME = "AddTItle";
    public static final String PROPERTYDISPLAY = "Show Title";
    public static final String PROPERTYDESCRIPTION = "Places the title, normally in the titlebar at the top of the printed image";
    private final IWorkstationManager _workstationSettings;

    public AddTitleEditor( IWorkstationManager workstationSettings )
    {
      super( PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION );
      _workstationSettings = workstationSettings;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException
    {
      return _workstationSettings.isPrintingAddTitle();
    }

    @Override
    public void setValue( Boolean val ) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
    {
      _workstationSettings.setPrintingAddTitle( val );
    }

  }

  /**
   * Toggles whether the legend is printed in its relative position, forwarding both directions to
   * the manager.
   */
  public static class IncludeLegendEditor extends PropertySupport.ReadWrite<Boolean>
  {
    public static final String PROPERTYNAME = "IncludeLegend";
    public static final String PROPERTYDISPLAY = "Show Legend";
    public static final String PROPERTYDESCRIPTION = "Places the legend in its relative position when printing";
    private final IWorkstationManager _workstationSettings;

    public IncludeLegendEditor( IWorkstationManager workstationSettings )
    {
      super( PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION );
      _workstationSettings = workstationSettings;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException
    {
      return _workstationSettings.isPrintingIncludeLegend();
    }

    @Override
    public void setValue( Boolean val ) throws IllegalAccessException,
            IllegalArgumentException, InvocationTargetException
    {
      _workstationSettings.setPrintingIncludeLegend( val );
    }

  }

  /**
   * Edits the title font colour through the default colour editor, passing the chosen Color
   * straight to the manager.
   */
  public static class TitleFontColorEditor extends
          PropertySupport.ReadWrite<Color>
  {
    public static final String PROPERYTNAME = "TitleFontColorEditor";
    public static final String PROPERYDISPLAY = "Title Font Color";
    public static final String PROPERYDESCRIPTION = "Set the font color for the title";
    private final IWorkstationManager _workstationSettings;

    public TitleFontColorEditor( IWorkstationManager workstationSettings )
    {
      super( PROPERYTNAME, Color.class, PROPERYDISPLAY, PROPERYDESCRIPTION );
      _workstationSettings = workstationSettings;
    }

    @Override
    public Color getValue() throws IllegalAccessException, InvocationTargetException
    {
      return _workstationSettings.getPrintingFontColor();
    }

    @Override
    public void setValue( Color val ) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
    {
      _workstationSettings.setPrintingFontColor( val );
    }

  }

  /**
   * Edits the colour of the border drawn around the printed Map Window.
   */
  public static class BorderColorEditor extends PropertySupport.ReadWrite<Color>
  {
    public static final String PROPERYTNAME = "BorderColorEditor";
    public static final String PROPERYDISPLAY = "Border Color";
    public static final String PROPERYDESCRIPTION = "Set the border color for the Map Window border.";
    private final IWorkstationManager _workstationSettings;

    public BorderColorEditor( IWorkstationManager workstationSettings )
    {
      super( PROPERYTNAME, Color.class, PROPERYDISPLAY, PROPERYDESCRIPTION );
      _workstationSettings = workstationSettings;
    }

    @Override
    public Color getValue() throws IllegalAccessException, InvocationTargetException
    {
      return _workstationSettings.getPrintingBorderColor();
    }

    @Override
    public void setValue( Color val ) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
    {
      _workstationSettings.setPrintingBorderColor( val );
    }

  }

  /**
   * Edits the printed title font with the default font editor, using the name, label and
   * description constants declared in this class.
   */
  public static class TitleFontEditor extends PropertySupport.ReadWrite<Font>
  {
    public static final String PROPERTYNAME = "FontForPolygons";
    public static final String PROPERTYDISPLAY = "Labeling font";
    public static final String PROPERTYDESCRIPTION = "Sets the font used for labeling the polycon averages";
    private final IWorkstationManager _workstationSettings;

    public TitleFontEditor( IWorkstationManager workstationSettings )
    {
      super( PROPERTYNAME, Font.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION );
      _workstationSettings = workstationSettings;
    }

    @Override
    public PropertyEditor getPropertyEditor()
    {
      return super.getPropertyEditor();
    }

    @Override
    public Font getValue() throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
    {
      Font font = _workstationSettings.getPrintingTitleFont();
      // A missing title font is shown as a plain 10-point font in the default family. It is not
      // saved unless the user then sets a value.
      if( font == null )
        font = new Font( null, Font.PLAIN, 10 );
      return font;
    }

    @Override
    public void setValue( Font font ) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
    {
      _workstationSettings.setPrintingTitleFont( font );
    }

  }

  /**
   * Edits the printed border width as an Integer. No range check is made here, so whatever the
   * sheet supplies, including zero or negative values, is forwarded to the manager.
   */
  public static class BorderWidthEditor extends
          PropertySupport.ReadWrite<Integer>
  {
    public static final String PROPERTYNAME = "BorderWidth";
    public static final String PROPERTYDISPLAY = "Border Width";
    public static final String PROPERTYDESCRIPTION = "Place a border of this width around the map window(s).";
    private final IWorkstationManager _workstationSettings;

    public BorderWidthEditor( IWorkstationManager workstationSettings )
    {
      super( PROPERTYNAME, Integer.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION );
      _workstationSettings = workstationSettings;
    }

    @Override
    public Integer getValue() throws IllegalAccessException, InvocationTargetException
    {
      return _workstationSettings.getPrintingBorderWidth();
    }

    @Override
    public void setValue( Integer val ) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
    {
      _workstationSettings.setPrintingBorderWidth( val );
    }

  }
}
