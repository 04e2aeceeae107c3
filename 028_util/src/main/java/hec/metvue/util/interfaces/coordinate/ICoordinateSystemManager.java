/*
 * Declares access to coordinate system definitions keyed by name, a replaceable custom-only map,
 * removal and saving.
 */
package hec.metvue.util.interfaces.coordinate;

import java.util.Map;

public interface ICoordinateSystemManager {

	public Map<String, ICoordinateSystemDefinition> getCoordinateSystemDefinitions();
	public void removeCoordinateDefinition(ICoordinateSystemDefinition cds2Del);
	public void saveSettings();
	public Map<String, ICoordinateSystemDefinition> getCustomCoordinateSystemDefinitions();
	public void setCustomCoordinateSystems(Map<String, ICoordinateSystemDefinition> newCsds);


}
