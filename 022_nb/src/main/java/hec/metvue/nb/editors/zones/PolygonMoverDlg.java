package hec.metvue.nb.editors.zones;

import hec.metvue.gui.prefs.workspace.ZoneManager;
import hec.metvue.util.interfaces.IZonePolygonDrawHelper;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IPolygon;
import hec.metvue.util.interfaces.prefs.IZone;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.util.GeoDataHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Makes or edits a zone: its name and the polygons of the map files it holds, moved between the
 * available and the chosen list or picked by clicking them in the map window. Apply runs the OK
 * action and keeps the dialog open; OK closes it with the OK exit option.
 */
public class PolygonMoverDlg extends JDialog
{
	private final MoverPanel<IPolygon> _panel = new MoverPanel<>();
	private ICommonWorkspaceSettings _commonSettings;
	private Runnable _okAction;
	/**
	 * The default is Cancel, so closing by the title bar counts as cancelling.
	 */
	private int _exitOption = JOptionPane.CANCEL_OPTION;

	public PolygonMoverDlg(Frame owner, IZone zone, ICommonWorkspaceSettings commonSettings, Runnable okAction)
	{
		// Modeless, so the user can click polygons in the map window while the dialog is open.
		super(owner, false);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> close(JOptionPane.OK_OPTION));
		JButton apply = new JButton("Apply");
		// Apply checks the name as OK does, but neither closes the dialog nor changes the exit
		// option.
		apply.addActionListener(e ->
		{
			if (isNameValid() && _okAction != null)
			{
				_okAction.run();
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> close(JOptionPane.CANCEL_OPTION));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(ok);
		buttons.add(apply);
		buttons.add(cancel);
		_panel.setAvailableListLabel("Available Polygons");
		_panel.setSelectedListLabel("Polygons in Zone");
		// Every change in the lists is sent to the map windows so they redraw the highlighted
		// polygons.
		_panel.addPropertyChangeListener(MoverPanel.SELECTION_CHANGED, e -> firePolygonSelectionsChanged());
		getContentPane().add(_panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setPreferredSize(new Dimension(800, 500));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		fillPanel(zone, commonSettings, okAction);
		pack();
	}

	/**
	 * Shows the given zone (none for a new zone) with the polygons of the settings' map files.
	 */
	public void fillPanel(IZone zone, ICommonWorkspaceSettings commonSettings, Runnable okAction)
	{
		_commonSettings = commonSettings;
		_okAction = okAction;
		// Reset so a reused dialog does not keep the exit option of its last use.
		_exitOption = JOptionPane.CANCEL_OPTION;
		List<IPolygon> chosen = zone == null ? new ArrayList<>() : zone.getPolygons();
		_panel.setData(getAvailablePolygons(commonSettings), chosen, commonSettings);
		_panel.setZoneName(zone == null ? "" : zone.getName());
	}

	/**
	 * Every polygon of the first layer of each map file, named by the layer's location attribute.
	 */
	static List<IPolygon> getAvailablePolygons(ICommonWorkspaceSettings commonSettings)
	{
		List<IPolygon> polygons = new ArrayList<>();
		// A map file that fails to read is logged and skipped. Polygons read from it before the
		// failure stay in the list.
		for (IVectorDataReader reader : commonSettings.getBordersAndLayers())
		{
			try
			{
				List<? extends Object> shapes = reader.getShapesForLayer(0);
				for (int i = 0; i < shapes.size(); i++)
				{
					// Shapes of other types are skipped but still counted by i. The index is
					// therefore the shape's position in layer 0, the same index toPolygons uses
					// for map clicks.
					if (reader.getShapeType(shapes.get(i)) == IVectorDataReader.SHAPETYPE.polygon)
					{
						polygons.add(toPolygon(reader, shapes.get(i), i));
					}
				}
			}
			catch (Exception e)
			{
				Logger.getLogger(PolygonMoverDlg.class.getName()).log(Level.WARNING, "Unable to read the polygons of " + reader.getMapName(), e);
			}
		}
		return polygons;
	}

	private static IPolygon toPolygon(IVectorDataReader reader, Object shape, int index) throws Exception
	{
		Object name = GeoDataHelper.getMapObjectLocationName(reader.getShapeMetadataAsMap(shape), reader.getLocationIdentifierForLayer(0), true);
		// A shape with no location name gets a name from its index, for example "Polygon 3".
		return new ZoneManager.Polygon(String.valueOf(reader.getMapIdentifier()), name == null ? "Polygon " + index : name.toString(), index);
	}

	private List<IPolygon> toPolygons(Map<IVectorDataReader, Integer> clicked)
	{
		List<IPolygon> polygons = new ArrayList<>();
		for (Map.Entry<IVectorDataReader, Integer> entry : clicked.entrySet())
		{
			try
			{
				// Each entry maps a map file to the clicked shape's index in its layer 0. An entry
				// that cannot be read is logged and skipped.
				polygons.add(toPolygon(entry.getKey(), entry.getKey().getShapesForLayer(0).get(entry.getValue()), entry.getValue()));
			}
			catch (Exception e)
			{
				Logger.getLogger(PolygonMoverDlg.class.getName()).log(Level.WARNING, "Unable to read the polygon clicked", e);
			}
		}
		return polygons;
	}

	/** Highlights (or unhighlights) the polygons clicked in the map window. */
	public void polygonSelectionMadeInMapWindow(Map<IVectorDataReader, Integer> clicked)
	{
		_panel.selectPolygons(toPolygons(clicked));
		firePolygonSelectionsChanged();
	}

	/** Moves the polygons double-clicked in the map window into or out of the zone. */
	public void polygonSelectionMadeInMapWindowDoubleClick(Map<IVectorDataReader, Integer> clicked)
	{
		_panel.selectPolygonsDoubleClick(toPolygons(clicked));
		firePolygonSelectionsChanged();
	}

	private void firePolygonSelectionsChanged()
	{
		if (_commonSettings != null)
		{
			_commonSettings.firePolygonSelectionsChanged(getPolyDrawHelper());
		}
	}

	/** What the map window draws: the available, chosen and highlighted polygons. */
	public IZonePolygonDrawHelper getPolyDrawHelper()
	{
		return _panel.createPolyDrawHelper();
	}

	/** Tells the map windows the dialog was shown or hidden. */
	public void firePolygonMoverVisibilityChanged()
	{
		if (_commonSettings != null)
		{
			_commonSettings.firePolygonMoverVisibilityChanged(this);
		}
	}

	/** A zone of the name and polygons chosen, as a tree node holding a node per polygon. */
	public ZoneTreeNode createNewZone()
	{
		// The name is trimmed, so " Basin A " is stored as "Basin A".
		ZoneManager.Zone zone = new ZoneManager.Zone(_panel.getZoneName().trim());
		List<IPolygon> polygons = _panel.getSelectedObjectsList();
		zone.setPolygons(polygons);
		ZoneTreeNode node = new ZoneTreeNode(zone);
		for (int i = 0; i < polygons.size(); i++)
		{
			// The child nodes keep the order of the zone's polygon list.
			node.insert(new PolygonTreeNode(polygons.get(i)), i);
		}
		return node;
	}

	public ICommonWorkspaceSettings getCommonSettings()
	{
		return _commonSettings;
	}

	public int getExitOption()
	{
		return _exitOption;
	}

	public void setExitOption(int exitOption)
	{
		_exitOption = exitOption;
	}

	private boolean isNameValid()
	{
		if (_panel.getZoneName().trim().isEmpty())
		{
			JOptionPane.showMessageDialog(this, "Enter a zone name.");
			return false;
		}
		return true;
	}

	private void close(int exitOption)
	{
		// OK with a blank name keeps the dialog open and leaves the exit option unchanged.
		if (exitOption == JOptionPane.OK_OPTION && !isNameValid())
		{
			return;
		}
		_exitOption = exitOption;
		dispose();
	}
}
