package hec.dataexchange.services.io;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.exception.DataExchangeXmlException;

import java.io.Serializable;

/**
 * Structure to store data and mapping objects to be exchanged.
 */

public class MappedDataExchange implements MappedDataOperation {
  /**
   * Keep track of the time series in this exchange as active or not.
   */
  protected boolean _active = true;

  /**
   * Parameter string specifically for this exchange, built from the XML form of the mapping.
   */
  protected String _param = null;

  private MappedData sourceData;
  private MappedData destinationData;
  private Serializable data;
  private Mapping mapping;
  private boolean dataWritten;
  private String dataWriteError;
  private int valueCount;
  private int missedCount;

  /**
   * Private constructor.
   */
  private MappedDataExchange(String param) {
    _param = param;
  }

  public MappedDataExchange(Mapping mapping, MappedData sourceTimeSeries, MappedData destinationTimeSeries) throws DataExchangeXmlException {
    // The mapping's XML form is built before any field is set, so a mapping whose serialization
    // fails throws here and no exchange is created.
    this(mapping.toXmlString());
    this.mapping = mapping;
    this.sourceData = sourceTimeSeries;
    this.destinationData = destinationTimeSeries;
  }

  /**
   * Set the flag for this time series mapping as active or not.
   */
  public void setActive(boolean tf) {
    _active = tf;
  }

  /**
   * Get the source time series.
   */
  public MappedData getSourceTimeSeries() {
    return sourceData;
  }

  /**
   * Set the source time series.
   */
  public void setSourceTimeSeries(MappedData sourceTimeSeries) {
    this.sourceData = sourceTimeSeries;
  }

  /**
   * Get the destination time series
   */
  public MappedData getDestinationTimeSeries() {
    return destinationData;
  }

  /**
   * Set the destination time series
   */
  public void setDestinationTimeSeries(MappedData destinationTimeSeries) {
    this.destinationData = destinationTimeSeries;
  }

  /**
   * Get the data populated from a data pool source.
   */
  public Serializable getData() {
    return data;
  }

  /**
   * Set the data to be written to the destination.
   */
  public void setData(Serializable data) {
    this.data = data;
  }

  /**
   * Get the mapping object.
   */
  public Mapping getMapping() {
    return mapping;
  }

  /**
   * Set the mapping object.
   */
  public void setMapping(Mapping mapping) {
    this.mapping = mapping;
  }

  /**
   * Returns a loggable string with information about the data exchange
   * 
   * @return loggable string with information about the data exchange
   */
  @Override
  public String toString() {
    // The source must be set before logging, and the destination only once a write has succeeded.
    String sourceTimeSeriesId = sourceData.getDataId();
    String strValues = "values";
    // Grid sources are counted as records rather than values, and every line of the message uses
    // that word.
    if (sourceData.getElementName().equals("dss-grids"))
      strValues = "records";
    StringBuffer sb = new StringBuffer();
    sb.append(sourceTimeSeriesId);
    sb.append(":");
    sb.append(valueCount);
    // A zero count still produces a line, so an empty time window shows up in the log, as in "ID:0
    // values retrieved. No data for the time window".
    if (valueCount == 0) {
      sb.append(" " + strValues + " retrieved. No data for the time window\n");
    } else {
      sb.append(" " + strValues + " retrieved.\n");
    }
    if (missedCount > 0) {
      sb.append(sourceTimeSeriesId);
      sb.append(":");
      sb.append(missedCount);
      // With nothing retrieved, every expected value was missed, not just some of the window.
      if (valueCount == 0) {
        sb.append(" " + strValues + " missed.\n");
      } else {
        sb.append(" " + strValues + " missing for time window.\n");
      }
    }
    // A recorded error outweighs the written flag, so the error text is logged instead of a store
    // line.
    if (isDataWritten()) {
      String destTimeSeriesId = destinationData.getDataId();
      // A write that succeeded with no values is logged as "No data stored for" the destination.
      if (valueCount > 0) {
        sb.append("Stored to: ");
        sb.append(destTimeSeriesId);
      } else {
        sb.append("No data stored for: ");
        sb.append(destTimeSeriesId);
      }
    } else if (dataWriteError != null) {
      sb.append(dataWriteError);
    }
    return sb.toString();
  }

  /**
   * Get the data write error.
   */
  public String getDataWriteError() {
    return dataWriteError;
  }

  /**
   * Set the data write error.
   */
  public void setDataWriteError(String message) {
    this.dataWriteError = message;
  }

  public boolean isDataRetrieved() {
    // This depends only on data being set, not on the value count, so a retrieved but empty result
    // still counts.
    return data != null;
  }

  /**
   * Get the status of the data being written to the active destination time series.
   * @return status of the data being written to the active destination time series:
   *   true if the data was written and there was no error.
   */
  public boolean isDataWritten() {
    // Setting an error makes this false even when the written flag is true.
    return dataWritten && dataWriteError == null;
  }

  /**
   * Set the status of the data being written to the active destination time series.
   * @param b time series was either stored or not stored.
   * 
   */
  public void setDataWritten(boolean b) {
    dataWritten = b;
  }

  /**
   * Set the number of time series values missed.
   */
  public void setValueMissed(int missedCount) {
    this.missedCount = missedCount;
  }

  /**
   * Get the number of time series values retrieved.
   */
  public int getValueCount() {
    return valueCount;
  }

  /**
   * Set the number of time series values retrieved.
   */
  public void setValueCount(int valueCount) {
    this.valueCount = valueCount;
  }

  /**
   * Get the number of time series values missed.
   */
  public int getMissedCount() {
    return missedCount;
  }

}
