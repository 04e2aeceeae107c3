package hec.metvue.nb.actions;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Zoom to map
 *
 */
public class ZoomToMap extends AbstractAction {

   final ICommonWorkspaceSettings _commonSettings;
   /**
    * Maps collect in the order added; duplicates are kept.
    */
   private final List<IVectorDataReader> _maps = new ArrayList<>();

   public ZoomToMap(ICommonWorkspaceSettings commonSettings, String menuText, IVectorDataReader map) {
      super(menuText);
      _maps.add(map);
      _commonSettings = commonSettings;
      // The single-map form is enabled only while that map is active.
      setEnabled(map.isActive());
   }

   public ZoomToMap(ICommonWorkspaceSettings commonSettings) {
      super("Zoom to Selected Map(s)");
      _commonSettings = commonSettings;
      //if list is empty, this action gets disabled
      setEnabled(!_maps.isEmpty());
   }

   public void addMap(IVectorDataReader map) {
      _maps.add(map);
      // Adding any map enables the action, whether or not that map is active.
      setEnabled(true);
   }

   /**
    * Zooms to the extents of the collected maps.
    *
    * @param e - not used
    */
   @Override
   public void actionPerformed(ActionEvent e) {

      // The collected list itself is passed to listeners, not a copy.
      _commonSettings.fireZoomToMapEvent(_maps, false);

   }
}
