package hec.db.cwms;

import hec.data.TimeWindowMap;
import hec.db.DataAccessFactory;
import hec.db.DbIoException;
import hec.db.DbNoDataFoundException;
import hec.db.StatelessDao;

import java.util.Map;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;
import mil.peldaren.usace.hec.data.timeseries.math.TimeSeriesTemplate;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;

/**
 * Stores, retrieves and deletes time series values.
 */
public interface CwmsTimeSeriesDao extends StatelessDao {

    /**
     * Whether values flagged as protected may be replaced or deleted.
     */
    enum OverrideProtection { True, False }

    /**
     * Retrieves the template's time series over its time window in its units (the stored units when
     * the template names none). A regular series has one value for each interval of the window,
     * missing where nothing is stored; with trim, missing values at the start and end are dropped.
     *
     * @throws DbNoDataFoundException when the time series is not in the database
     */
    TimeSeries retrieveTimeSeries(DataAccessKey dataAccessKey, TimeSeriesTemplate template, boolean trim)
            throws DbIoException, DbNoDataFoundException;

    /**
     * Untrimmed retrieval that gives null when the time series is not in the database.
     */
    TimeSeries retrieveTimeSeries(DataAccessKey dataAccessKey, TimeSeriesTemplate template) throws DbIoException;

    /**
     * Stores the values, replacing those stored at the same times; without override protection a
     * stored value flagged as protected is kept.
     */
    void storeTimeSeries(DataAccessKey dataAccessKey, TimeSeries timeSeries, int storeRule, boolean overrideProtection)
            throws DbIoException;

    /**
     * Deletes the values of each time series within its time windows and commits.
     */
    void deleteValues(DataAccessFactory dataAccessFactory, String officeId,
                      Map<TimeSeriesIdentifier, TimeWindowMap> timeWindows, OverrideProtection overrideProtection)
            throws DbIoException;
}
