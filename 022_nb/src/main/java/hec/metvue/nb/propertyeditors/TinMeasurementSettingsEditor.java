/*
 * Exposes eight property-sheet entries for the TIN z-value (gage measurement) display settings
 * under a workspace's layer control. These include toggles for gage names, gage amounts,
 * scale-colored labels, ignoring palette transparency and ignoring the label background. The
 * others cover the label background color, the label foreground color and the label font. Like the
 * grid editors, each nested class holds only the workspace it was built with. It reads through
 * getLayerControl().getTinZValuesDisplaySettings() on every call and writes through the layer
 * control object that CommonSettings associates with that workspace. None of them keeps a copy of
 * the value.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Serves only as a container for the nested editors, with no state of its own.
 */
public class TinMeasurementSettingsEditor {

   /**
    * Boolean entry for whether gage names appear on the map; true means names are shown.
    */
   public static class ShowGageNameEditor extends PropertySupport.ReadWrite<Boolean> {

      public static final String PROPERTYNAME = "GageName";
      public static final String PROPERTYDISPLAY = "Show Gage Names";
      public static final String PROPERTYDESCRIPTION = "If checked, the gage names will be shown.";
      /**
       * Fixed at construction and used by both accessors; every editor in this file keeps the same
       * kind of reference.
       */
      private final ICommonWorkspaceSettings _workspaceSettings;

      public ShowGageNameEditor(ICommonWorkspaceSettings workspaceSettings) {
         super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
         _workspaceSettings = workspaceSettings;
      }

      @Override
      public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
         // Reads the z-value display settings, not the grid display settings used by
         // TinGridSettingsEditor.
         return _workspaceSettings.getLayerControl().getTinZValuesDisplaySettings().isShowGageName();
      }

      @Override
      public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
         // Writes through the associated layer control rather than the getLayerControl() chain
         // that getValue uses; keep both lookups in step if either changes.
         ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
         lc.getTinZValuesDisplaySettings().setShowGageName(val);
      }
   }

   /**
    * Boolean entry for whether the gage measurement values appear next to each gage.
    */
   public static class ShowGageAmountEditor extends PropertySupport.ReadWrite<Boolean> {

      public static final String PROPERTYNAME = "GageAmount";
      public static final String PROPERTYDISPLAY = "Show Gage Amount";
      public static final String PROPERTYDESCRIPTION = "If checked, the gage measurements will be shown.";
      private final ICommonWorkspaceSettings _workspaceSettings;

      public ShowGageAmountEditor(ICommonWorkspaceSettings workspaceSettings) {
         super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
         _workspaceSettings = workspaceSettings;
      }

      @Override
      public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
         // Returns the current flag from the z-value display settings on each call.
         return _workspaceSettings.getLayerControl().getTinZValuesDisplaySettings().isShowGageAmount();
      }

      @Override
      public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
         // Stores the flag through the associated layer control, like the other setters here.
         ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
         lc.getTinZValuesDisplaySettings().setShowGageAmount(val);
      }

   }

   /**
    * Boolean entry that ties the gage label font color to the color scale instead of a fixed
    * foreground color.
    */
   public static class GageLabelFollowsScaleColor extends PropertySupport.ReadWrite<Boolean> {

      public static final String PROPERTYNAME = "GageLabelScaleColor";
      public static final String PROPERTYDISPLAY = "Label Color Follows Scale";
      public static final String PROPERTYDESCRIPTION = "If checked, the gage label font will follow the scale color.";
      private final ICommonWorkspaceSettings _workspaceSettings;

      public GageLabelFollowsScaleColor(ICommonWorkspaceSettings workspaceSettings) {
         super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
         _workspaceSettings = workspaceSettings;
      }

      @Override
      public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
         // Reads the scale-color flag fresh each time the sheet asks.
         return _workspaceSettings.getLayerControl().getTinZValuesDisplaySettings().isGageLabelFollowsScaleColor();
      }

      @Override
      public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
         // Writes the scale-color flag to the z-value display settings found through the
         // associated layer control.
         ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
         lc.getTinZValuesDisplaySettings().setGageLabelFollowsScaleColor(val);
      }

   }

   /**
    * Boolean entry worded as a negative: true means the alpha part of the palette's color levels
    * is dropped, so a checked box turns transparency off.
    */
   public static class PaletteTransparencyEditor extends PropertySupport.ReadWrite<Boolean> {

      public static final String PROPERTYNAME = "PaletteTransparency";
      public static final String PROPERTYDISPLAY = "Ignore Palette Transparency";
      public static final String PROPERTYDESCRIPTION = "If checked, the transparency portion of the color levels is not used.";
      private final ICommonWorkspaceSettings _workspaceSettings;

      public PaletteTransparencyEditor(ICommonWorkspaceSettings workspaceSettings) {
         super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
         _workspaceSettings = workspaceSettings;
      }

      @Override
      public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
         // Reads the ignore flag itself, so true here means transparency is not used.
         return _workspaceSettings.getLayerControl().getTinZValuesDisplaySettings().isIgnorePaletteTransparency();
      }

      @Override
      public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
         // Passes the flag through unchanged, keeping the same negative sense as getValue.
         ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
         lc.getTinZValuesDisplaySettings().setIgnorePaletteTransparency(val);
      }

   }


   /**
    * Boolean entry whose true value removes the label background; it maps to the settings'
    * ignore-background flag rather than to a color.
    */
   public static class IgnoreBackgroundLabelColorEditor extends PropertySupport.ReadWrite<Boolean> {

      public static final String PROPERTYNAME = "PaletteTransparency";
      public static final String PROPERTYDISPLAY = "Ignore Label Background Color";
      public static final String PROPERTYDESCRIPTION = "If checked, the background color for the label is removed.";
      private final ICommonWorkspaceSettings _workspaceSettings;

      public IgnoreBackgroundLabelColorEditor(ICommonWorkspaceSettings workspaceSettings) {
         super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
         _workspaceSettings = workspaceSettings;
      }

      @Override
      public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
         // Reads the ignore-background flag, so true means no background is drawn behind labels.
         return _workspaceSettings.getLayerControl().getTinZValuesDisplaySettings().isIgnoreBackgroundColor();
      }

      @Override
      public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
         // Stores the flag through the associated layer control.
         ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
         lc.getTinZValuesDisplaySettings().setIgnoreBackgroundColor(val);
      }

   }

   /**
    * Color entry for the fill behind gage label text; the ignore-background toggle above decides
    * whether this fill is removed.
    */
   public static class BackgroundLabelColorEditor extends PropertySupport.ReadWrite<Color> {

      public static final String PROPERTYNAME = "BackgroundColor";
      public static final String PROPERTYDISPLAY = "Gage Label Background Color";
      public static final String PROPERTYDESCRIPTION = "Select the background color for the label text";
      private final ICommonWorkspaceSettings _workspaceSettings;

      public BackgroundLabelColorEditor(ICommonWorkspaceSettings workspaceSettings) {
         super(PROPERTYNAME, Color.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
         _workspaceSettings = workspaceSettings;
      }

      @Override
      public Color getValue() throws IllegalAccessException, InvocationTargetException {
         // Returns the stored background Color from the z-value display settings.
         return _workspaceSettings.getLayerControl().getTinZValuesDisplaySettings().getBackgroundLabelColor();
      }

      @Override
      public void setValue(Color val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
         // Writes the chosen background color through the associated layer control.
         ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
         lc.getTinZValuesDisplaySettings().setBackgroundLabelColor(val);
      }

   }

   /**
    * Color entry for the gage label text itself.
    */
   public static class ForegroundLabelColorEditor extends PropertySupport.ReadWrite<Color> {

      public static final String PROPERTYNAME = "ForegroundColor";
      public static final String PROPERTYDISPLAY = "Gage Label Foreground Color";
      public static final String PROPERTYDESCRIPTION = "Select the Foreground color for the label text";
      private final ICommonWorkspaceSettings _workspaceSettings;

      public ForegroundLabelColorEditor(ICommonWorkspaceSettings workspaceSettings) {
         super(PROPERTYNAME, Color.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
         _workspaceSettings = workspaceSettings;
      }

      @Override
      public Color getValue() throws IllegalAccessException, InvocationTargetException {
         // Reads the foreground color each call, with no caching.
         return _workspaceSettings.getLayerControl().getTinZValuesDisplaySettings().getForegroundLabelColor();
      }

      @Override
      public void setValue(Color val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
         // Stores the foreground color on the z-value display settings.
         ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
         lc.getTinZValuesDisplaySettings().setForegroundLabelColor(val);
      }

   }

   /**
    * Font entry for gage labels; typing it as Font lets the sheet offer its font picker.
    */
   public static class FontEditor extends PropertySupport.ReadWrite<Font> {

      public static final String PROPERTYNAME = "LabelFont";
      public static final String PROPERTYDISPLAY = "Labeling Font";
      public static final String PROPERTYDESCRIPTION = "Select the font for the gage labels.";
      private final ICommonWorkspaceSettings _workspaceSettings;

      public FontEditor(ICommonWorkspaceSettings workspaceSettings) {
         super(PROPERTYNAME, Font.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
         _workspaceSettings = workspaceSettings;
      }

      @Override
      public Font getValue() throws IllegalAccessException, InvocationTargetException {
         // Returns the stored Font object from the z-value display settings.
         return _workspaceSettings.getLayerControl().getTinZValuesDisplaySettings().getFont();
      }

      @Override
      public void setValue(Font val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
         // Writes the chosen font through the associated layer control, the last of the write
         // paths that share this pattern.
         ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
         lc.getTinZValuesDisplaySettings().setFont(val);
      }

   }

}
