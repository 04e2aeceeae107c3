/*
 * Draws each station of a station set on the map as a diamond icon and handles clicks on those
 * icons. A double-click opens the station editor, a popup request shows a menu with Edit and
 * Delete, and createStation asks for a name before adding a station at a clicked point.
 * Hit-testing turns each station's geometry envelope into a screen rectangle and takes the first
 * station whose rectangle holds the point. Every change goes through the StationSetMapObject the
 * glyph was built with, and each change ends with a map repaint.
 */
package hec.watershed.map;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import hec.appInterface.AppDaddy;
import hec.clientapp.client.ClientApp;
import hec.gui.NameDialog;
import hec.map.LocalPt;
import hec.map.LocalRect;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.crs.CRSException;
import hec.watershed.client.StationEditorDialog;
import hec.watershed.model.Station;
import hec.watershed.model.StationSet;

import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import rma.swing.RmaImage;
import rma.swing.RmaJMenuLabel;

public class StationSetGlyph extends MapGlyph
{
  /**
   * Plain stations and met-only stations share one image file, while observed stations and
   * combined stations each have their own.
   */
  ImageIcon	stationImage = RmaImage.getImageIcon("Images/stationset/blue/wide_diamond_blue.png");
  ImageIcon	metstationImage = RmaImage.getImageIcon("Images/stationset/blue/wide_diamond_blue.png");
  ImageIcon	observedStation = RmaImage.getImageIcon("Images/stationset/purple/wide_diamond_purple.png"); 
  ImageIcon	bothStation = RmaImage.getImageIcon("Images/stationset/purple-blue/wide_diamond_purple_blue.png");
  
  public StationSetGlyph(MapPanel panel, StationSetMapObject stationSet)
  {
    super(panel, stationSet);
  }

  @Override
  public void draw(Graphics graphics, MapScale scale)
  {
    // Works on a copy of the graphics so that disposing it in finally leaves the caller's context
    // untouched.
    Graphics2D g2d = (Graphics2D)graphics.create();
    try
    {
      StationSetMapObject map = (StationSetMapObject)this.getMap();
      StationSet ss = map.getStationSet();
      List<Station> features = ss.getFeatures();
      WorldPt wp = new WorldPt();
      Image img = null;
      for(Station station : features)
      {
        Geometry geometry = station.getGeometry();
        // These four lines pick one icon from the two flags. Each line tests one combination and
        // sets img only while it is still null, so exactly one applies; for example, met true and
        // observed false selects metstationImage.
        img = station.isMetStation() == false && station.isObservedStation() == false? stationImage.getImage() : null;
        img = img == null && station.isMetStation() == true && station.isObservedStation() == false ? metstationImage.getImage():img;
        img = img == null && station.isMetStation() == false && station.isObservedStation() == true ? observedStation.getImage():img;
        img = img == null && station.isMetStation() == true && station.isObservedStation() == true ? bothStation.getImage():img;

        // The centroid gives a single icon position even when the geometry is not a point.
        Point centroid = geometry.getCentroid();
        wp.e = centroid.getX();
        wp.n = centroid.getY();

        try
        {
          LocalPt localPt = transformPointToLocal(wp);
          // The offsets use stationImage's size for every icon, so an icon is centered on the
          // centroid only when it has the same size.
          g2d.drawImage(img, localPt.x - stationImage.getIconWidth()/2, localPt.y - stationImage.getIconHeight()/2, null);
        }
        catch(CRSException e)
        {
          // A transform failure ends the whole draw and leaves later stations unpainted; finally
          // still disposes the copy.
          e.printStackTrace();
          return;
        }
      }
    }
    finally
    {
      g2d.dispose();
    }
  }

  /**
   * Builds the screen rectangle used for hit-testing. Max y is passed second as the top edge, and
   * a null geometry gives an empty rectangle at the origin.
   */
  private LocalRect computeLocalBoundRect(Geometry g)
  {
    if(g == null)
    {
      return new LocalRect(0, 0, 0, 0);
    }
    Envelope env = g.getEnvelopeInternal();
    WorldRect wr = new WorldRect(env.getMinX(), env.getMaxY(), env.getMaxX(), env.getMinY());
    MapScale scale = getMapPanel().scale(this);
    LocalRect localRect = scale.wr2lr(wr);
    //얇은 feature도 팬이 가능할 수 있도록 사이즈가 작으면 가로 또는 세로는 적당히 키워준다
    if(localRect.width() == 0)
    {
      // A point at local x 100 becomes l 97 and r 102, a five-pixel strip.
      localRect.l -= 3;
      localRect.r = localRect.l + 5;
    }
    if(localRect.height() == 0)
    {
      localRect.t -= 3;
      localRect.b = localRect.t + 5;
    }
    return localRect;
  }

  /**
   * Returns the first station, in feature order, whose rectangle contains the point, or null if
   * none does; when stations overlap, the earliest one wins.
   */
  public Station findStation(LocalPt pt)
  {
    Station station = null;
    Predicate<Station> p = s -> computeLocalBoundRect(s.getGeometry()).contains(pt);

    StationSetMapObject mapObj = (StationSetMapObject)this.getMap();
    List<Station> findStation = mapObj.findStation(p);
    station = findStation != null && findStation.size() > 0 ? findStation.get(0) : null;

    return station;
  }

  public Station createStation(LocalPt pt)
  {
    if(pt == null)
    {
      return null;
    }
    // The modal name dialog blocks until it is closed; cancelling returns null and adds nothing.
    NameDialog dlg = new NameDialog(AppDaddy.getFrame(), true);
    dlg.setName("");
    dlg.setDescription("");
    dlg.setTitle("Name New Station");
    dlg.setVisible(true);
    if(dlg.isCanceled() == true)
    {
      return null;
    }

    MapScale scale = getMapPanel().scale(this);
    // The local screen point is converted to world coordinates with the panel's current scale.
    WorldPt wpt = scale.lp2wp(pt);
    StationSetMapObject mapObj = (StationSetMapObject)this.getMap();
    // The station joins the set before it receives its name and description.
    Station station = mapObj.createStation(wpt);
    station.setName(dlg.getName());
    station.setDescription(dlg.getDescription());
    getMapPanel().paintMap();
    return station;
  }

  @Override
  public boolean objectDoubleClick(LocalPt pt, int modifiers)
  {
    Station findStation = findStation(pt);
    if(findStation == null)
    {
      return false;
    }
    editStation(findStation);
    return true;
  }

  @Override
  public boolean objectPopupMenu(LocalPt pt, int modifiers)
  {
    Station findStation = findStation(pt);
    if(findStation == null)
    {
      return false;
    }
    JPopupMenu menu = new JPopupMenu();
    // The menu header shows the station's name, and both actions defer their work to the event
    // queue.
    RmaJMenuLabel label = new RmaJMenuLabel(findStation.getName());
    menu.add(label);
    menu.addSeparator();
    menu.add(new EditStationAction(findStation));
    menu.add(new DeleteStationAction(findStation));
    menu.show(getMapPanel(), pt.x, pt.y);
    return true;
  }

  public class DeleteStationAction extends AbstractAction
  {
    private final Station station;

    public DeleteStationAction(Station station)
    {
      this.station = station;
      putValue(Action.NAME, "Delete");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      // Deletion is queued with invokeLater, so it runs after the menu event has finished.
      Runnable r = new Runnable() {
        @Override
        public void run()
        {
          deleteStation(station);
        }
      };
      SwingUtilities.invokeLater(r);
    }
  }

  private void deleteStation(Station selectedStation)
  {
    StationSetMapObject mapObj = (StationSetMapObject)this.getMap();
    mapObj.deleteStation(selectedStation);
    getMapPanel().paintMap();
  }

  private class EditStationAction extends AbstractAction
  {
    private final Station station;

    public EditStationAction(Station station)
    {
      this.station = station;
      putValue(Action.NAME, "Edit");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      Runnable r = new Runnable() {
        @Override
        public void run()
        {
          editStation(station);
        }
      };
      SwingUtilities.invokeLater(r);
    }
  }

  /**
   * The editor receives every station in the set along with the selected one. Because the dialog
   * is application-modal, setVisible blocks until it closes, so the repaint afterwards shows any
   * edits.
   */
  private void editStation(Station selectedStation)
  {
    Predicate<Station> p = s -> true;
    StationSetMapObject mapObj = (StationSetMapObject)this.getMap();
    List<Station> stations = mapObj.findStation(p);

    Window windowForComponent = SwingUtilities.windowForComponent(getMapPanel());
    StationEditorDialog dialog = new StationEditorDialog(windowForComponent, Dialog.ModalityType.APPLICATION_MODAL);
    dialog.fillPanel(stations, selectedStation, ClientApp.Workspace().getUnitSystem());
    dialog.setTitle("Edit Station");
    dialog.pack();
    dialog.setLocationRelativeTo(windowForComponent);
    dialog.setVisible(true);
    this.getMapPanel().paintMap();
  }

}
