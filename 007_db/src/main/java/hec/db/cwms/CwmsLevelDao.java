package hec.db.cwms;

import hec.data.level.ILocationLevel;
import hec.data.level.ILocationLevelIndicator;
import hec.data.level.ILocationLevelRef;
import hec.data.level.ISpecifiedLevel;
import hec.data.location.LocationTemplate;
import hec.data.tx.DataSetTx;
import hec.db.DbIoException;
import hec.db.StatelessDao;

import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;
import mil.peldaren.usace.hec.metadata.Interval;

/**
 * Specified levels, location levels and their indicators, addressed through DataAccessKey.
 */
public interface CwmsLevelDao extends StatelessDao {
    /**
     * Specified levels for one office, filtered by parameter id.
     */
    List<ISpecifiedLevel> retrieveSpecifiedLevelList(DataAccessKey dataAccessKey,
                                                     String officeId,
                                                     String parameterId) throws DbIoException;

    /**
     * Stores several specified levels in one call.
     */
    void storeSpecifiedLevelList(DataAccessKey dataAccessKey,
                                 List<ISpecifiedLevel> specifiedLevels)
        throws DbIoException;

    /**
     * Deletes a single specified level.
     */
    void deleteSpecifiedLevel(DataAccessKey dataAccessKey,
                              ISpecifiedLevel specifiedLevel) throws DbIoException;

    /**
     * All location levels for the given location.
     */
    List<ILocationLevel> retrieveLocationLevelList(DataAccessKey dataAccessKey,
                                                   LocationTemplate locationID)
        throws DbIoException;

    /**
     * deletes then stores the given location level to the database.
     * Only effective levels are observed
     * keep in mind that it doesn't use the DELETE_ACTION so it can be used for seasonal levels.
     *
     * @param dataAccessKey DataAccessKey to connect to database
     * @param locationLevel location level to store
     * @throws DbIoException EXception
     */
    void storeLocationLevel(DataAccessKey dataAccessKey,
                            ILocationLevel locationLevel) throws DbIoException;

	/**
	 * Multi-level form of storeLocationLevel.
	 */
	void storeLocationLevels(DataAccessKey dataAccessKey, List<ILocationLevel> levels)
			throws DbIoException;

    /**
     * Looks up the stored level that corresponds to the given level object.
     */
    ILocationLevel retrieveLocationLevel(DataAccessKey dataAccessKey,
                                                 ILocationLevel locationLevel) throws DbIoException;

    /**
     * deletes all effective and fuzzy-matching ILocationLevel
     * @param dataAccessKey DataAccessKey to connect to database
     * @param locationLevel
     * @throws DbIoException
     */
    void deleteLocationLevel(DataAccessKey dataAccessKey,
                             ILocationLevel locationLevel) throws DbIoException;

    /**
     * rename location level
     * @param dataAccessKey DataAccessKey to connect to database
     * @param fromLevel ILocationLevelRef
     * @param toLevel ILocationLevelRef
     * @throws DbIoException Exception
     */
    void renameLocationLevel(DataAccessKey dataAccessKey,
                             ILocationLevelRef fromLevel, ILocationLevelRef toLevel)
        throws DbIoException;
	
	/**
	 * Rename specified level
	 * 
	 * @param dataKey
	 * @param fromLevel
	 * @param toLevel
	 * @throws DbIoException
	 */
	void renameSpecifiedLevel(DataAccessKey dataKey, ISpecifiedLevel fromLevel, ISpecifiedLevel toLevel) throws DbIoException;


    /**
     * deletes location level indicators
     * @param dataAccessKey DataAccessKey for database connection
     * @param levelIndicators map of indicators
     * @throws DbIoException Exception
     */
    void deleteLocationLevelIndicators(DataAccessKey dataAccessKey,
                                       Map<ILocationLevelRef, List<ILocationLevelIndicator>> levelIndicators)
        throws DbIoException;


    /**
     * deletes and stores location level indicators
     * @param dataAccessKey DataAccessKey for connecting to database
     * @param levelIndicators map of LocationLevel and indicators
     * @throws DbIoException Exception
     */
    void storeLocationLevelIndicators(DataAccessKey dataAccessKey,
                                      Map<ILocationLevelRef, List<ILocationLevelIndicator>> levelIndicators)
        throws DbIoException;
	
	/**
	 * Get location level indicators for a given location
	 * @param dataAccessKey DataAccessKey for connecting to database
	 * @param locationId String
	 * @return Map of location levels and indicators
 	 * @throws DbIoException Exception
	 */
	Map<ILocationLevelRef, List<ILocationLevelIndicator>> retrieveLocationLevelIndicators(
			DataAccessKey dataAccessKey, LocationTemplate locationId)
			throws DbIoException;


    /**
     * retrieve location levels as time series data tx objects
     * @param dataAccessKey DataAccessKey to connect to database
     * @param levelRefs set of LocationLevelRef
     * @param startTime Date
     * @param endTime Date
     * @param dbOffice String
     * @return map of levels to data tx objects
     * @throws DbIoException Exception
     * @deprecated
     */
    @Deprecated
    Map<ILocationLevelRef, DataSetTx> retrieveLocationLevelsAsTimeSeries(
        DataAccessKey dataAccessKey,
        Set<ILocationLevelRef> levelRefs,
        Date startTime, Date endTime, String dbOffice)
        throws DbIoException;

    /**
     * retrieve location levels as time series data tx objects
     * @param dataAccessKey DataAccessKey to connect to database
     * @param levelRefs set of LocationLevelRef
     * @param startTime Date
     * @param endTime Date
     * @return map of levels to data tx objects
     * @throws DbIoException Exception
     * @deprecated use retrieveLocationLevelsAsTimeSeries(DataAccessKey, Set<ILocationLevelRef>, Instant, Instant)
     */
    @Deprecated
    Map<ILocationLevelRef, DataSetTx> retrieveLocationLevelsAsTimeSeries(
            DataAccessKey dataAccessKey,
            Set<ILocationLevelRef> levelRefs,
            Date startTime, Date endTime)
            throws DbIoException;

    /**
     * retrieve location level as time series
     * @param dataAccessKey DataAccessKey to connect to database
     * @param levelRefs set of Location Level Refs
     * @param startTime Instant
     * @param endTime Instant
     * @return map of levels to time series
     * @throws DbIoException
     */
    Map<ILocationLevelRef, TimeSeries> retrieveLocationLevelsAsTimeSeries(
            DataAccessKey dataAccessKey,
            Set<ILocationLevelRef> levelRefs,
            Instant startTime, Instant endTime)
            throws DbIoException;

    /**
     * Retrieves all location level data.
     * @param dataAccessKey DataAccessKey to connect to database
     * @param levelRefs set of Location Level Refs
     * @param startTime Instant
     * @param endTime Instant
     * @param interval Interval
     * @return map of levels to time series
     * @throws DbIoException
     */
    Map<ILocationLevelRef, TimeSeries> retrieveLocationLevelsAsTimeSeries(
            DataAccessKey dataAccessKey,
            Set<ILocationLevelRef> levelRefs,
            Instant startTime, Instant endTime, Interval interval)
            throws DbIoException;

}
