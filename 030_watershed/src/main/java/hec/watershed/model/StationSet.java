/*
 * Holds a GeoJSON feature collection of Station features plus a set-level id, name and
 * description. Jackson reads the existing "type" property and maps the name "FeatureCollection" to
 * StationSet. The three fields are serialized under the names id, name and description.
 */
package hec.watershed.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.rma.geojson.FeatureCollection;

/**
 * A StationSet is a collection of Stations carrying an id, a name and a
 * description.
 */
@JsonTypeInfo(property = "type", use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY)
@JsonSubTypes({ @JsonSubTypes.Type(value = StationSet.class, name = "FeatureCollection") })
public class StationSet extends FeatureCollection<Station> {
	// Until set or read from JSON, the id is -1 and the name and description are empty strings.
	@JsonProperty("id")
	long _id = -1L;
	@JsonProperty("name")
	String _name = "";
	@JsonProperty("description")
	String _description = "";

	public StationSet() {
		super();
	}

	public void readData() {

	}

	public void setId(long id) {
		_id = id;
	}

	public long getId() {
		return _id;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}

}
