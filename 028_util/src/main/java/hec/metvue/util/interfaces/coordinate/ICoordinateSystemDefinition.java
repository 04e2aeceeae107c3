/*
 * Describes a named coordinate system held as WKT text, with a default grid spacing, a
 * fixed-spacing flag and an editable flag, and it converts coordinates as an
 * ICoordinateConversion. A static factory builds the built-in choices.
 */
package hec.metvue.util.interfaces.coordinate;

import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.geometry.CoordinateSystemDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

public interface ICoordinateSystemDefinition extends ICoordinateConversion {

	public String getName();

	public String getWkt();

	public boolean setWkt(String wkt);

	public double getDefaultGridSpacing();

	public boolean setDefaultGridSpacing(double defaultGridSpacing);

	public boolean isGridSpacingFixed();

	public boolean setGridSpacingFixed(boolean gridSpacingFixed);

	/**
	 * Returns true if the user can edit this coordinate system definition
	 * @return
	 */
	public boolean isCanEdit();

	public boolean setCanEdit(boolean canEdit);

	public void saveSettings(Preferences prefs);

	public GeotoolsCoordinateConverter getGeotoolsCoordinateConverter();

	/**
	 * Builds three definitions in a fixed order: HRAP(LFM), Standard Hydrologic Grid and
	 * Longitude-Latitude, each with grid spacing 1.0.
	 */
	public static List<ICoordinateSystemDefinition> createDefaultCoordinateSystemChoices() { 
		List<ICoordinateSystemDefinition> csds = new ArrayList<>();
		//1
		ICoordinateConversion cc = new Lfm();
		// The converter's WKT is parsed by GeotoolsCoordinateConverter and written back out, so
		// the stored text is the Geotools form of that WKT.
		String wkt = GeotoolsCoordinateConverter.getCoordinateConverter(cc.getWKT()).getWKT();
		CoordinateSystemDefinition csd = new CoordinateSystemDefinition("HRAP(LFM)", wkt, 1.0, true, false);
		csds.add(csd);
		//2
		
		cc = new StandardHydrologicGrid();
		wkt = GeotoolsCoordinateConverter.getCoordinateConverter(cc.getWKT()).getWKT();
		csd = new CoordinateSystemDefinition("Standard Hydrologic Grid (SHG)", wkt, 1.0, true, false);
		csds.add(csd);
		//3
		cc = new Geographic();
		wkt = GeotoolsCoordinateConverter.getCoordinateConverter(cc.getWKT()).getWKT();
		// The first boolean argument is false here but true for the two projected grids, and the
		// second is false for all three.
		csd = new CoordinateSystemDefinition("Longitude-Latitude", wkt, 1.0, false, false);
		csds.add(csd);
		
		return csds;
	}
}
