/*
 * Dialog that holds a ZoneEditorPanel in its centre and titles itself after the kind of settings
 * being edited. Selection queries and settings updates are passed on to the panel, and an update
 * also recomputes the title.
 */
package hec.metvue.nb.editors.zones;

import hec.metvue.nb.nodes.ZoneManagerNodeContainer;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IPolygon;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;

import javax.swing.JDialog;

public class ZoneEditorDlg extends JDialog {
  private final ZoneEditorPanel zoneEditorPanel;

  public ZoneEditorDlg(Frame parent, boolean modal, ICommonWorkspaceSettings commonSettings,
      ZoneManagerNodeContainer zoneManagerNodeContainer) {
    super(parent, modal);
    setPreferredSize(new Dimension(800, 800));
    setTitle(getZoneEditorTitle(commonSettings));
    zoneEditorPanel = new ZoneEditorPanel(parent, commonSettings, zoneManagerNodeContainer);
    getContentPane().add(zoneEditorPanel, BorderLayout.CENTER);
  }

  /**
   * Asks the panel for its selected nodes and then for the polygons that match them.
   */
  public List<IPolygon> getSelectedPolygons() {
    return zoneEditorPanel.getSelectedPolygons(zoneEditorPanel.getSelectedNodes());
  }

  /**
   * The instanceof checks run in order and the first match wins. For map panel settings named M
   * whose parent is named S, the title is Zone Editor - Session: S - Map: M; any other settings
   * type keeps the plain title.
   */
  private static String getZoneEditorTitle(ICommonWorkspaceSettings commonSettings) {
    String retval = "Zone Editor";
    if (commonSettings instanceof IWorkstationManager) {
      retval += " - Project Default";
    } else if (commonSettings instanceof IWorkSession) {
      retval += " - Session: " + commonSettings.getName();
    } else if (commonSettings instanceof IMapPanelSettings) {
      retval +=
          " - Session: " + commonSettings.getParent().getName() + " - Map: "
              + commonSettings.getName();
    }
    return retval;
  }

  /**
   * The panel gets the new settings first, then the title is recomputed from them.
   */
  public void updateSettings(ICommonWorkspaceSettings settings) {
    zoneEditorPanel.updateSettings(settings);
    setTitle(getZoneEditorTitle(settings));

  }

}
