package hec.db;

import hec.data.level.ILocationLevel;
import hec.data.level.ILocationLevelIndicator;
import hec.data.level.ILocationLevelRef;
import hec.data.level.ISpecifiedLevel;
import hec.data.location.LocationTemplate;
import hec.data.tx.DataSetTx;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data Access Object interface for CWMS Level subsystem. This interface can be
 * implemented to provide access to CWMS Level data in a variety of ways. Level
 * data such as time series, specified levels and location levels can be
 * retrieved by applications developers for analysis and calculations.
 * 
 * @deprecated
 */
@Deprecated
public interface LevelDao extends DataAccessObject {

	// SPECIFIED Levels
	
  /**
   * Retrieve a {@link ISpecifiedLevel} list.  This call will retrieve all Levels for the specified Lvl Id Mask and office.  
   * @param lvlIdMask pattern of levels to list. Logical operators such as '*' are allowed.
   * @param officeId office Identifier
   * @return the list of specified levels
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated
   */
  @Deprecated
  List<ISpecifiedLevel> retrieveSpecifiedLevelList(String lvlIdMask, String officeId) throws DbIoException;
  
  
  /**
   * Persist a list of specified levels.  These specified levels must be retrieved first, updated, and then replaced (via this method) into the DB. 
   * @param specifiedLevelList the Specified Level List to update
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated
   */ 
  @Deprecated
  void storeSpecifiedLevelList(List<ISpecifiedLevel> specifiedLevelList)  throws DbIoException;
  
  /**
   * delete specified level
   * @param level the specified level to delete
   * @deprecated 
   * @throws DbIoException thrown when an I/O error has occurred
   */
  @Deprecated
  void deleteSpecifiedLevel(ISpecifiedLevel level) throws DbIoException;
    
  /**
   * Retrieve a list of {@link ILocationLevel} objects. This method will return
   * a list of levels associated with a <code>locationTemplate</code>.
   * 
   * @param locationTemplate
   *            an {@link LocationTemplate} associated with a set of levels.
   * @return Level list
   * @throws DbIoException
   *             thrown when an I/O error has occurred
   * @deprecated 
   */
  @Deprecated
  List<ILocationLevel> retrieveLocationLevelList(LocationTemplate locationTemplate) throws DbIoException;
    
  /**
   * Saves a {@link ILocationLevel}.
   * @param locationLevel to add or update to the database
   * @deprecated 
   * @throws DbIoException thrown when an I/O error has occurred
   */  
  @Deprecated
  void storeLocationLevel(ILocationLevel locationLevel) throws DbIoException;

  /**
   * Saves a batch of {@link ILocationLevel}s.
   * @param locationLevels list of levels to add or update to the database
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated 
   */
  @Deprecated
  void storeLocationLevels(List<ILocationLevel> locationLevels) throws DbIoException;
    
  /** 
   * Retrieves {@link ILocationLevel}.  Does not retrieve time series.  
   * @param locationLevel the level to look up
   * @return a location level without time series included. 
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated 
   */
  @Deprecated
  ILocationLevel retrieveLocationLevel(ILocationLevel locationLevel) throws DbIoException;

  /**
   * Delete a {@link ILocationLevel}.
   * @param locationLevel to remove from the database.
   * @deprecated
   * @throws DbIoException thrown when an I/O error has occurred
   */
  @Deprecated
  void deleteLocationLevel(ILocationLevel locationLevel) throws DbIoException;
    
  /**
   * Renames a location level.  
   * @param oldLevel to rename
   * @param newLevel new level
   * @deprecated 
   * @throws DbIoException thrown when an I/O error has occurred
   */
  @Deprecated
  void renameLocationLevel(ILocationLevelRef oldLevel, ILocationLevelRef newLevel) throws DbIoException;
  
  /**
   * Renames a {@link ISpecifiedLevel}.
   * @param oldLevel to rename
   * @param newLevel  new level
   * @deprecated
   * @throws DbIoException thrown when an I/O error has occurred
   */
  @Deprecated
  void renameSpecifiedLevel(ISpecifiedLevel oldLevel, ISpecifiedLevel newLevel) throws DbIoException;
   
    
  // Location Level Indicators
  
 
  /**
   * Delete LocationLevel Indicators.
   * @param indicators map of indicators to remove.  The key is the location level reference.  
   * @deprecated 
   * @throws DbIoException thrown when an I/O error has occurred
   */
  @Deprecated
  void deleteLocationLevelIndicators(Map<ILocationLevelRef, List<ILocationLevelIndicator>> indicators) throws DbIoException;
    

  /**
   * Saves Level Indicators.  
   * @param indicatorMap map of location level reference to the indicators to store
   * @deprecated 
   * @throws DbIoException thrown when an I/O error has occurred
   */
  @Deprecated
  void storeLocationLevelIndicators(Map<ILocationLevelRef, List<ILocationLevelIndicator>> indicatorMap) throws DbIoException;
    
  /**
   * Returns {@link ILocationLevelIndicator} objects for the location levels matching the template.  
   * @param template to retrieve for
   * @return map of location level reference to its indicators
   * @deprecated 
   * @throws DbIoException thrown when an I/O error has occurred
   */  
  @Deprecated
  Map<ILocationLevelRef, List<ILocationLevelIndicator>> retrieveLocationLevelIndicators(LocationTemplate template) throws DbIoException;
  
  
  
  // Time Series Related Level Methods
  
  
  /**
   * Returns time series objects that match the location levels provided.  
   * @param ids set of level ids
   * @param startTime start time
   * @param endTime end time
   * @throws DbIoException thrown when an I/O error has occurred
   * @return map of level id to data set.
   * @deprecated 
   */
  @Deprecated
  Map<ILocationLevelRef, DataSetTx> retrieveLocationLevelsAsTimeSeries(Set<ILocationLevelRef> ids, Date startTime, Date endTime)  throws DbIoException;

  /** 
   * Returns time series objects that match the location levels provided.
   * 
   * @param ids     set of level ids
   * @param startTime  start time 
   * @param endTime end time 
   * @param timeZoneId time zone id
   * @throws DbIoException thrown when an I/O error has occurred
   * @return map of level id to data set.
   * @deprecated 
   */
  @Deprecated
  Map<ILocationLevelRef, DataSetTx> retrieveLocationLevelsAsTimeSeries(Set<ILocationLevelRef> ids, Date startTime, Date endTime, String timeZoneId)  throws DbIoException;

}
