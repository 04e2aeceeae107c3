/*
 * Binds one database time series to the DataSource contract, so it can be read for a time window,
 * written back after editing and have values deleted in given windows. Every database call first
 * gets a DataAccessFactory through a secondary login, using the authentication source merged with
 * preferences. It then opens a DataAccessKey in try-with-resources and works through
 * CwmsTimeSeriesDao. The TimeSeriesTemplate carries the identifier, window and units. Failures are
 * logged and become null or false results instead of exceptions.
 */
package hec.dataui.tx;

import com.google.common.flogger.FluentLogger;

import hec.data.TimeWindowMap;
import hec.db.DataAccessFactory;
import hec.db.DbConnectionException;
import hec.db.DbIoException;
import hec.db.DbNoDataFoundException;
import hec.db.cwms.CwmsTimeSeriesDao;
import hec.db.cwms.DataAccessKey;
import hec.lang.Const;
import hec.lang.LoginException;
import hec.serversuite.ClientAuthenticationException;
import hec.serversuite.ServerSuite;
import hec.serversuite.ServerSuiteUtil;
import hec.serversuite.data.CwmsAuthenticationSource;

import java.awt.Component;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;
import mil.peldaren.usace.hec.data.timeseries.math.TimeSeriesTemplate;
import mil.peldaren.usace.hec.metadata.OfficeId;
import mil.peldaren.usace.hec.metadata.timeseries.DataSetTimeSeriesIllegalArgumentException;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;

import rma.util.RMAIO;

/**
 * Each instance is tied to a single identifier, taken from the template, and to the authentication
 * source used for every login.
 */
public class TimeSeriesDataSource extends DataSource {
	private static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();
	/**
	 * Kept in its original form; getDataAccessFactory merges preferences into it on each call, and
	 * the location methods display it.
	 */
	private final CwmsAuthenticationSource _cwmsAuthenticationSource;
	
	/**
	 * Replaced by init before every retrieval, so it always reflects the window in
	 * _startTime/_endTime at that moment.
	 */
	protected TimeSeriesTemplate _valueTemplate;

	/*
	 * storeRule - store rule used when storing revised data (101 by default)
	 * blocking - controls block filling at Time Series add/edit
	 * overrideProtection - whether to lock/unlock the data during store
	 */
	protected int _storeRule = 101;
	protected boolean _blocking = true;
	protected boolean _overrideProtection = false;

	/**
	 * The template must be non-null and have an identifier, since its string form becomes the data
	 * source name passed to super.
	 */
	public TimeSeriesDataSource(TimeSeriesTemplate template, CwmsAuthenticationSource cwmsAuthenticationSource) {
		super(template.getTimeSeriesIdentifier().toString(), template.getStartTime(), template.getEndTime());
		this._startTime = template.getStartTime();
		this._endTime = template.getEndTime();
		_valueTemplate = template;
		_cwmsAuthenticationSource = cwmsAuthenticationSource;
	}

	@Override
	public Serializable retrieveValueData() {
		return retrieveValueTx();
	}

	/**
	 * Rebuilds the template with the current window, so a window changed after construction
	 * applies to the next read. If the rebuild is rejected, the previous template stays in use and
	 * the read proceeds with its old window.
	 */
	protected void init(){
		try {
			_valueTemplate = new TimeSeriesTemplate(_valueTemplate.getTimeSeriesIdentifier(), _startTime, _endTime, _valueTemplate.getUnits() );
		} catch (DataSetTimeSeriesIllegalArgumentException e) {
			LOGGER.atWarning().withCause(e).log("Unable to initialize time window for template: " + _valueTemplate);
		}
	}

	@Override
	public Serializable getRetrieveMetadata() {
		return getValueTemplate();
	}

	public TimeSeriesTemplate getValueTemplate(){
		return _valueTemplate;
	}

	/**
	 * Posts errors to no component and does not trim records.
	 */
	public TimeSeries retrieveValueTx() {
		return retrieveValueTx( null, false);
	}

	public TimeSeries retrieveValueTx(boolean bTrim) {
		return retrieveValueTx( null, bTrim);
	}

	/**
	 * Retrieves TxIO Time Series.
	 * 
	 * @param ui
	 *            GUI receiving errors/warnings, possibly null
	 * @param bTrim
	 * 			  true trim recs
	 * @return TxIO Time Series, or null if not found
	 */
	public TimeSeries retrieveValueTx( Component ui, boolean bTrim) {
		// Must run before the defined-time check below, which reads the rebuilt template's window.
		init();
		TimeSeries dstx = null;
		// With an undefined start or end the database is not queried and null is returned.
		if ( Const.isDefined(_valueTemplate.getStartTime()) && Const.isDefined(_valueTemplate.getEndTime()) ) {
			// retrieve all available values
			try (DataAccessKey dataAccessKey = this.getDataAccessFactory().getDataAccessKey(this.getClass().getSimpleName());) {
				// The factory comes from a fresh secondary login, separate from the one that
				// produced the key.
				CwmsTimeSeriesDao timeSeriesDao = this.getDataAccessFactory().getDao(CwmsTimeSeriesDao.class);
				dstx = timeSeriesDao.retrieveTimeSeries(dataAccessKey, _valueTemplate, bTrim);
				if (dstx != null) {
					// Quality is added only to a non-null result, which keeps hasQuality's
					// constant true in line with what callers receive.
					dstx.addEmptyQualityTx();
				}
			} catch (DbNoDataFoundException e){
				LOGGER.atFine().withCause(e).log("No data for time series: " + _valueTemplate.getTimeSeriesIdentifier());
			} catch (DbIoException e) {
				LOGGER.atWarning().withCause(e).log("Error retrieving time series: " + _valueTemplate.getTimeSeriesIdentifier());
				// The ui may be null; the same message is also logged with its cause.
				RMAIO.postError(ui, e.getMessage());
			} catch (DbConnectionException | ClientAuthenticationException e) {
				LOGGER.atWarning().withCause(e).log("Error connecting to the database to retrieve time series: " + _valueTemplate.getTimeSeriesIdentifier());
				RMAIO.postError(ui, e.getMessage());
			}
		}
		return dstx;
	}

	/**
	 * Callers catch ClientAuthenticationException only, because a LoginException is wrapped into
	 * it with the source named in the message.
	 */
	protected final DataAccessFactory getDataAccessFactory() throws ClientAuthenticationException {
		try {
			CwmsAuthenticationSource source = ServerSuiteUtil.replaceWithPreferences(_cwmsAuthenticationSource);
			// The fixed string is the client name passed to the secondary login.
			ServerSuite serverSuite = ServerSuiteUtil.loginSecondary("Data Validation Editor", source);
			return serverSuite.getDataAccessFactory();
		} catch (LoginException e) {
			throw new ClientAuthenticationException("Unable to login to authentication source: " + _cwmsAuthenticationSource, e);
		}
	}
	
	/**
	 * Sets the store rule for the time series when storing revised data.
	 * 
	 * @param storeRule
	 *            store rule
	 */
	public void setStoreRule(int storeRule){
		_storeRule = storeRule;
	}
	
	/**
	 * Sets the option to write time series with blocking enabled.
	 * 
	 * @param tf
	 *            set 
	 */
	public void setBlocking(boolean tf){
		_blocking = tf;
	}
	
	/**
	 * Sets the override protection flag for the time series.
	 * 
	 * @param tf
	 *            set
	 */
	public void setOverrideProtection(boolean tf){
		_overrideProtection = tf;
	}
	
	@Override
	public boolean storeRevisedData( Serializable data ) {
		// Any other type, including null, is refused with false and nothing is stored.
		if ( data instanceof TimeSeries )
			return storeRevisedTimeSeries( (TimeSeries)data );
		return false;
	}

	/**
	 * Unsupported operation.
	 * @param data
	 */
	@Override
	public boolean storeRevisedDataAs(Serializable data) {
		// Saving under another name is not offered for database series; it always reports failure.
		return false;
	}

	public boolean storeRevisedTimeSeries( TimeSeries data ) {
		try (DataAccessKey dataAccessKey = this.getDataAccessFactory().getDataAccessKey(this.getClass().getSimpleName())) {
			CwmsTimeSeriesDao timeSeriesDao = this.getDataAccessFactory().getDao(CwmsTimeSeriesDao.class);
			// The current _storeRule (101 unless set) and _overrideProtection are passed on each
			// store, so the setters affect only later stores.
			timeSeriesDao.storeTimeSeries(dataAccessKey, data, _storeRule, _overrideProtection);
			this.getDataAccessFactory().closeResource(dataAccessKey, true);
			return true;
		} catch (DbConnectionException | DbIoException | ClientAuthenticationException e) {
			LOGGER.atWarning().withCause(e).log("Error storing rev time series: " + data);
			return false;
		}
	}


	@Override
	public String toString() {
		// The identifier is prefixed with PRIMARY= and followed by a newline.
		return "PRIMARY=" + _valueTemplate.getTimeSeriesIdentifier().toString() + "\n";
	}

	@Override
	public Serializable retrieveRawData() {
		return null;
	}

	@Override
	public void deleteValues(Serializable data, TimeWindowMap timeWindowMap)
	{
		try (DataAccessKey dataAccessKey = this.getDataAccessFactory().getDataAccessKey(this.getClass().getSimpleName())) {
			Map<TimeSeriesIdentifier, TimeWindowMap> deleteMap = new LinkedHashMap<>();
			// Only this source's own identifier is put in the map, so only its series is affected,
			// within the windows given.
			deleteMap.put(_valueTemplate.getTimeSeriesIdentifier(), timeWindowMap);
			// Deletion always uses True here, independent of the _overrideProtection flag set for
			// stores.
			CwmsTimeSeriesDao.OverrideProtection enumOverrideProtection = CwmsTimeSeriesDao.OverrideProtection.True;
			// An identifier without an office yields a null office id.
			String officeId = _valueTemplate.getTimeSeriesIdentifier().getOfficeId().map(OfficeId::getOfficeId).orElse(null);

			CwmsTimeSeriesDao timeSeriesDao = this.getDataAccessFactory().getDao(CwmsTimeSeriesDao.class);
			timeSeriesDao.deleteValues(this.getDataAccessFactory(), officeId, deleteMap, enumOverrideProtection);
			this.getDataAccessFactory().closeResource(dataAccessKey, true);
		} catch (DbConnectionException | DbIoException | ClientAuthenticationException e) {
			LOGGER.atWarning().withCause(e).log("Error during delete values.");
		}
	}

	@Override
	public String getDataSourceLocation()
	{
		// Taken from the authentication source, not from the series itself.
		return _cwmsAuthenticationSource.getDisplayName();
	}

	@Override
	public String getDataSourceLocationDetails()
	{
		return _cwmsAuthenticationSource.getHtmlDisplay();
	}

	@Override
	public boolean hasQuality()
	{
		// Constant, because retrieval adds quality to every series it returns.
		return true;
	}
}
