/*
 * Runs a data exchange as a Callable. For each exchange set that the configuration returns for the
 * office and set id, it decides which of the set's two data stores is read and which is written.
 * It then finds a broker and a DAO for each side through DxBrokerUtil, reads the mapped data,
 * writes it to the other store and fills a statistics model. The map passed to initialize is
 * handed to every broker lookup and also supplies the display time zone, so fill it before call
 * runs. Failures stop the run by throwing, and some of them also store a message that getError
 * returns.
 */
package hec.dataexchange.services.engine;

import hec.dataexchange.services.data.DataExchangeConfiguration;
import hec.dataexchange.services.data.DataExchangeSet;
import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.DataStoreRef;
import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.data.MaxInterpolate;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.services.io.BaseDataExchangeDao;
import hec.dataexchange.services.io.DataAdapter;
import hec.dataexchange.services.io.DataExchangeIoException;
import hec.dataexchange.services.io.DataExchangeStatisticsModel;
import hec.dataexchange.services.io.MappedDataExchange;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs the data exchange for the sets of a configuration and collects the statistics.
 */
public class BatchProcess implements Callable<DataExchangeStatisticsModel>
{
	private DataExchangeConfiguration configuration; // settable
	private String setOfficeId; // settable
	private String dxSetId; // settable
	/**
	 * This id is compared only with data store A's ref id to choose the direction. Any other
	 * value, including B's id, makes A the source.
	 */
	private String destinationDataSourceId; // settable
	/**
	 * The window bounds are passed unchanged to readData and to the statistics model.
	 */
	private long startTime; // settable
	private long endTime;  // settable
	/**
	 * call neither reads nor sets jobId; it is only stored and returned.
	 */
	private String jobId;
	/**
	 * Holds the model of the most recent set whose write finished. It stays null until call
	 * completes one set.
	 */
	private DataExchangeStatisticsModel dataExchangeStatisticsModel;
	/**
	 * Set only when the set list is empty, when a data store lookup fails, or when the statistics
	 * text fails to render. Broker and DAO lookup failures throw without setting it.
	 */
	private String strError;
	/**
	 * Brokers receive the whole map. This class itself reads only the "DISPLAY_TIMEZONE" key.
	 */
	private Map<Object,Object> _initializer = new HashMap<Object,Object>();
	private boolean exchangeFlaggedMappingsOnly;
	private boolean exchangeChangedDataOnly;

	/**
	 * The BatchProcess constructor
	 * 
	 * @param configuration
	 * @param setOfficeId
	 * @param dxSetId
	 * @param destinationDataSourceId
	 * @param startTime
	 * @param endTime
	 * @param exchangeFlaggedMappingsOnly
	 * @param exchangeChangedDataOnly
	 */
	public BatchProcess(DataExchangeConfiguration configuration, String setOfficeId, String dxSetId, 
			String destinationDataSourceId, long startTime, long endTime, boolean exchangeFlaggedMappingsOnly,
			boolean exchangeChangedDataOnly)
	{
		this.configuration = configuration;
		this.setOfficeId = setOfficeId;
		this.dxSetId = dxSetId;
		this.destinationDataSourceId = destinationDataSourceId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.setExchangeFlaggedMappingsOnly(exchangeFlaggedMappingsOnly);
		this.setExchangeChangedDataOnly(exchangeChangedDataOnly);
	}
	
	/**
	 * Merges the entries into the existing map, so repeated calls accumulate and a later value
	 * replaces an earlier one with the same key.
	 */
	public void initialize(Map<Object,Object> initializer)
	{
		_initializer.putAll(initializer);
	}
	
	/**
	 * Returns the live map rather than a copy, so a caller's changes affect later calls.
	 */
	public Map<Object,Object> getInitializer()
    {
        return _initializer;
    }

	@Override
	public DataExchangeStatisticsModel call() throws Exception
	{
		List<DataExchangeSet> dxSetList = configuration.getDataExchangeSetList(setOfficeId, dxSetId);
		// An empty list is treated as an error rather than as nothing to do.
		if (dxSetList.isEmpty()) {
			String msg = "Error getting exchange set, " + this.dxSetId + ", from configuration.";
			setError(msg);
			throw new DataExchangeIoException(msg);
		}
		DataExchangeStatisticsModel statModel = null;
		// Sets run one after another. An exception in any set stops the remaining sets, and only
		// the last set's model is returned.
		for (DataExchangeSet dxSet : dxSetList)
		{
			boolean readFromDataStoreA = true;
			DataStoreRef dataStoreRefA = dxSet.getDataStoreRefA();
			DataStoreRef dataStoreRefB = dxSet.getDataStoreRefB();
			String dataStoreRefAId = dataStoreRefA.getId();
			String dataStoreRefBId = dataStoreRefB.getId();
            DataStore dataStoreA = null;
            DataStore dataStoreB = null;
			try
			{
                            dataStoreA = configuration.getDataStore(dataStoreRefAId);
                            dataStoreB = configuration.getDataStore(dataStoreRefBId);
			}
			catch (DataExchangeXmlException e1)
			{
				String msg = "Error getting data stores " + dataStoreRefAId + ", " + dataStoreRefBId + " from configuration.";
				setError(msg);
				throw new DataExchangeIoException(msg, e1);
			}
			// Suppose A's ref id is "x" and B's is "y". Destination "x" reads from y and writes to
			// x, while destination "y" or any other value reads from x and writes to y.
			if (destinationDataSourceId.equals(dataStoreRefAId))
			{
				readFromDataStoreA = false;
			}
			// The defaults assume reading from B. The block below swaps every value when A is the
			// source.
			DataStore readFromDataStore = dataStoreB;
			String readFromId = dataStoreB.getId();
			String readFromUrl = dataStoreB.getUrl();
			DataStore writeToDataStore = dataStoreA;
			String writeToId = dataStoreA.getId();
			String writeToUrl = dataStoreA.getUrl();
			if (readFromDataStoreA)
			{
				readFromDataStore = dataStoreA;
				readFromUrl = dataStoreA.getUrl();
				readFromId = dataStoreA.getId();
				writeToDataStore = dataStoreB;
				writeToUrl = dataStoreB.getUrl();
				writeToId = dataStoreB.getId();
			}
			// Get the correct data exchange dao for reading the data to exchange
			MappingSet mappingSet = dxSet.getMappingSet();
			BaseDataExchangeDao readFromDao = null;
			BaseDataExchangeDao writeToDao = null;
			// The broker is chosen by the data store's element name, and the DAO then comes from
			// that broker using the mapping set. So a broker can be found while no DAO exists for
			// this mapping type, which throws below.
			DxBroker readDxBroker = DxBrokerUtil.findDxBroker(_initializer, readFromDataStore);
			if(readDxBroker == null)
			{
				throw new DataExchangeIoException("Error determining service to read data from: " + readFromDataStore.toString());
			}
			readFromDao = readDxBroker.findDataExchangeDao(readFromDataStore,mappingSet);
			if(readFromDao == null)
			{
				throw new DataExchangeIoException("Error determining service to read data from: " + readFromDataStore.toString());
			}
			
			// create a new data exchange statistics model
			statModel = new DataExchangeStatisticsModel(dxSet);
			statModel.setDataExchangeConfiguration(configuration);
			// get the display timezone from the initializer
			if((_initializer != null))
			{
				Object timeZoneObj = _initializer.get("DISPLAY_TIMEZONE");
				// A time zone is applied only when the key holds a String. TimeZone.getTimeZone
				// returns GMT for an unrecognised id instead of failing.
				if((timeZoneObj != null) && (timeZoneObj instanceof String))
				{
					String timeZoneId = (String)timeZoneObj;
					TimeZone tz = TimeZone.getTimeZone(timeZoneId);
					statModel.setTimeZone(tz);
				}
			}
			// Tells the model whether only flagged mappings are being exchanged, matching the flag
			// passed to readData.
			statModel.reportSelected(exchangeFlaggedMappingsOnly);
			statModel.setStartConfigTime(startTime);
			statModel.setEndConfigTime(endTime);
			statModel.setSource(readFromDataStore.toString());
			statModel.setDestination(writeToDataStore.toString());
			// now run the process
			TimeZone overrideTimeZone = dxSet.getOverrideTimeZone();
			MaxInterpolate maxInterpolate = dxSet.getMaxInterpolate();
			// Both stores and the direction flag go to readData, so the DAO gets both sides along
			// with which one it reads. The same override time zone and maxInterpolate are passed
			// to writeData as well.
			List<MappedDataExchange> sourceDataList = readFromDao.readData(mappingSet, dataStoreA, dataStoreB, 
					readFromDataStoreA, startTime, endTime, overrideTimeZone, maxInterpolate, statModel,
					exchangeFlaggedMappingsOnly, this.isExchangeChangedDataOnly());
			int sourceCount = sourceDataList.size();
			// now write the data
			@SuppressWarnings("rawtypes")
            DataAdapter dataTranslator = readFromDao.getDataAdapter();
			
			// The write side is looked up the same way as the read side, but for the destination
			// store.
			DxBroker writeDxBroker = DxBrokerUtil.findDxBroker(_initializer, writeToDataStore);
			if(writeDxBroker == null)
			{
				throw new DataExchangeIoException("Error determining service to write data to: " + writeToDataStore.toString());
			}
			writeToDao = writeDxBroker.findDataExchangeDao(writeToDataStore,mappingSet);
			if(writeToDao == null)
			{
				throw new DataExchangeIoException("Error determining service to write data to: " + writeToDataStore.toString());
			}
			writeToDao.writeData(dataTranslator, sourceDataList, maxInterpolate, dataStoreA, dataStoreB, readFromDataStoreA, statModel, overrideTimeZone);
			// The model is stored before the logging step, so getStatistics returns it even if
			// rendering the text below fails.
			setStatistics(statModel);
			try
			{
				// The header and body are rendered into a string and logged at FINER. The text is
				// built even when FINER logging is disabled.
				StringWriter sw = new StringWriter();
				BufferedWriter bw = new BufferedWriter(sw);
				statModel.writeHeaderToStream(bw);
				statModel.writeBodyToStream(bw);
				bw.flush();
				Logger logger = Logger.getLogger(getClass().getName());
				String msg = sw.toString();
				logger.log(Level.FINER, msg);
			}
			catch (IOException e)
			{
				String msg = "Error writing data exchange statistics.";
				setError(msg);
				throw new DataExchangeIoException(msg, e);
			}
		}
		// The list is non-empty, so reaching this line means the model of the last set is
		// returned.
		return statModel;
	}

	
	/**
	 * A simple method to return error text. Used for reporting the error on
	 * the log.
	 * 
	 * @return The error text.
	 */
	public String getError()
	{
		return strError;
	}
	
	private void setError(String msg)
	{
		strError = msg;
	}
	
	/**
	 * @return the configuration
	 */
	public DataExchangeConfiguration getConfiguration()
	{
		return configuration;
	}

	/**
	 * @param configuration the configuration to set
	 */
	public void setConfiguration(DataExchangeConfiguration configuration)
	{
		this.configuration = configuration;
	}

	/**
	 * @return the setOfficeId
	 */
	public String getSetOfficeId()
	{
		return setOfficeId;
	}

	/**
	 * @param setOfficeId the setOfficeId to set
	 */
	public void setSetOfficeId(String setOfficeId)
	{
		this.setOfficeId = setOfficeId;
	}

	/**
	 * @return the dxSetId
	 */
	public String getDxSetId()
	{
		return dxSetId;
	}

	/**
	 * @param dxSetId the dxSetId to set
	 */
	public void setDxSetId(String dxSetId)
	{
		this.dxSetId = dxSetId;
	}

	/**
	 * @return the destinationDataSourceId
	 */
	public String getDestinationDataSourceId()
	{
		return destinationDataSourceId;
	}

	/**
	 * @param destinationDataSourceId the destinationDataSourceId to set
	 */
	public void setDestinationDataSourceId(String destinationDataSourceId)
	{
		this.destinationDataSourceId = destinationDataSourceId;
	}

	/**
	 * @return the startTime
	 */
	public long getStartTime()
	{
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	/**
	 * @return the endTime
	 */
	public long getEndTime()
	{
		return endTime;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(long endTime)
	{
		this.endTime = endTime;
	}


	/**
	 * @return the jobId
	 */
	public String getJobId()
	{
		return jobId;
	}


	/**
	 * @param jobId the jobId to set
	 */
	public void setJobId(String jobId)
	{
		this.jobId = jobId;
	}


	/**
	 * @return the dataExchangeStatisticsModel
	 */
	public DataExchangeStatisticsModel getStatistics()
	{
		return dataExchangeStatisticsModel;
	}

	/**
	 * @param dataExchangeStatisticsModel the dataExchangeStatisticsModel to set
	 */
	private void setStatistics(DataExchangeStatisticsModel dataExchangeStatisticsModel)
	{
		this.dataExchangeStatisticsModel = dataExchangeStatisticsModel;
	}

	/**
	 * @return the exchangeFlaggedMappingsOnly
	 */
	public boolean isExchangeFlaggedMappingsOnly()
	{
		return exchangeFlaggedMappingsOnly;
	}

	/**
	 * @param runSelectedMappings the exchangeFlaggedMappingsOnly to set
	 */
	public void setExchangeFlaggedMappingsOnly(boolean runSelectedMappings)
	{
		this.exchangeFlaggedMappingsOnly = runSelectedMappings;
	}

	/**
	 * @return the exchangeChangedDataOnly
	 */
	public boolean isExchangeChangedDataOnly()
	{
		return exchangeChangedDataOnly;
	}

	/**
	 * @param exchangeChangedDataOnly the exchangeChangedDataOnly to set
	 */
	public void setExchangeChangedDataOnly(boolean exchangeChangedDataOnly)
	{
		this.exchangeChangedDataOnly = exchangeChangedDataOnly;
	}
}
