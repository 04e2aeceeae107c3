package hec.db;

import hec.data.location.LocationTemplate;
import hec.data.stream.IStream;
import hec.data.stream.IStreamLocation;
import hec.data.stream.IStreamReach;
import hec.data.streamflow.StreamflowMeasurement;
import hec.data.streamflow.StreamflowMeasurementRef;

import java.util.Date;
import java.util.List;
import java.util.NavigableMap;
import java.util.Set;

/**
 * @deprecated
 */
@Deprecated
public interface StreamDao extends DataAccessObject {

  
  /**
   * Retrieve the StreamflowMeasurements that match a location template
   * @param locationTemplate template to match
   * @param officeId office identifier
   * @return a map of measurements by reference
   * @throws DbIoException 
   * @deprecated 
   */
  @Deprecated
  NavigableMap<StreamflowMeasurementRef, StreamflowMeasurement> retrieveStreamflowMeasurementMap(LocationTemplate locationTemplate, String officeId)  throws DbIoException;

  /**
   * Retrieve the StreamflowMeasurements that match a location template in a time window
   * 
   * @param locationTemplate template to match
   * @param start
   * @param end
   * @param officeId
   * @return a map of measurements by date
   * @throws DbIoException
   * @deprecated
   */  
  @Deprecated
  NavigableMap<Date, List<StreamflowMeasurement>> retrieveStreamflowMeasurementMap(
      LocationTemplate locationTemplate, Date start, Date end, String officeId)
      throws DbIoException;

  /**
   * Stores a set of {@link StreamflowMeasurement}s. 
   * @param streamflowMeasurements 
   * @throws DbIoException
   * @deprecated
   */
  @Deprecated
  void storeStreamflowMeasurementSet(Set<StreamflowMeasurement> streamflowMeasurements) throws DbIoException;

  /**
   * @param streamflowMeasurement the measurement to delete
   * @return returns true if a measurement is removed.
   * @throws DbIoException
   * @deprecated 
   */
  @Deprecated
  boolean deleteStreamflowMeasurement(StreamflowMeasurement streamflowMeasurement) throws DbIoException;

  /**
   * Delete StreamflowMeasurements that are in a specific time window.
   * @param template the locations to delete measurements for
   * @param startTime 
   * @param endTime
   * @throws DbIoException
   * @deprecated 
   */
  @Deprecated
  void deleteStreamflowMeasurements(LocationTemplate template,Date startTime, Date endTime)  throws DbIoException;

  //Dependencies on stream objects

  /**
   * 
   * @param streamId stream identifier 
   * @param includeRecascades
   * @param includeOnlyFirstAgent
   * @param officeId office identifier
   * @return list of upstream stream locations.
   * @throws DbIoException if a database error occurs
   * @deprecated 
   */
  @Deprecated
  List<IStreamLocation> getUpstreamLocations(String streamId, Boolean includeRecascades, Boolean includeOnlyFirstAgent, String officeId) throws DbIoException;

  /**
   * 
   * @param streamId stream identifier 
   * @param includeRecascades
   * @param includeOnlyFirstAgent
   * @param officeId office identifier
   * @return list of downstream stream locations.
   * @throws DbIoException if a database error occurs
   * @deprecated 
   */
  @Deprecated
  List<IStreamLocation> getDownstreamLocations(String streamId, Boolean includeRecascades, Boolean includeOnlyFirstAgent, String officeId) throws DbIoException;

  /**
   * 
   * @param streamId stream identifier
   * @param officeId office identifier
   * @return the reaches on a stream
   * @throws DbIoException 
   * @deprecated 
   */
  @Deprecated
  List<IStreamReach> getReachesInStream(String streamId, String officeId)  throws DbIoException;

  
  /**
   * 
   * @param streamId stream identifier
   * @param officeId office identifier
   * @return stream object requested.  
   * @throws DbIoException 
   * @deprecated 
   */
  @Deprecated
  IStream getStream(String streamId, String officeId) throws DbIoException;
  
  /**
   * 
   * @param streamId stream id
   * @param officeId office name
   * @param locationId location id
   * @return the locations along a stream.  
   * @throws DbIoException
   * @deprecated
   */
  @Deprecated
  List<IStreamLocation> getStreamLocations(String streamId, String officeId, String locationId) throws DbIoException;

  
  
  /**
   * Stores or updates a stream object.
   * @param instance The stream in the desired state.  
   * @throws DbIoException 
   * @deprecated 
   */
  @Deprecated
  void storeStream(IStream instance) throws DbIoException;


	  /**
	   * Stores or updates a stream object.
	   * @param instance The stream in the desired state.  
	   * @param failIfExists
	   * @throws DbIoException 
	   * @deprecated 
	   */
  
  @Deprecated
  void storeStream(IStream instance, boolean failIfExists) throws DbIoException;

  
  
  /**
   * Stores a reach object.
   * @param streamReach the reach to store
   * @throws DbIoException
   * @deprecated 
   */
  @Deprecated
  void storeStreamReach(IStreamReach streamReach) throws DbIoException;
  
  /**
   * Store a reach object. When failIfExists is true the store is expected to fail if the reach
   * already exists instead of updating it, matching the storeStream and storeStreamLocation
   * overloads.
   */
  @Deprecated
  void storeStreamReach(IStreamReach streamReach, boolean failIfExists) throws DbIoException;

  
  
  
  /**
   * Deletes a stream reach.
   * @param streamReach the reach to be deleted.
   * @throws DbIoException 
   * @deprecated 
   */
  @Deprecated
  void deleteStreamReach(IStreamReach streamReach) throws DbIoException;

  /**
   * rename the stream reach on a stream
   * @param streamReach the reach object to rename.        
   * @param newId 
   * @throws DbIoException
   * @deprecated 
   */
  @Deprecated
  void renameStreamReach(IStreamReach streamReach, String newId)  throws DbIoException;

  /**
   * Get a list of streams that flow into the stream.
   * @param streamOrLocation a stream or a location identifier
   * @param officeId
   * @return the inflow streams.  
   * @throws DbIoException
   * @deprecated 
   */
  @Deprecated
  List<IStream> getInflowStreams(String streamOrLocation, String officeId) throws DbIoException;


  /**
   * Store a StreamLocation object.  
   * @param instance 
   * @throws DbIoException
   * @deprecated 
   */
  @Deprecated
  void storeStreamLocation(IStreamLocation instance) throws DbIoException;

  /**
   * Store a StreamLocation object.  
   * @param instance 
   * @param failIfExists
   * @throws DbIoException
   * @deprecated 
   */
  @Deprecated
  void storeStreamLocation(IStreamLocation instance, boolean failIfExists) throws DbIoException;


  /**
   * Retrieve every stream belonging to the office.
   */
  @Deprecated
  List<IStream> retrieveAllStreams(String officeId) throws DbIoException;


  /**
   * Delete the streams that match the id mask in the office. The DeleteAction argument selects how
   * far the delete reaches into data that depends on the streams.
   */
  @Deprecated
  void deleteStream(String streamIdMask, DeleteAction delete, String officeId) throws DbIoException;


  /**
   * Delete the stream locations that match both the location id mask and the stream id mask in the
   * office.
   */
  @Deprecated
  void deleteStreamLocation(String locationIdMask, String streamIdMask,
      String officeId) throws DbIoException;
  

  
}
