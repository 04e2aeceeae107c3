/*
 * Reads and writes mapped time series for a data store through CwmsTimeSeriesDao, obtained from a
 * local-database DataAccessFactory that is chosen by the store's database name. Both read and
 * write build a TimeSeriesIdentifier from the store's office id and the mapped data id. Each then
 * opens a DataAccessKey for the fixed application name in try-with-resources and wraps database
 * and identifier failures in DataExchangeIoException. Read returns the retrieved TimeSeries, or
 * null when no data is found. Write assembles a TimeSeries from what the given adapter pulls out
 * of the data, and the nested Adapter reads those same parts back from a TimeSeries.
 */
package hec.db.cwms;

import hec.data.tx.DSSTimeSeriesUtil;
import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.data.UnitsSupport;
import hec.dataexchange.services.io.BaseDataExchangeDao;
import hec.dataexchange.services.io.DataExchangeIoException;
import hec.dataexchange.services.io.TimeSeriesAdapter;
import hec.dataexchange.services.io.TimeSeriesExchangeDao;
import hec.db.DataAccessFactory;
import hec.db.DbConnectionException;
import hec.db.DbIoException;
import hec.db.DbNoDataFoundException;

import java.io.Serializable;
import java.util.TimeZone;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;
import mil.peldaren.usace.hec.data.timeseries.math.TimeSeriesTemplate;
import mil.peldaren.usace.hec.metadata.DataSetIllegalArgumentException;
import mil.peldaren.usace.hec.metadata.OfficeId;
import mil.peldaren.usace.hec.metadata.timeseries.DataSetTimeSeriesIllegalArgumentException;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifierFactory;

import rma.services.annotations.ServiceProvider;

/**
 * Exchanges the time series of an "oracle" data store, the database named by the store's sid,
 * through CwmsTimeSeriesDao.
 */
@ServiceProvider(service = BaseDataExchangeDao.class, path = "dataexchange/dao/oracle/ts-mapping-set")
public class CwmsTimeSeriesExchangeDao extends TimeSeriesExchangeDao {
    /**
     * Application name passed to getDataAccessKey by both read and write.
     */
    private static final String APPLICATION = "Data Exchange";
    /**
     * Store rule passed unchanged to storeTimeSeries on every write.
     */
    private static final int STORE_RULE = 0;

    @Override
    public TimeSeriesAdapter getDataAdapter() {
        // A new Adapter is returned on each call; it holds no state and only casts its argument to
        // TimeSeries, so it fits the data that read returns.
        return new Adapter();
    }

    @Override
    protected Serializable read(DataStore dataStore, MappedData timeSeries, long startTime, long endTime,
            TimeZone overrideTimeZone) throws DataExchangeIoException {
        // The factory is picked per call from the store's database name, so stores with different
        // names reach different databases.
        DataAccessFactory factory = DataAccessFactory.forLocalDatabase(dataStore.getDatabaseName());
        // Units go into the template only when the mapped data carries them; otherwise the
        // template gets null.
        String units = timeSeries instanceof UnitsSupport ? ((UnitsSupport) timeSeries).getUnits() : null;
        // Try-with-resources closes the key on every path, including the no-data return.
        try (DataAccessKey key = factory.getDataAccessKey(APPLICATION)) {
            TimeSeriesTemplate template = new TimeSeriesTemplate(identifier(dataStore, timeSeries), startTime, endTime, units);
            return factory.getDao(CwmsTimeSeriesDao.class).retrieveTimeSeries(key, template, true);
        } catch (DbNoDataFoundException e) {
            // Finding no data in the window is not an error: read returns null.
            return null;
        } catch (DbConnectionException | DbIoException | DataSetTimeSeriesIllegalArgumentException e) {
            // Connection, I/O and identifier errors are all rewrapped, so callers only ever see
            // DataExchangeIoException.
            throw new DataExchangeIoException(e);
        }
    }

    @Override
    protected void write(DataStore dataStore, MappedData timeSeries, TimeSeriesAdapter adapter, Serializable data,
            TimeZone overrideTimeZone) throws DataExchangeIoException {
        DataAccessFactory factory = DataAccessFactory.forLocalDatabase(dataStore.getDatabaseName());
        // The series is built from the adapter before a key is opened, so a failure in the
        // identifier or the adapter never touches the database.
        TimeSeries values = new TimeSeries(identifier(dataStore, timeSeries), adapter.getUnits(data),
                adapter.getLongTimes(data), adapter.getValues(data), adapter.getQuality(data));
        try (DataAccessKey key = factory.getDataAccessKey(APPLICATION)) {
            factory.getDao(CwmsTimeSeriesDao.class).storeTimeSeries(key, values, STORE_RULE, false);
            // After a successful store the key also goes through factory.closeResource before
            // try-with-resources closes it; a failed store skips this call.
            factory.closeResource(key, true);
        } catch (DbConnectionException | DbIoException e) {
            throw new DataExchangeIoException(e);
        }
    }

    /**
     * Builds the identifier from the optional office id and the mapped data id; a null office id
     * is passed on as null rather than wrapped in an OfficeId.
     */
    private static TimeSeriesIdentifier identifier(DataStore dataStore, MappedData timeSeries) throws DataExchangeIoException {
        try {
            OfficeId officeId = dataStore.getOfficeId() == null ? null : new OfficeId(dataStore.getOfficeId());
            return TimeSeriesIdentifierFactory.from(officeId, timeSeries.getDataId(), null);
        } catch (DataSetIllegalArgumentException e) {
            // An invalid office id or data id surfaces as the same DataExchangeIoException that
            // read and write throw.
            throw new DataExchangeIoException(e);
        }
    }

    /**
     * Reads the TimeSeries this dao retrieves.
     */
    static final class Adapter implements TimeSeriesAdapter {
        /**
         * Every method casts its argument to TimeSeries, so data of any other type throws
         * ClassCastException.
         */
        @Override
        public long[] getLongTimes(Serializable data) {
            return ((TimeSeries) data).getTimes();
        }

        @Override
        public double[] getValues(Serializable data) {
            return ((TimeSeries) data).getValues();
        }

        @Override
        public int[] getQuality(Serializable data) {
            return ((TimeSeries) data).getQuality();
        }

        @Override
        public String getUnits(Serializable data) {
            return ((TimeSeries) data).getUnits();
        }

        @Override
        public String getParameter(Serializable data) {
            // The parameter name is taken through the identifier's Parameter object, not from the
            // series itself.
            return ((TimeSeries) data).getTimeSeriesIdentifier().getParameter().getParameter();
        }

        @Override
        public String getDssType(Serializable data) {
            // The DSS type is derived from the identifier by DSSTimeSeriesUtil rather than stored
            // on the series.
            return DSSTimeSeriesUtil.getDSSType(((TimeSeries) data).getTimeSeriesIdentifier());
        }

        @Override
        public int getIntervalMinutes(Serializable data) {
            // The interval length in minutes comes from the identifier's interval.
            return ((TimeSeries) data).getTimeSeriesIdentifier().getInterval().getMinutes();
        }
    }
}
