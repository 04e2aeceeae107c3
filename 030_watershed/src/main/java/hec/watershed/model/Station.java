/*
 * Models a point station whose attributes all live in the GeoJSON feature's property map, each
 * keyed by a typed Id constant, instead of in Java fields. Setters write through setProperty, and
 * getters read back with getProperty, cast to the expected type and substitute a default when the
 * key is absent. Jackson reads the existing "type" property and maps the name "Feature" to
 * Station. @JsonIgnore on most getters keeps those values from also being written as separate
 * top-level JSON fields.
 */
package hec.watershed.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.rma.geojson.Feature;
import com.rma.geojson.Id;

/**
 * Station is a point feature whose attributes are kept as GeoJSON properties.
 */
@JsonTypeInfo(property = "type", use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY)
@JsonSubTypes({ @JsonSubTypes.Type(value = Station.class, name = "Feature") })
public class Station extends Feature {

	// Each Id's string is the key the value is stored under in the feature's properties. Renaming
	// one changes the JSON and leaves values stored under the old key unread.
	private final static Id<String> NAME = new Id<>("name");
	private final static Id<String> DESCRIPTION = new Id<>("description");
	private final static Id<String> STREAM_NAME = new Id<>("streamName");
	private final static Id<Double> STREAM_STATION = new Id<>("streamStation");
	private final static Id<Double> ELEVATION = new Id<>("elevation");
	private final static Id<Double> LATITUDE = new Id<>("latitude");
	private final static Id<Double> LONGITUDE = new Id<>("longitude");
	private final static Id<Integer> NEAREST_MERIDIAN = new Id<>("nearestMeridian");
	private final static Id<String> LOCATION_ID = new Id<>("locationId");
	private final static Id<Boolean> OBSERVED_STATION = new Id<>("isObservedStation");
	private final static Id<Boolean> MET_STATION = new Id<>("isMetStation");
	private final static Id<Boolean> SNAP_TO_STREAM_ELEMENT = new Id<>("snapToStreamElement");
	private final static Id<String> LABEL_POSITION = new Id<>("labelposition");
	private final static Id<Integer> COMPUTATION_PT_ID = new Id<>("computationPointId");

	// Seeds two defaults: a new station is labelled EAST and counts as a met station until
	// setIsMetStation(false) is called. The false fallback in isMetStation applies only when the
	// property is missing.
	public Station() {
		super();
		super.setProperty(LABEL_POSITION, "EAST");
		super.setProperty(MET_STATION, true);	
	}

	@JsonIgnore
	public int getComputationPointId() {
		// The cast requires the stored value to be an Integer. A missing key yields -1.
		Integer value = (Integer) super.getProperty(COMPUTATION_PT_ID);
		return (value != null) ? value : -1;
	}

	public void setComputationPointId(int computationPointId) {
		super.setProperty(COMPUTATION_PT_ID, computationPointId);
	}

	@JsonIgnore
	public String getName() {
		return (String) super.getProperty(NAME);
	}

	public void setName(String name) {
		super.setProperty(NAME, name);
	}

	@JsonIgnore
	public String getDescription() {
		return (String) super.getProperty(DESCRIPTION);
	}

	public void setDescription(String description) {
		super.setProperty(DESCRIPTION, description);
	}

	@JsonIgnore
	public String getStreamName() {
		return (String) super.getProperty(STREAM_NAME);
	}

	public void setStreamName(String streamName) {
		setProperty(STREAM_NAME, streamName);
	}

	@JsonIgnore
	public double getStreamStation() {
		// A missing stream station reads as 0.0, so an unset station cannot be told apart from one
		// set to zero. A stored value that is not a Double makes the cast throw
		// ClassCastException.
		Double value = (Double) super.getProperty(STREAM_STATION);
		return (value != null) ? value : 0.0;
	}

	public void setStreamStation(double streamStation) {
		setProperty(STREAM_STATION, streamStation);
	}

	@JsonIgnore
	public double getElevation() {
		Double value = (Double) super.getProperty(ELEVATION);
		return (value != null) ? value : 0.0;
	}

	public void setElevation(double elevation) {
		setProperty(ELEVATION, elevation);
	}

	@JsonIgnore
	public int getNearestMeridian() {
		Integer value = (Integer) super.getProperty(NEAREST_MERIDIAN);
		return (value != null) ? value : 0;
	}

	public void setNearestMeridian(int nearestMeridian) {
		setProperty(NEAREST_MERIDIAN, nearestMeridian);
	}

	@JsonIgnore
	public String getLocationId() {
		return (String) super.getProperty(LOCATION_ID);
	}

	public void setLocationId(String locationId) {
		setProperty(LOCATION_ID, locationId);
	}

	@JsonIgnore
	public boolean isObservedStation() {
		Boolean value = (Boolean) super.getProperty(OBSERVED_STATION);
		return (value != null) ? value : false;
	}

	public void setIsObservedStation(boolean isObservedStation) {
		super.setProperty(OBSERVED_STATION, isObservedStation);
	}

	@JsonIgnore
	public boolean isMetStation() {
		Boolean value = (Boolean) super.getProperty(MET_STATION);
		return (value != null) ? value : false;
	}

	public void setIsMetStation(boolean isMetStation) {
		super.setProperty(MET_STATION, isMetStation);
	}

	@JsonIgnore
	public boolean isSnapToStreamElement() {
		Boolean value = (Boolean) super.getProperty(SNAP_TO_STREAM_ELEMENT);
		return (value != null) ? value : false;
	}

	public void setSnapToStreamElement(boolean snapToStreamELement) {
		super.setProperty(SNAP_TO_STREAM_ELEMENT, snapToStreamELement);
	}

	// Longitude and latitude are read from properties like the other attributes and fall back to
	// 0.0 when unset. Unlike the getters above, these carry no @JsonIgnore.
	public double getLongitude() {		
		Double value = (Double)super.getProperty(LONGITUDE);
		return value != null ? value : 0.0;
	}

	public void setLongitude(double value) {		
		super.setProperty(LONGITUDE, value);
	}

	public double getLatitude() {		
		Double value = (Double)super.getProperty(LATITUDE);
		return value != null ? value : 0.0;
	}

	public void setLatitude(double value) {		
		super.setProperty(LATITUDE, value);
	}

	// There is no fallback here: this returns null when no value is stored, and otherwise EAST
	// unless changed since construction.
	public String getLabelPosition() {
		return (String) getProperty(LABEL_POSITION);
	}

	public void setLabelPosition(String s) {
		         setProperty(LABEL_POSITION, s);
		    }

	// Returns the name property, which is null when no name has been set.
	@Override
	public String toString() {
		return getName();
	}

}
