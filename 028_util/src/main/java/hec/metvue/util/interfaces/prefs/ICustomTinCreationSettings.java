/*
 * Declares the settings for building a custom TIN: a title, start and end dates, a data type and Z
 * units, a coordinate system and time zone, an output control file, output grid type and WKT, and
 * a map from ITINPoint to String arrays. The Z value source is picked by the nested
 * ZValueSpecificationType enum, and getParent/setParent tie the settings to an IMapPanelSettings.
 * isValid and saveSettings finish the contract.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.interfaces.tin.ITINPoint;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public interface ICustomTinCreationSettings
{
	/**
	 * Public constant, so every implementer and caller uses one spelling of this node name string.
	 */
	static final public String CUSTOMTINCREATIONTOOLNODE="customTINCreationtool";

	/**
	 * Each constant carries a display label, and toString returns that label rather than the
	 * constant name, so TimeSeries prints as "Time Series".
	 */
	public enum ZValueSpecificationType
	{
		SingleImage("Single Image"),
		TimeSeries("Time Series");

		private final String _name;
		ZValueSpecificationType(String name)
		{
			_name=name;
		}

		public String toString()
		{
			return _name;
		}
	}

	String getTitle();

	void setTitle(String title);

	Date getStartDate();

	void setStartDate(Date startDate);

	Date getEndDate();

	void setEndDate(Date endDate);

	String getDataType();

	void setDataType(String dataType);

	String getZUnits();

	void setZUnits(String zUnits);

	ICoordinateSystemDefinition getCoordinateSystem();

	void setCoordinateSystem(ICoordinateSystemDefinition coordinateSystem);

	TimeZone getTimeZone();

	void setTimeZone(TimeZone timeZone);

	ZValueSpecificationType getZValueSpecificationType();

	void setZValueSpecificationType(ZValueSpecificationType zValueSpecificationType);

	/**
	 * Keys are ITINPoint objects, so map lookup depends on how ITINPoint defines equals and
	 * hashCode; each value is a String array.
	 */
	Map<ITINPoint, String[]> getTimeSeriesMapping();

	void setTimeSeriesMapping(Map<ITINPoint, String[]> timeSeriesMapping);

	String getOutputControlFile();

	void setOutputControlFile(String outputControlFile);

	IMapPanelSettings getParent();

	void setParent(IMapPanelSettings parent);

	/**
	 * Reuses the GridType enum from IGage2TinOptions (hrap, shg, tin, custom), so both settings
	 * draw on one set of grid kinds.
	 */
	IGage2TinOptions.GridType getOutputGridType();

	void setOutputGridType(IGage2TinOptions.GridType outputGridType);

	String getOutputWkt();

	void setOutputWkt(String outputWkt);

	boolean isValid();

	void saveSettings();
}
