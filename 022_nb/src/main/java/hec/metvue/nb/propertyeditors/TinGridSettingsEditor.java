/*
 * Exposes four property-sheet entries for the TIN grid display settings held under a workspace's
 * layer control: a sparse-search-grid toggle, the grid line width, the missing-value color and the
 * grid line color. Each nested editor keeps the workspace settings it was built with and stores no
 * value of its own. Reads walk from that workspace through getLayerControl() to the TIN grid
 * display settings on every call. Writes instead go through the layer control object that
 * CommonSettings associates with the same workspace.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Acts only as a container for the nested editors; it has no fields or methods of its own.
 */
public class TinGridSettingsEditor {

   /**
    * Boolean entry for whether sparse search grids are drawn; the three constants are handed to
    * the PropertySupport constructor as the property key, the label and the tooltip text.
    */
   public static class ShowSparseSearchGridsEditor extends PropertySupport.ReadWrite<Boolean> {

      public static final String PROPERTYNAME = "ShowSparseSearchGrids";
      public static final String PROPERTYDISPLAY = "Show Sparse Search Grids";
      public static final String PROPERTYDESCRIPTION = "If checked, the sparse search grids are shown.";
      /**
       * Fixed at construction; both getValue and setValue start from this object, so it must not
       * be null when the sheet first reads or writes.
       */
      private final ICommonWorkspaceSettings _workspaceSettings;

      public ShowSparseSearchGridsEditor(ICommonWorkspaceSettings workspaceSettings) {
         super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
         _workspaceSettings = workspaceSettings;
      }

      @Override
      public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
         // Looked up fresh on each call rather than cached, so the sheet shows whatever the
         // settings hold at that moment.
         return _workspaceSettings.getLayerControl().getTinGridDisplaySettings().isShowSparseSearchGrids();
      }

      @Override
      public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
         // The write path differs from the read path in getValue; if either lookup is changed,
         // change the other too, or a value set here may not be the one read back.
         ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
         lc.getTinGridDisplaySettings().setShowSparseSearchGrids(val);
      }

   }

   /**
    * Integer entry for the grid line width; the value goes to the display settings exactly as the
    * sheet supplies it.
    */
   public static class LineWidthEditor extends PropertySupport.ReadWrite<Integer> {

      public static final String PROPERTYNAME = "LineWidth";
      public static final String PROPERTYDISPLAY = "Grid Line Width";
      public static final String PROPERTYDESCRIPTION = "Set the line width of the grid.";
      private final ICommonWorkspaceSettings _workspaceSettings;

      public LineWidthEditor(ICommonWorkspaceSettings workspaceSettings) {
         super(PROPERTYNAME, Integer.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
         _workspaceSettings = workspaceSettings;
      }

      @Override
      public Integer getValue() throws IllegalAccessException, InvocationTargetException {
         // Reads through getLayerControl(), the same chain as the other grid editors.
         return _workspaceSettings.getLayerControl().getTinGridDisplaySettings().getLineWidth();
      }

      @Override
      public void setValue(Integer val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
         // Writes through the associated layer control object, the same write path as the
         // sparse-grid toggle.
         ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
         lc.getTinGridDisplaySettings().setLineWidth(val);
      }

   }

   /**
    * Color entry for cells with missing values; typing it as Color lets the sheet offer its color
    * chooser.
    */
   public static class MissingColorEditor extends PropertySupport.ReadWrite<Color> {

      public static final String PROPERTYNAME = "MissingColor";
      public static final String PROPERTYDISPLAY = "Missing Value Color";
      public static final String PROPERTYDESCRIPTION = "Select the color to represent missing values";
      private final ICommonWorkspaceSettings _workspaceSettings;

      public MissingColorEditor(ICommonWorkspaceSettings workspaceSettings) {
         super(PROPERTYNAME, Color.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
         _workspaceSettings = workspaceSettings;
      }

      @Override
      public Color getValue() throws IllegalAccessException, InvocationTargetException {
         // Returns the stored Color object directly.
         return _workspaceSettings.getLayerControl().getTinGridDisplaySettings().getMissingColor();
      }

      @Override
      public void setValue(Color val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
         // Stores the chosen color on the TIN grid display settings found through the associated
         // layer control.
         ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
         lc.getTinGridDisplaySettings().setMissingColor(val);
      }

   }

   /**
    * Color entry for the grid lines; it is stored under the ContigColor name in the display
    * settings.
    */
   public static class ContigColorEditor extends PropertySupport.ReadWrite<Color> {

      public static final String PROPERTYNAME = "ContigColor";
      public static final String PROPERTYDISPLAY = "Line Color";
      public static final String PROPERTYDESCRIPTION = "Select the grid line color";
      private final ICommonWorkspaceSettings _workspaceSettings;

      public ContigColorEditor(ICommonWorkspaceSettings workspaceSettings) {
         super(PROPERTYNAME, Color.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
         _workspaceSettings = workspaceSettings;
      }

      @Override
      public Color getValue() throws IllegalAccessException, InvocationTargetException {
         // Reads the line color through getLayerControl().
         return _workspaceSettings.getLayerControl().getTinGridDisplaySettings().getContigColor();
      }

      @Override
      public void setValue(Color val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
         // Writes the line color through the associated layer control, matching the other setters
         // in this group.
         ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
         lc.getTinGridDisplaySettings().setContigColor(val);
      }

   }

}
