/*
 * Converts the clicked screen point to longitude and latitude and prefills the fields. OK parses
 * and range-checks both numbers, and only then stores the point and switches the map's rotation
 * choice to it.
 */
package hec.metvue.gui.dialogs.helpers;

import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.primitives.LatLonPoint;

import java.awt.Point;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Sets the user-defined point a map window's TIN is rotated and scaled about, starting from the
 * clicked point, and makes the map window use it.
 */
public class SetLocationDialog extends OkCancelDialog
{
	private final MapPanel _mapPanel;
	private final JTextField _lon = new JTextField(15);
	private final JTextField _lat = new JTextField(15);

	public SetLocationDialog(Window owner, boolean modal, MapPanel mapPanel, Point location)
	{
		super(owner, "User Defined Rotation Point", modal);
		_mapPanel = mapPanel;
		// The pixel x and y go through the map scale to map easting and northing, and the map's
		// coordinate converter turns those into degrees.
		ILatLonPoint ll = mapPanel.getCoordinateConverter().XYToLL(mapPanel.getMapScale().x2e(location.x), mapPanel.getMapScale().y2n(location.y));
		_lon.setText(Double.toString(ll.getLon()));
		_lat.setText(Double.toString(ll.getLat()));
		addRow("Longitude:", _lon);
		addRow("Latitude:", _lat);
		pack();
	}

	@Override
	protected boolean apply()
	{
		double lon;
		double lat;
		try
		{
			// Both fields are parsed before any setting changes, so a bad entry leaves the map
			// untouched.
			lon = Double.parseDouble(_lon.getText().trim());
			lat = Double.parseDouble(_lat.getText().trim());
		}
		catch (NumberFormatException e)
		{
			JOptionPane.showMessageDialog(this, "Enter the longitude and latitude in degrees.");
			return false;
		}
		// Longitudes from -360 to 360 and latitudes from -90 to 90 pass. For example, a latitude
		// of 95 is refused and nothing is stored.
		if (Math.abs(lon) > 360 || Math.abs(lat) > 90)
		{
			JOptionPane.showMessageDialog(this, "The longitude or latitude is out of range.");
			return false;
		}
		// The point and the choice are set together, and the repaint lets the new center take
		// effect at once.
		_mapPanel.getMapPanelSettings().setUserDefinedRotationCenterpoint(new LatLonPoint(lon, lat));
		_mapPanel.getMapPanelSettings().setRotationCenterpointChoice(ICommonWorkspaceSettings.ImageRotationCenterpointChoice.UserDefined);
		_mapPanel.repaint();
		return true;
	}
}
