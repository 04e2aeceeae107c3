/*
 * Collects the per-mapping outcomes of one data exchange run and renders them as a text report.
 * Callers add MappedDataOperation entries, either exchanges or MappedDataError, set the time
 * window, source, destination and any read or write error, then write the report through
 * writeHeaderToStream, writeBodyToStream and writeErrorsToStream, or get the header as a string.
 * The header tallies retrieved and written time series and grids from the list and compares them
 * with the mappings marked for exchange in the set's MappingSet. The operation title is static, so
 * it is shared by every instance.
 */
package hec.dataexchange.services.io;

import hec.dataexchange.services.data.DataExchangeConfiguration;
import hec.dataexchange.services.data.DataExchangeSet;
import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.data.MappingSet;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.RMAIO;

public class DataExchangeStatisticsModel implements Serializable {
  public static final long UNDEFINED_LONG = Long.MIN_VALUE;
  /**
   * Marks start and end times as unset; both config times start at this value too.
   */
  public static final long UNDEFINED_TIME = Long.MIN_VALUE;
  // formatting
  //static properties
  public static final String DATE_FORMAT = "ddMMMyyyy HHmm z";

  private static final long serialVersionUID = -9086830392319902477L;

  private final static Logger LOGGER = Logger.getLogger(DataExchangeStatisticsModel.class.getName());
  /**
   * Static and mutable, so setOperation changes the header title for every model in the process,
   * including ones already built.
   */
  private static String OPERATION = "Data Exchange";

  //data
  protected List<MappedDataOperation> _statList = new ArrayList<MappedDataOperation>();
  protected String _name = null;
  protected long _startTime = UNDEFINED_TIME;
  protected long _endTime = UNDEFINED_TIME;
  /**
   * Configured window bounds; the header prints the run's window only when its start and end both
   * differ from these.
   */
  protected long _startConfigTime = UNDEFINED_TIME;
  protected long _endConfigTime = UNDEFINED_TIME;
  protected TimeZone _tz = null;
  
  private DataExchangeSet _dataExchangeSet;
  private DataExchangeConfiguration _dataExchangeConfiguration;
  private String _dataWriteError;
  private String _dataReadError;
  private String _strSource;
  private String _strDestination;
  /**
   * When true the title reads Running Selection List, and the whole header is skipped if no
   * mapping is marked for exchange.
   */
  private boolean _reportOnlySelected = false;
  /**
   * Only suppresses the title block written by writeHeaderToStream0, not the counts that follow
   * it.
   */
  private boolean _reportHeader = true;

  /**
   * The set must be non-null, since its id becomes the model name.
   */
  public DataExchangeStatisticsModel(DataExchangeSet dataExchangeSet) {
      super();
      _dataExchangeSet  = dataExchangeSet;
      setName(dataExchangeSet.getId());
  }

  public static void setOperation(String operation){
      OPERATION = operation;
  }
  
  public String getName(){
      return _name;
  }

  public void setName(String s){
      _name = s;
  }

  public void setStartConfigTime(long t){
      _startConfigTime = t;
  }

  public long getStartTime(){return _startTime;}
  public void setStartTime(long t){_startTime = t;}

  public void setEndConfigTime(long t){
      _endConfigTime = t;
  }

  public long getEndTime(){return _endTime;}
  public void setEndTime(long t){_endTime = t;}

  public void reportSelected(boolean bReport) {
      _reportOnlySelected = bReport;
  }
  public TimeZone getTimeZone(){return _tz;}
  public void setTimeZone(TimeZone tz){_tz = tz;}

  /**
   * Returns null instead of throwing for an index outside 0 to size-1.
   */
  public MappedDataOperation get(int i) {
      if(i >= 0 && i < _statList.size()) {
          return _statList.get(i);
      }
      return null;
  }

  /**
   * Replaces entry i only when in range; the return value tells whether it did.
   */
  public boolean set(int i, MappedDataOperation s) {
      if(i >= 0 && i < _statList.size()) {
          _statList.set(i, s);
          return true;
      }
      return false;
  }

  public void clear(){if(_statList != null){_statList.clear();}}


  /**
   * Iterator over the live list, so its remove and set change the model, unlike the read-only view
   * from getStatisticsList.
   */
  public ListIterator<MappedDataOperation> listIterator(){
      return _statList.listIterator();
  }

  public int size(){
      if(_statList != null)
          return _statList.size();
      return 0;
  }
 
  public List<MappedDataOperation> getStatisticsList(){
      // Read-only view that still reflects later additions.
      return Collections.unmodifiableList(_statList);
  }
  public boolean addAll(Collection<MappedDataOperation> vals){
      if(_statList == null)
          return false;
      return _statList.addAll(vals);
  }

  public void add(MappedDataOperation stat){
      if(_statList != null)
          _statList.add(stat);
  }


  public void setReportHeader(boolean reportHeader) {
      _reportHeader = reportHeader;
  }

  /**
   * Writes the title block: operation, optional source and destination lines and the time window;
   * nothing when bw is null or headers are off.
   */
  public void writeHeaderToStream0(BufferedWriter bw) throws IOException {
    if (bw == null) return;
    if (_reportHeader == false) return;
    if (_reportOnlySelected) {
        bw.write("Running Selection List ");
    }
    else {
        bw.write("Running Full ");
    }
    bw.write(OPERATION);
    bw.newLine();
    if (_strSource != null) {
        bw.write(" from ");
        bw.write(_strSource);
        bw.newLine();
    }
    if (_strDestination != null) {
        bw.write(" to ");
        bw.write(_strDestination);
        bw.newLine();
    }

    // Example: start 1000, end 2000, config start 1000, config end 3000 gives no window, because
    // the start matches its config bound; both ends must differ and be set.
    if(_startTime != UNDEFINED_TIME && _endTime != UNDEFINED_TIME &&
            (_startTime != _startConfigTime && _endTime != _endConfigTime)){
        bw.write("Time Window: ");
        bw.write(RMAIO.formatDate(_startTime, DATE_FORMAT, _tz));
        bw.write("  ");
        bw.write(RMAIO.formatDate(_endTime, DATE_FORMAT, _tz));
    }
    // Ends the window line, or writes an empty line when no window was printed.
    bw.newLine();
   
  }
  
  /**
   * Writes every entry's toString, errors included, then a dashed separator.
   */
  public void writeBodyToStream(BufferedWriter bw) throws IOException {
    for(MappedDataOperation stat : _statList){
       bw.write(stat.toString()); bw.newLine();
    }
    bw.write("------------------------------------------------------"); bw.newLine();
  }

  public void writeErrorsToStream(BufferedWriter bw) throws IOException {
      for(MappedDataOperation stat : _statList){
          if(stat instanceof MappedDataError){
              bw.write(stat.toString()); bw.newLine();
          }
      }
  }

  /**
   * Renders the full header, title block and counts, into a string; returns null after a FINE log
   * if writing fails.
   */
  public String getHeaderString(){
      try {
          StringWriter sw = new StringWriter();
          BufferedWriter bw = new BufferedWriter(sw);
          writeHeaderToStream(bw);
          // Closing the buffered writer flushes its text into sw; without this the returned string
          // could be cut short.
          bw.close();
          sw.close();
          return sw.toString();
      } catch (IOException ex) {
          LOGGER.log(Level.FINE, "Error generating extract header", ex);
      }
      return null;

  }

  public DataExchangeSet getDataExchangeSet() {
      return _dataExchangeSet;
  }

  public DataExchangeConfiguration getDataExchangeConfiguration() {
      return _dataExchangeConfiguration;
  }

  public void setDataExchangeConfiguration(DataExchangeConfiguration dataExchangeConfiguration) {
      this._dataExchangeConfiguration = dataExchangeConfiguration;
  }

  public void setDataWriteError(String message){
      _dataWriteError =  message;
  }

  public void setDataReadError(String message){
      _dataReadError =  message;
  }

  /**
   * Writes the header with counts. It first tallies the list: an exchange whose source element
   * name is dss-grids counts as a grid, any other as a time series, each by retrieved and written;
   * each MappedDataError counts as a run time error.
   */
  public void writeHeaderToStream(BufferedWriter bw) throws IOException {

      if (bw == null)
          return;
      int tsNumDefined = 0;
      int tsDataWritten = 0;
      int gridNumDefined = 0;
      int gridDataWritten = 0;
      int syntaxError = 0;
      int runTimeError = 0;
      //get stats list
      for (MappedDataOperation o : _statList) {
          if (o instanceof MappedDataExchange) {
              MappedDataExchange mapper = (MappedDataExchange) o;
              // Grid entries take the continue, so they never reach the time series tallies below.
              if (mapper.getSourceTimeSeries().getElementName().equals("dss-grids")) {
                  if (mapper.isDataRetrieved()){
                      ++gridNumDefined;
                  }
                  if (mapper.isDataWritten()){
                      ++gridDataWritten;
                  }
                  continue;
              }
              if (mapper.isDataRetrieved()){
                  ++tsNumDefined;
              }
              if (mapper.isDataWritten()){
                  ++tsDataWritten;
              }
          }
          else if (o instanceof MappedDataError){
              ++runTimeError;
          }
      }

      int nTSSelected = 0;
      int nGridSelected = 0;
      int size;

      size = _statList.size();
      if (_dataExchangeSet != null && _dataExchangeSet.getMappingSet() != null) {
          MappingSet mappingSet = _dataExchangeSet.getMappingSet();
          // The total used in selection lines counts all mappings, selected or not and grids
          // included.
          size = mappingSet.size();
          for (int i = 0; i < mappingSet.size(); ++i) {
              Mapping mapping = mappingSet.get(i);
              // Mappings named grid-mapping count as grids and all others as time series, but only
              // when marked for exchange.
              if (mapping.getElementName().equals("grid-mapping")) {
                  if (mapping.isExchangeData()) {
                      ++nGridSelected;
                  }
              }
              else if (mapping.isExchangeData()) {
                  ++nTSSelected;
              }
          }
      }
      // In selection mode with nothing selected, nothing at all is written, not even the title.
      if (nTSSelected == 0 && nGridSelected == 0 && _reportOnlySelected){
          return;
      }
      writeHeaderToStream0(bw);
      // A read error, checked before a write error, replaces all counts; at most one error line is
      // written.
      if (_dataReadError != null) {
          bw.write("Error occurred during read, ");
          bw.write(_dataReadError);
          bw.newLine();
          return;
      }
      if (_dataWriteError != null) {
          bw.write("Error occurred during write, ");
          bw.write(_dataWriteError);
          bw.newLine();
          return;
      }
      // Example: 3 series marked among 10 mappings prints 3 time series out of 10 in Selection
      // List.
      if (_reportOnlySelected) {
          if (nTSSelected > 0) {
              bw.write(" "+ RMAIO.toTable(nTSSelected));
              bw.write(" time series out of ");
              bw.write(RMAIO.toTable(size));
              bw.write(" in Selection List.");
              bw.newLine();
          }
          if (nGridSelected > 0) {
              bw.write(" "+ RMAIO.toTable(nGridSelected));
              if (nGridSelected == 1)
                  bw.write(" grid out of ");
              else
                  bw.write(" grids out of ");
              bw.write(RMAIO.toTable(size));
              bw.write(" in Selection List.");
              bw.newLine();
          }
      }
      // Without a MappingSet both selected counts stay 0, so only the title block is written.
      if (nTSSelected <= 0 && nGridSelected <= 0){
          return;
      }
      // Written counts are shown against selected counts, e.g. 2 time series out of 3 were
      // exchanged; these lines end with a literal newline rather than newLine.
      if (nTSSelected > 0) {
          bw.write(" " + RMAIO.toTable(tsDataWritten));
          bw.write(" time series out of ");
          bw.write(RMAIO.toTable(nTSSelected));
          bw.write(" were exchanged.\n");
      }
      if (nGridSelected > 0) {
          bw.write(" " + RMAIO.toTable(gridDataWritten));
          if (nGridSelected == 1) {
              bw.write(" grid out of ");
              bw.write(RMAIO.toTable(nGridSelected));
              bw.write(" was exchanged.\n");
          } else {
              bw.write(" grids out of ");
              bw.write(RMAIO.toTable(nGridSelected));
              bw.write(" were exchanged.\n");
          }
      }

      if (syntaxError > 0) {
          bw.newLine();
          bw.write(" "+ RMAIO.toTable(syntaxError));
          bw.write(" syntax errors occurred.");
      }
      if (runTimeError > 0) {
          bw.newLine();
          bw.write(" "+RMAIO.toTable(runTimeError));
          bw.write(" run time errors occured.");
      }
      bw.newLine();       
      bw.newLine();     
  }

    public void setSource(String strSource) {
        _strSource = strSource;
    }

    public void setDestination(String strDestination) {
        _strDestination = strDestination;
    }
  
}
