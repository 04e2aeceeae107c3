/*
 * Builds the right-click popup menu for a map panel from the panel's current state, with nothing
 * run until an item is chosen. buildPopupMenu creates one JPopupMenu and hands it to two builders
 * that each add items only for their context mode. Normal mode gets extent, zoom, mouse-mode, ad
 * hoc TIN-editing, sync/refresh/retriangulate, attribute-threshold and map-layer menus; annotation
 * mode gets palette, z-order, visibility-threshold, delete/duplicate and dialog items for one
 * annotation. The click point is in display space and is converted through the panel's map scale
 * to map coordinates, then to lat/lon. Several editing items are disabled while the panel's
 * toolbar reports animation enabled.
 */
package hec.metvue.nb.ui;

import hec.metvue.annotation.materialized.AnnotationCoordinateInfo;
import hec.metvue.base.tin.primitives.TRNGrid;
import hec.metvue.gui.imageeditors.IImageEditor;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.actions.ActivatePaletteWindow;
import hec.metvue.nb.actions.DefinePolygonAction;
import hec.metvue.nb.actions.PanAction;
import hec.metvue.nb.actions.RotateTinAction;
import hec.metvue.nb.actions.ScaleTinAction;
import hec.metvue.nb.actions.TranslateTinAction;
import hec.metvue.nb.actions.ZoomInAction;
import hec.metvue.nb.actions.ZoomOutAction;
import hec.metvue.nb.actions.ZoomToMap;
import hec.metvue.nb.actions.annotations.AnnotationDialogAction;
import hec.metvue.nb.actions.annotations.AnnotationModifyAction;
import hec.metvue.nb.actions.annotations.AnnotationOrderAction;
import hec.metvue.nb.actions.map.AddPointsAction;
import hec.metvue.nb.actions.map.AdjustPointZValuesAction;
import hec.metvue.nb.actions.map.AttributeContextMenuItemAction;
import hec.metvue.nb.actions.map.DeletePointsAction;
import hec.metvue.nb.actions.map.EditPointsInPolygonAction;
import hec.metvue.nb.actions.map.EncompassDataAction;
import hec.metvue.nb.actions.map.MapContainerModifyAction;
import hec.metvue.nb.actions.map.MapModifyAction;
import hec.metvue.nb.actions.map.RefreshTinAction;
import hec.metvue.nb.actions.map.RetriangulateTinAction;
import hec.metvue.nb.actions.map.SaveUserDefinedPolygonToShapefile;
import hec.metvue.nb.actions.map.SetImageRotationCenterpointChoiceAction;
import hec.metvue.nb.actions.map.SetUserDefinedImageRotationPointAction;
import hec.metvue.nb.actions.map.SyncMaps;
import hec.metvue.nb.actions.map.timeseriesplots.TimeSeriesPlotHelper;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.attribute.IAttributeDefinition;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.XYPoint;

import java.awt.Component;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Holds only static builders and no fields, so each call starts from a fresh JPopupMenu and reads
 * the panel, its settings and the workstation manager at that moment.
 */
public class MapPanelPopUpMenuFactory {

  /**
   *
   * @param pnt point in display space
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static JPopupMenu buildPopupMenu(
          final Point pnt,
          final MapPanel mapPanel,
          final MapPanel.ContextMenuMode contextMenuMode, final IAnnotationCustomizer annotation,
          final List<IAnnotationCustomizer> annotationGroup,
          final AnnotationCoordinateInfo annotationCoordinateInfo,
          final Runnable userDefinedPolygonRemover) {

    // The menu is shared by both builders below; since the mode can equal only one of normal or
    // annotation, at most one of them adds items, and any other mode yields an empty menu.
    final JPopupMenu menu = new JPopupMenu();

    // Runs before the annotation builder, so in a mode shared by neither nothing appears; the
    // click point and polygon remover are needed only for normal mode.
    buildNormalContextMenu(contextMenuMode, menu, mapPanel, pnt,
            userDefinedPolygonRemover);

    buildAnnotationMenu(contextMenuMode, menu, mapPanel, annotation, annotationCoordinateInfo,
            annotationGroup);

    return menu;
  }

  private static void buildNormalContextMenu(
          final MapPanel.ContextMenuMode contextMenuMode,
          final JPopupMenu menu, final MapPanel mapPanel, Point pnt,
          final Runnable userDefinedPolygonRemover) {
    // The calls below run in the order the submenus appear on screen, top to bottom.
    if (contextMenuMode == MapPanel.ContextMenuMode.normal) {
      buildEncompassDataMenu(menu, mapPanel);
      buildZoomMenus(menu, mapPanel);
      buildMouseModeMenu(menu, mapPanel, pnt);
      buildAdHocMenu(mapPanel, menu, userDefinedPolygonRemover, pnt);
      // Sync, refresh and retriangulate are always present in normal mode and are not disabled
      // here, even with no TIN loaded.
      menu.add(new JMenuItem(new SyncMaps(mapPanel.getMapPanelSettings())));
      menu.add(new JMenuItem(new RefreshTinAction(mapPanel.getMapPanelSettings())));
      menu.add(new JMenuItem(new RetriangulateTinAction(mapPanel)));
      // Map-file entries go last because this call adds its own leading separator, the attribute
      // menu and the Maps/Polygons menu.
      buildMapFileSubmenu(menu, pnt, mapPanel);
    }
  }

  private static void buildAnnotationMenu(MapPanel.ContextMenuMode contextMenuMode,
          JPopupMenu menu, MapPanel mapPanel, IAnnotationCustomizer annotation,
          AnnotationCoordinateInfo annotationCoordinateInfo,
          List<IAnnotationCustomizer> annotationGroup) {
    if (contextMenuMode == MapPanel.ContextMenuMode.annotation) {
      // The palette is found by its window id; when no window has that id the activate item is
      // left out rather than shown disabled.
      TopComponent t = WindowManager.getDefault().findTopComponent("CommonPalette");
      if (t != null) {
        // The action is given true when the palette is closed or not currently showing, and false
        // only when it is both open and showing.
        JMenuItem m = new JMenuItem(new ActivatePaletteWindow(!t.isOpened() || !t.isShowing()));
        menu.add((m));
      }

      // order submenu item.
      JMenu order = new JMenu("Z Order");
      menu.add(order);

      // The four z-order items all target the same annotation and differ only in the rank
      // adjustment passed, from top through bottom.
      order.add(new AnnotationOrderAction(mapPanel.getMapPanelSettings(), annotation,
              IAnnotationFile.RankAdjuster.movetotop));
      order.add(new AnnotationOrderAction(mapPanel.getMapPanelSettings(), annotation,
              IAnnotationFile.RankAdjuster.moveup));
      order.add(new AnnotationOrderAction(mapPanel.getMapPanelSettings(), annotation,
              IAnnotationFile.RankAdjuster.movedown));
      order.add(new AnnotationOrderAction(mapPanel.getMapPanelSettings(), annotation,
              IAnnotationFile.RankAdjuster.movetobottom));

      // view thresholds submenu item
      JMenu thresholds = new JMenu("View Thresholds");

      // Both set-threshold items are always offered; the remove items below appear only when there
      // is a threshold to remove.
      thresholds
              .add(new AnnotationModifyAction(mapPanel.getMapPanelSettings(), annotation,
                      annotationCoordinateInfo, AnnotationModifyAction.Action.SetHiThresh));
      thresholds
              .add(new AnnotationModifyAction(mapPanel.getMapPanelSettings(), annotation,
                      annotationCoordinateInfo, AnnotationModifyAction.Action.SetLoThresh));
      // A threshold counts as set only when it is a number above zero, so NaN, 0.0 or a negative
      // value produce no remove item; for example 0.0 gives only the two set items.
      if (!Double.isNaN(annotation.getHiVisibilityThresholds())
              && annotation.getHiVisibilityThresholds() > 0.0) {
        thresholds
                .add(new AnnotationModifyAction(mapPanel.getMapPanelSettings(), annotation,
                        annotationCoordinateInfo, AnnotationModifyAction.Action.RemoveHiThresh));
      }
      if (!Double.isNaN(annotation.getLoVisibilityThreshold())
              && annotation.getLoVisibilityThreshold() > 0.0) {
        thresholds
                .add(new AnnotationModifyAction(mapPanel.getMapPanelSettings(), annotation,
                        annotationCoordinateInfo, AnnotationModifyAction.Action.RemoveLoThresh));
      }
      // The thresholds submenu is attached after its items are built, placing it after Z Order in
      // the popup.
      menu.add(thresholds);
      menu.addSeparator();
      // Delete and Duplicate use the constructor without the coordinate info, unlike the threshold
      // items above.
      menu.add(new AnnotationModifyAction(mapPanel.getMapPanelSettings(), annotation,
              AnnotationModifyAction.Action.Delete));

      menu.add(new AnnotationModifyAction(mapPanel.getMapPanelSettings(), annotation,
              AnnotationModifyAction.Action.Duplicate));

      menu.addSeparator();
      // The dialog action is the only item here that receives the whole annotation group as well
      // as the single annotation.
      menu.add(new JMenuItem(new AnnotationDialogAction(mapPanel, annotation, annotationGroup,
              annotationCoordinateInfo)));
    }
  }

  /**
   * Fills the Point Operations submenu for the TIN point nearest the click, or with just an
   * add-point item when no nearest point is found.
   */
  private static void buildPointCreationAndDeletionAndPlotMenu(MapPanel mapPanel, Point pnt,
          JMenu menu) {
    //add an ad-hoc method for adding a single point, deleting a point and plotting a point

    if (mapPanel.getTinGrid() == null) {//then all of these items are ineligible, change to a disabled menu item
      // The submenu is disabled rather than left out, so the tooltip can tell the user why no
      // point operations are available.
      menu.setEnabled(false);
      menu.setToolTipText("No TIN loaded. Load TIN to perform point operations.");
    } else {
      //need to know if we're near a point.
      IXYPoint pUserCoord
              = new XYPoint(mapPanel.getMapScale().x2e(pnt.x), mapPanel.getMapScale().y2n(pnt.y));
      // The click is first mapped to easting/northing by the map scale (x2e, y2n) and then to
      // lat/lon by the panel's coordinate converter; the lat/lon value is what the lookup and the
      // labels use.
      ILatLonPoint pUserCoordLL = pUserCoord.getLatLon(mapPanel.getCoordinateConverter());

      // Any exception in the lookup or while building items is swallowed, leaving the submenu with
      // whatever items were added before the failure.
      try {

        // The returned index selects a point in getTinPoints(); a negative value means no nearest
        // point was found.
        int pClosestIdx =
                mapPanel.getTinGrid().getClosestPointIndexOnTin(
                pUserCoordLL,
                false,
                mapPanel.getCoordinateConverter(),
                null);

        // With a nearest point the menu offers plot, delete, adjust and (for editable grids) add;
        // otherwise it falls through to add-only or a disabled submenu.
        if (pClosestIdx >= 0) {

          ITINPoint pClosest = mapPanel.getTinGrid().getTinPoints().get(pClosestIdx);

          // The plot item and its label use the clicked lat/lon, not the nearest point's stored
          // location.
          JMenuItem plotPointMenuItem = new JMenuItem("Plot Time Series for Point " + pUserCoordLL);
          plotPointMenuItem
                  .addActionListener(TimeSeriesPlotHelper
                          .getPointTimeSeriesPlotActionListener(pUserCoordLL, mapPanel));
          menu.add(plotPointMenuItem);

          // Delete and adjust are labelled with the nearest point's tag and act on it by index, so
          // the index must match the TIN's point list at the time the action runs.
          JMenuItem deletePointMenuItem =
                  new JMenuItem("Delete Point " + pClosest.getTag(true, null).toString());
          deletePointMenuItem.addActionListener(
                  new DeletePointsAction(mapPanel, pClosestIdx));
          menu.add(deletePointMenuItem);
          // Deletion is blocked during animation; the adjust item just below is not disabled in
          // that case.
          deletePointMenuItem.setEnabled(!isAnimationEnabled(mapPanel));

          JMenuItem adjustZValueMenuItem =
                  new JMenuItem("Adjust Measurement Value for Point " + pClosest.getTag(true, null)
                          .toString());
          adjustZValueMenuItem.addActionListener(
                  new AdjustPointZValuesAction(mapPanel, pClosestIdx));
          menu.add(adjustZValueMenuItem);

          //new point seeded from the closest point; location and tag are reset when it is put in the menu
          ITINPoint newPoint = mapPanel.getTinGrid().createNewPoint();
          // The Active status and the copied z value are kept in the new point, since
          // putAddPointActionInMenu later overwrites only location, tag and point type.
          newPoint.setPointStatus(ITINPoint.POINTSTATUS.Active);
          newPoint.setLonLat(pClosest.getLon(), pClosest.getLat());
          newPoint.setTag(pClosest.getTag());
          newPoint.setZ(pClosest.getZ());
          putAddPointActionInMenu(newPoint, pUserCoordLL, mapPanel, menu);
        } else if (mapPanel.getTinGrid() != null && mapPanel.getTinEditor() != null) {
          ITINPoint newPoint = mapPanel.getTinGrid().createNewPoint();
          putAddPointActionInMenu(newPoint, pUserCoordLL, mapPanel, menu);
        } else {
          // Neither branch applies when the TIN editor is null, so the whole submenu is disabled
          // with no tooltip.
          menu.setEnabled(false);
        }
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Places an Add Point item whose action receives newPoint after it is moved to the click
   * location.
   */
  private static void putAddPointActionInMenu(ITINPoint newPoint, ILatLonPoint pUserCoordLL,
          MapPanel mapPanel, JMenu menu) {
    // we cannot add a point if the TIN is a TRNGrid
    if (mapPanel.getTinGrid() instanceof TRNGrid) {
      // Nothing is added in this case, so for a TRNGrid the Point Operations submenu holds only
      // plot, delete and adjust items, or is empty when no nearest point was found.
      return;
    }

    JMenuItem addPointMenuItem = new JMenuItem("Add Point...");
    // The location is always taken from the click, the tag is cleared and the point type set to 0,
    // whatever values the caller seeded.
    newPoint.setLonLat(pUserCoordLL.getLon(), pUserCoordLL.getLat());
    newPoint.setTag(null);
    newPoint.setPointType((short) 0);
    addPointMenuItem.addActionListener(new AddPointsAction(mapPanel, newPoint, true));
    menu.add(addPointMenuItem);
    // Like delete, adding is disabled while animation is running.
    addPointMenuItem.setEnabled(!isAnimationEnabled(mapPanel));
  }

  /**
   * The whole-TIN adjustment uses the AdjustPointZValuesAction constructor without a point index,
   * in contrast with the single-point item built above.
   */
  private static void buildMeasurementAdjustmentMenu(MapPanel mapPanel, JMenu menu) {
    if (mapPanel.getTinGrid() == null) {//then all of these items are ineligible, change to a disabled menu item
      menu.setEnabled(false);
      menu.setToolTipText("No TIN loaded to adjust");
    } else {
      JMenuItem adjustZValueMenuItemForTin
              = new JMenuItem("Adjust Measurement Values for entire TIN...");
      adjustZValueMenuItemForTin.addActionListener(new AdjustPointZValuesAction(mapPanel));
      menu.add(adjustZValueMenuItemForTin);
    }
  }

  /**
   * Builds the Ad Hoc Operations submenu with three children: point, polygon and entire-TIN
   * operations, in that order, followed by a separator in the popup.
   */
  private static void buildAdHocMenu(MapPanel mapPanel, JPopupMenu menu,
          Runnable userDefinedPolygonRemover,
          Point pnt) {
    // Despite its name, this variable is the top Ad Hoc Operations submenu that the three child
    // submenus are added to.
    JMenu editPolygonMenuItem = new JMenu("Ad Hoc Operations");
    menu.add(editPolygonMenuItem);
    JMenu adHocPointOperations = new JMenu("Point Operations");
    JMenu adHocPolygonOperations = new JMenu("Polygon Operations");
    JMenu adHocTinOperations = new JMenu("Entire TIN Operations");

    //Point Operations start
    editPolygonMenuItem.add(adHocPointOperations);
    // Point operations are built at the clicked location, so their contents depend on which TIN
    // point lies nearest the click.
    buildPointCreationAndDeletionAndPlotMenu(mapPanel, pnt, adHocPointOperations);
    //Point Operations end

    editPolygonMenuItem.add(adHocPolygonOperations);
    // The polygon submenu is disabled while the user-defined polygon is not valid, but its items
    // are still built so it is complete once shown enabled.
    adHocPolygonOperations.setEnabled(mapPanel.getUserDefinedPolygon().isValid());
    //append to adHoc Polygon Operations
    insertAdHocPolygonTinOperations(mapPanel, editPolygonMenuItem, adHocPolygonOperations,
            userDefinedPolygonRemover);

    //Insert Save as ESRI Shapefile
    insertAdHocPolygonSaveOptions(adHocPolygonOperations, mapPanel, editPolygonMenuItem);

    // The entire-TIN submenu is added last; buildMeasurementAdjustmentMenu disables it with a
    // tooltip when no TIN is loaded.
    editPolygonMenuItem.add(adHocTinOperations);
    buildMeasurementAdjustmentMenu(mapPanel, adHocTinOperations);

    // The separator divides the ad hoc menu from the sync, refresh and retriangulate items that
    // follow.
    menu.addSeparator();
  }

  /**
   * The first parameter receives the polygon submenu and the last the Ad Hoc Operations menu, as
   * passed by buildAdHocMenu.
   */
  private static void insertAdHocPolygonSaveOptions(JMenu editPolygonMenuItem,
          MapPanel mapPanel, JMenu menu) {
    // The shapefile save action is added whether or not a TIN is loaded, so the polygon submenu is
    // never empty.
    editPolygonMenuItem.add(new SaveUserDefinedPolygonToShapefile(mapPanel));
    // Adding the polygon submenu again to its current parent moves it rather than duplicating it,
    // since a Swing component has only one parent; it stays a single entry.
    menu.add(editPolygonMenuItem);
  }

  /**
   * Items are appended to the third parameter, which buildAdHocMenu passes as the polygon submenu;
   * with no TIN loaded nothing is added here.
   */
  private static void insertAdHocPolygonTinOperations(MapPanel mapPanel, JMenu menu,
          JMenu editPolygonMenuItem,
          Runnable userDefinedPolygonRemover) {
    if (mapPanel.getTinGrid() != null) {

      // One action instance serves all five items; each item's setName value tells it which
      // command was chosen, and isEnabled(item) decides per item whether it can run.
      EditPointsInPolygonAction polyPointEditor =
              new EditPointsInPolygonAction(mapPanel,
                      mapPanel.getUserDefinedPolygon(), userDefinedPolygonRemover);

      JMenuItem computeAverageMenuItem = new JMenuItem("Compute Average");
      computeAverageMenuItem.addActionListener(polyPointEditor);
      computeAverageMenuItem.setName("avg");
      // Each item is enabled after its name is set, because the enablement check receives the item
      // itself.
      computeAverageMenuItem.setEnabled(polyPointEditor.isEnabled(computeAverageMenuItem));

      JMenuItem plotTimeSeriesMenuItem = new JMenuItem("Plot Time Series");
      plotTimeSeriesMenuItem.addActionListener(polyPointEditor);
      plotTimeSeriesMenuItem.setName("plottimeseries");
      plotTimeSeriesMenuItem.setEnabled(polyPointEditor.isEnabled(plotTimeSeriesMenuItem));


      JMenuItem adjustZValueMenuItem = new JMenuItem("Adjust Measurement Values");
      adjustZValueMenuItem.addActionListener(polyPointEditor);
      adjustZValueMenuItem.setName("adjz");
      adjustZValueMenuItem.setEnabled(polyPointEditor.isEnabled(adjustZValueMenuItem));

      JMenuItem deletePointsInsideMenuItem =
              new JMenuItem("<html>Delete Points <b>inside</b> polygon<html>");
      deletePointsInsideMenuItem.addActionListener(polyPointEditor);
      deletePointsInsideMenuItem.setName("dpip");
      deletePointsInsideMenuItem.setEnabled(
              polyPointEditor.isEnabled(deletePointsInsideMenuItem));

      JMenuItem deletePointsOutsideMenuItem =
              new JMenuItem("<html>Delete Points <b>outside</b> polygon<html>");
      deletePointsOutsideMenuItem.addActionListener(polyPointEditor);
      deletePointsOutsideMenuItem.setName("dpop");
      deletePointsOutsideMenuItem.setEnabled(
              polyPointEditor.isEnabled(deletePointsOutsideMenuItem));

      // Items are added in a different order from their creation: average, adjust, plot, then the
      // two deletions between separators.
      editPolygonMenuItem.add(computeAverageMenuItem);
      editPolygonMenuItem.add(adjustZValueMenuItem);
      editPolygonMenuItem.add(plotTimeSeriesMenuItem);
      editPolygonMenuItem.addSeparator();
      editPolygonMenuItem.add(deletePointsInsideMenuItem);
      editPolygonMenuItem.add(deletePointsOutsideMenuItem);
      editPolygonMenuItem.addSeparator();

    }
  }

  /**
   * Adds one submenu per map attribute, each holding set-high, set-low and remove view-threshold
   * items for the current map scale.
   */
  private static void buildAttributeMenu(MapPanel mapPanel, JPopupMenu menu) {
    // The current scale is read once and stored on each item, so the thresholds use the scale at
    // the moment the menu was opened.
    double scale = mapPanel.getUnitlessMapScale();
    SortedMap< String, IAttributeDefinition> attribs =
            new TreeMap<>(mapPanel.getAttributeDefinitions());
    JMenu attribMenu = new JMenu("Map Element Visibility Thresholds");
    menu.add(attribMenu);

    AttributeContextMenuItemAction attributeContextMenuItemAction
            = new AttributeContextMenuItemAction(mapPanel);

    for (IAttributeDefinition attrib : attribs.values()) {
      // Each attribute gets a JMenu, held through its JMenuItem supertype, so the three threshold
      // items nest under the attribute name.
      JMenuItem attribMenuItem = new JMenu(attrib.getAttributeName());
      attribMenu.add(attribMenuItem);

      JMenuItem hiThresh = new JMenuItem("Set High View Threshold");
      hiThresh.setToolTipText(
              "By Selecting mapPanel, only views which are zoomed in/magnified will show mapPanel attribute.");
      // The high threshold can be set only when the attribute's low scale is below the current
      // scale; for example low 0 and scale 5000 enables it.
      hiThresh.setEnabled(attrib.getLoScale() < scale);
      hiThresh.addActionListener(attributeContextMenuItemAction);
      // All three items share one listener; the ATTRIBUTENAME and SCALE client properties and the
      // HI, LO or NO name tell it which attribute and operation to apply.
      hiThresh.putClientProperty("ATTRIBUTENAME", attrib.getAttributeName());
      hiThresh.putClientProperty("SCALE", scale);
      hiThresh.setName("HI");

      JMenuItem loThresh = new JMenuItem("Set Low View Threshold");
      loThresh.setToolTipText(
              "By Selecting mapPanel, only views which are zoomed out/shrunken will show mapPanel attribute.");
      // A high scale of zero or less counts as unset and allows a low threshold; otherwise it must
      // exceed the current scale, so high 2000 with scale 5000 disables this item.
      loThresh.setEnabled(attrib.getHiScale() <= 0 || attrib.getHiScale() > scale);
      loThresh.addActionListener(attributeContextMenuItemAction);
      loThresh.putClientProperty("ATTRIBUTENAME", attrib.getAttributeName());
      loThresh.putClientProperty("SCALE", scale);
      loThresh.setName("LO");

      JMenuItem noThresh = new JMenuItem("Remove View Thresholds");
      noThresh.setToolTipText(
              "By Selecting mapPanel, view thresholds will be removed and mapPanel item will always be visible regardless of the view scaling.");
      // Removal is offered only when at least one of the two scales is above zero.
      noThresh.setEnabled(attrib.getHiScale() > 0 || attrib.getLoScale() > 0);
      noThresh.addActionListener(attributeContextMenuItemAction);
      noThresh.putClientProperty("ATTRIBUTENAME", attrib.getAttributeName());
      // The remove item carries no SCALE property because clearing thresholds needs no scale.
      noThresh.setName("NO");

      attribMenuItem.add(hiThresh);
      attribMenuItem.add(loThresh);
      attribMenuItem.add(noThresh);
    }
  }

  /**
   * Each mouse-mode item wraps a shared singleton action; its check mark mirrors the workstation
   * manager's current mouse mode and its icon is cleared.
   */
  private static void buildMouseModeMenu(JPopupMenu menu, MapPanel mapPanel, Point pnt) {
    JMenu mouseModeMenu = new JMenu("Mouse Mode");
    menu.add(mouseModeMenu);
    JCheckBoxMenuItem i;
    // The cast holds because JMenu.add returns the same item it was given.
    i = (JCheckBoxMenuItem) mouseModeMenu.add(
            new JCheckBoxMenuItem(ZoomInAction.getInstance()));
    i.setSelected(WorkstationManager.getWorkstationManager().getMouseMode()
            == IWorkstationManager.MouseModeChoice.ZoomIn);
    i.setIcon(null);

    i = (JCheckBoxMenuItem) mouseModeMenu.add(
            new JCheckBoxMenuItem(ZoomOutAction.getInstance()));
    i.setIcon(null);
    i.setSelected(WorkstationManager.getWorkstationManager().getMouseMode()
            == IWorkstationManager.MouseModeChoice.ZoomOut);

    i = (JCheckBoxMenuItem) mouseModeMenu.add(
            new JCheckBoxMenuItem(PanAction.getInstance()));
    i.setIcon(null);
    i.setSelected(WorkstationManager.getWorkstationManager().getMouseMode()
            == IWorkstationManager.MouseModeChoice.Pan);

    i = (JCheckBoxMenuItem) mouseModeMenu.add(
            new JCheckBoxMenuItem(DefinePolygonAction
                    .getInstance()));
    i.setIcon(null);
    i.setSelected(
            WorkstationManager.getWorkstationManager().getMouseMode()
            == IWorkstationManager.MouseModeChoice.DefinePolygon);

    // Rotate, scale and translate are offered only when the image edit mode is neither of the
    // annotation modes, and are disabled during animation.
    if (IImageEditor.ImageEditMode
            .getEditMode() != IImageEditor.ImageEditMode.absoluteAnnotation
            && IImageEditor.ImageEditMode
                    .getEditMode() != IImageEditor.ImageEditMode.relativeAnnotation) {
      i = (JCheckBoxMenuItem) mouseModeMenu.add(
              new JCheckBoxMenuItem(RotateTinAction.getInstance()));
      i.setIcon(null);
      i.setSelected(WorkstationManager.getWorkstationManager().getMouseMode()
              == IWorkstationManager.MouseModeChoice.Rotate);
      i.setEnabled(!isAnimationEnabled(mapPanel));

      i = (JCheckBoxMenuItem) mouseModeMenu.add(
              new JCheckBoxMenuItem(ScaleTinAction.getInstance()));
      i.setIcon(null);
      i.setSelected(WorkstationManager.getWorkstationManager().getMouseMode()
              == IWorkstationManager.MouseModeChoice.Scale);
      i.setEnabled(!isAnimationEnabled(mapPanel));

      i = (JCheckBoxMenuItem) mouseModeMenu.add(
              new JCheckBoxMenuItem(TranslateTinAction.getInstance()));
      i.setIcon(null);
      i.setSelected(WorkstationManager.getWorkstationManager().getMouseMode()
              == IWorkstationManager.MouseModeChoice.Translate);
      i.setEnabled(!isAnimationEnabled(mapPanel));
    }

    i = (JCheckBoxMenuItem) mouseModeMenu.add(
            new JCheckBoxMenuItem(DefinePolygonAction
                    .getInstance()));
    i.setIcon(null);

    i.setSelected(
            WorkstationManager.getWorkstationManager().getMouseMode()
            == IWorkstationManager.MouseModeChoice.DefinePolygon);

    menu.addSeparator();

    // The rotation-centerpoint submenu is disabled as a whole during animation; each choice is
    // checked when it matches the panel settings' current choice.
    JMenu rotateMenu = new JMenu("Image Editing Rotation Centerpoint Option");
    rotateMenu.setEnabled(!isAnimationEnabled(mapPanel));
    menu.add(rotateMenu);

    // Each centerpoint action is given the click point along with the fixed choice it sets.
    i = (JCheckBoxMenuItem) rotateMenu.add(
            new JCheckBoxMenuItem(new SetImageRotationCenterpointChoiceAction(mapPanel,
                    pnt,
                    ICommonWorkspaceSettings
                            .ImageRotationCenterpointChoice.MapPanelCenter)));
    i.setSelected(mapPanel.getMapPanelSettings()
            .getRotationCenterpointChoice()
            == ICommonWorkspaceSettings
                    .ImageRotationCenterpointChoice.MapPanelCenter);

    i = (JCheckBoxMenuItem) rotateMenu.add(
            new JCheckBoxMenuItem(new SetImageRotationCenterpointChoiceAction(mapPanel,
                    pnt,
                    ICommonWorkspaceSettings
                            .ImageRotationCenterpointChoice.GeometricTinCenter)));
    i.setSelected(mapPanel.getMapPanelSettings()
            .getRotationCenterpointChoice()
            == ICommonWorkspaceSettings
                    .ImageRotationCenterpointChoice.GeometricTinCenter);

    i = (JCheckBoxMenuItem) rotateMenu.add(
            new JCheckBoxMenuItem(new SetImageRotationCenterpointChoiceAction(mapPanel,
                    pnt,
                    ICommonWorkspaceSettings
                            .ImageRotationCenterpointChoice.WeightedTinCenter)));
    i.setSelected(mapPanel.getMapPanelSettings()
            .getRotationCenterpointChoice()
            == ICommonWorkspaceSettings
                    .ImageRotationCenterpointChoice.WeightedTinCenter);

    // The user-defined choice uses its own action type, given the click point, rather than a fixed
    // choice value.
    i = (JCheckBoxMenuItem) rotateMenu.add(
            new JCheckBoxMenuItem(new SetUserDefinedImageRotationPointAction(mapPanel, pnt
            )));
    i.setSelected(mapPanel.getMapPanelSettings()
            .getRotationCenterpointChoice()
            == ICommonWorkspaceSettings
                    .ImageRotationCenterpointChoice.UserDefined);

    menu.addSeparator();
  }

  /**
   * Animation is treated as enabled only when the panel's toolbar is a DynamicTimeWindowToolbar
   * that reports it; a null panel or null toolbar yields false because instanceof fails.
   */
  private static boolean isAnimationEnabled(MapPanel mapPanel) {
    Component toolbar = null;

    if (mapPanel != null) {
      toolbar = mapPanel.getMapPanelToolbar();
    }

    return toolbar instanceof DynamicTimeWindowToolbar && ((DynamicTimeWindowToolbar) toolbar)
            .isAnimationEnabled();
  }

  /**
   * Starts all three zoom submenus disabled and enables Zoom To plus the matching child only when
   * at least one active layer of that kind exists.
   */
  private static void buildZoomMenus(JPopupMenu menu, MapPanel mapPanel) {
    JMenu zoomTo = new JMenu("Zoom To");
    JMenu zoomToMap = new JMenu("Map");
    JMenu zoomToBasin = new JMenu("Basin");

    menu.add(zoomTo);
    zoomTo.add(zoomToMap);
    zoomTo.add(zoomToBasin);
    zoomTo.setEnabled(false);
    zoomToMap.setEnabled(false);
    zoomToBasin.setEnabled(false);

    for (IVectorDataReader map : mapPanel.getMapPanelSettings().getBordersAndLayers()) {
      if (map.isActive()) {
        zoomTo.setEnabled(true);
        zoomToMap.setEnabled(true);
        // Each active layer gets its own ZoomToMap item labelled with its map name; inactive
        // layers are skipped entirely.
        zoomToMap.add(new ZoomToMap(mapPanel.getMapPanelSettings(),
                map.getMapName(), map));
      }
    }

    // Basin-average layers fill the Basin submenu by the same rule as the map layers above.
    for (IVectorDataReader map : mapPanel.getMapPanelSettings().getBasinAverageBordersAndLayers()) {
      if (map.isActive()) {
        zoomTo.setEnabled(true);
        zoomToBasin.setEnabled(true);
        zoomToBasin.add(new ZoomToMap(mapPanel.getMapPanelSettings(),
                map.getMapName(), map));
      }
    }
  }

  /**
   * Offers zooming to the maps, the TIN or both; each choice is enabled only when the data it
   * needs is present.
   */
  private static void buildEncompassDataMenu(JPopupMenu menu, MapPanel mapPanel) {
    JMenu encompass = new JMenu("Encompass Data");
    menu.add(encompass);
    EncompassDataAction encompassMaps =
            new EncompassDataAction(mapPanel, "Maps",
                    IWorkstationManager.ZoomOverviewChoice.EncompassMaps);
    // Maps are available only when the border-and-layer list is non-null and non-empty.
    encompassMaps.setEnabled(mapPanel.getMapPanelSettings().getBordersAndLayers() != null && !mapPanel
            .getMapPanelSettings().getBordersAndLayers().isEmpty());
    encompass.add(encompassMaps);
    EncompassDataAction encompassTin =
            new EncompassDataAction(mapPanel, "TIN",
                    IWorkstationManager.ZoomOverviewChoice.EncompassTin);
    encompassTin.setEnabled(mapPanel.getTinGrid() != null);
    encompass.add(encompassTin);
    EncompassDataAction encompassBoth =
            new EncompassDataAction(mapPanel, "Both",
                    IWorkstationManager.ZoomOverviewChoice.EncompassBoth);

    // Both depends on the two enablement results set just above, so it must be computed after
    // them; it is enabled only when maps and a TIN are both present.
    encompassBoth.setEnabled(encompassMaps.isEnabled() && encompassTin.isEnabled());

    encompass.add(encompassBoth);
  }

  /**
   * Adds the attribute-threshold menu, then a Maps/Polygons menu to activate inactive layers or
   * deactivate/remove active layers that contain the click.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static void buildMapFileSubmenu(JPopupMenu menu, Point pnt, MapPanel mapPanel) {
    menu.addSeparator();
    buildAttributeMenu(mapPanel, menu);

    IXYPoint pUserCoord =
            new XYPoint(mapPanel.getMapScale().x2e(pnt.x), mapPanel.getMapScale().y2n(pnt.y));
    // Unlike the point operations, the lat/lon here comes from the settings' map projection
    // converter.
    ILatLonPoint llPnt = mapPanel.getMapPanelSettings()
            .getMapProjectionCoordinateConverter()
            .XYToLL(pUserCoord.getX(), pUserCoord.getY());

    // Any exception while scanning layers or building items is swallowed, leaving whatever menus
    // were already attached.
    try {

      // Both lists hold either a container display name (String) or the layer reader itself, which
      // later decides which modify action is used.
      ArrayList<Object> borderObjectsInRange = new ArrayList<>();
      ArrayList<Object> inactiveBorderObjects = new ArrayList<>();

      ArrayList< IVectorDataReader> borderFiles = new ArrayList<>();

      // Regular and basin-average layers are checked together, so both kinds appear in the same
      // Activate, Deactivate and Remove submenus.
      borderFiles.addAll(mapPanel.getMapPanelSettings().getBordersAndLayers());
      borderFiles.addAll(mapPanel.getMapPanelSettings().getBasinAverageBordersAndLayers());
      Rectangle2D mmb = null;
      for (IVectorDataReader g : borderFiles) {
        ArrayList<Object> current;

        // Inactive layers skip the extent test, so every valid inactive layer is offered for
        // activation wherever the click was.
        if (!g.isActive()) {
          current = inactiveBorderObjects;
        } else {
          current = borderObjectsInRange;

          // The previous rectangle is passed back into getMapExtentsLL on each active layer, and
          // the result is tested against the click.
          mmb = g.getMapExtentsLL(mmb);
          // Bounds are inclusive; with extents lon -100 to -90 and lat 30 to 40, a click at (-95,
          // 35) is kept and a click at lon -85 skips the layer.
          if (mmb.getMinX() > llPnt.getLon() || llPnt.getLon() > mmb.getMaxX()
                  || mmb.getMinY() > llPnt.getLat() || llPnt.getLat() > mmb.getMaxY()) {
            continue;
          }
        }

        // Only layers whose extents can be read without error are listed, in either bucket.
        if (isMapIsValid(g)) {
          String mapContainerName = g.getMapContainerDisplayName();

          // Layers sharing a container display name collapse to one String entry, and the contains
          // checks keep each name or reader from being listed twice.
          if (mapContainerName != null) {
            if (!current.contains(mapContainerName)) {
              current.add(mapContainerName);
            }
          } else if (!current.contains(g)) {
            current.add(g);
          }
        }
      }

      JMenu mapObjects = new JMenu("Maps/Polygons");
      // The Maps/Polygons menu is attached only when there is at least one entry to activate,
      // deactivate or remove.
      if (!inactiveBorderObjects.isEmpty() || !borderObjectsInRange.isEmpty()) {
        menu.add(mapObjects);
      }

      if (!inactiveBorderObjects.isEmpty()) {
        JMenu activateObject = new JMenu("Activate");
        mapObjects.add(activateObject);

        // String entries act on the whole named container through MapContainerModifyAction; reader
        // entries act on one layer through MapModifyAction.
        for (Object o : inactiveBorderObjects) {
          if (o instanceof IVectorDataReader) {
            JMenuItem mapActivate = new JMenuItem(((IVectorDataReader) o).getMapName());
            mapActivate.addActionListener(
                    new MapModifyAction(MapModifyAction.ActionType.Activate,
                            MapModifyAction.MapLayerType.Both, mapPanel.getMapPanelSettings(),
                            ((IVectorDataReader) o)));
            activateObject.add(mapActivate);
          } else if (o instanceof String) {
            JMenuItem mapObjectActivateMenuItem = new JMenuItem((String) o);
            mapObjectActivateMenuItem.addActionListener(
                    new MapContainerModifyAction(MapContainerModifyAction.ActionType.Activate,
                            MapContainerModifyAction.MapLayerType.Both,
                            mapPanel.getMapPanelSettings(), (String) o));
            activateObject.add(mapObjectActivateMenuItem);
          }
        }
      }

      // Each active layer in range gets a matching pair of Deactivate and Remove items, labelled
      // alike.
      if (!borderObjectsInRange.isEmpty()) {
        JMenu deactivateObject = new JMenu("Deactivate");
        JMenu removeObject = new JMenu("Remove");
        mapObjects.add(deactivateObject);
        mapObjects.add(removeObject);

        for (Object o : borderObjectsInRange) {
          if (o instanceof IVectorDataReader) {
            JMenuItem mapDeactivate = new JMenuItem(((IVectorDataReader) o).getMapName());
            mapDeactivate.addActionListener(
                    new MapModifyAction(MapModifyAction.ActionType.Deactivate,
                            MapModifyAction.MapLayerType.Both, mapPanel.getMapPanelSettings(),
                            (IVectorDataReader) o));

            JMenuItem mapRemove = new JMenuItem(((IVectorDataReader) o).getMapName());
            mapRemove.addActionListener(
                    new MapModifyAction(MapModifyAction.ActionType.Remove,
                            MapModifyAction.MapLayerType.Both, mapPanel.getMapPanelSettings(),
                            (IVectorDataReader) o));

            deactivateObject.add(mapDeactivate);
            removeObject.add(mapRemove);
          } else if (o instanceof String) {
            JMenuItem mapDeactivate = new JMenuItem((String) o);
            mapDeactivate.addActionListener(
                    new MapContainerModifyAction(MapContainerModifyAction.ActionType.Deactivate,
                            MapContainerModifyAction.MapLayerType.Both,
                            mapPanel.getMapPanelSettings(), (String) o));

            JMenuItem mapRemove = new JMenuItem((String) o);
            mapRemove.addActionListener(
                    new MapContainerModifyAction(MapContainerModifyAction.ActionType.Remove,
                            MapContainerModifyAction.MapLayerType.Both,
                            mapPanel.getMapPanelSettings(),
                            (String) o));

            deactivateObject.add(mapDeactivate);
            removeObject.add(mapRemove);
          }
        }
      }
    } catch (Exception ignored) {
    }

  }

  /**
   * Counts a layer as usable when getMapExtents returns a non-null value; any exception from it
   * counts as not usable instead of propagating.
   */
  private static boolean isMapIsValid(IVectorDataReader g) {
    boolean mapIsValid;
    try {
      mapIsValid = g.getMapExtents() != null;
    } catch (Exception e) {
      mapIsValid = false;
    }

    return mapIsValid;
  }

}
