package hec.metvue.util.interfaces.attribute;

import hec.metvue.util.interfaces.shp.IVectorDataReader;

/**
 * Display settings for one database attribute of a vector layer: its visible scale band and
 * whether it appears in the attribute table.
 */
public interface IAttributeDefinition {
	//TODO: Add scale, sort by a single attribute, when a selection is made by the user, compare to a fixed value
	
	/**
	 * The type of object to which the attribute is linked
	 * @return
	 */
	public IVectorDataReader.SHAPETYPE getAttributeType();
	/**
	 * The database name of this attribute
	 * @return
	 */
	public String getAttributeName();
	public IAttributeDefinition clone();
	public boolean isChanged();
	public void setChanged(boolean changed);
	/**
	 * The minimum visible value
	 * @return
	 */
	public double getLoScale();
	/**
	 * Together with setHiScale this sets the band of values in which the attribute is shown; the
	 * low value should not be above the high value.
	 */
	public void setLoScale(double loScale);
	public double getHiScale();
	public void setHiScale(double hiScale);
	/**
	 * Indicates if the attribute is displayed in the attribute table
	 * @return
	 */
	public boolean isVisible();
	/**
	 * Sets the flag that indicates if this attibute will even be displayed
	 * @param isVisible
	 */
	public void setVisible(boolean isVisible);
	



}
