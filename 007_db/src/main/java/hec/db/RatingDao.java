package hec.db;

import hec.data.DataSetException;
import hec.data.cwmsRating.RatingSpec;
import hec.data.cwmsRating.RatingTemplate;
import hec.data.rating.IRatingExtents;
import hec.data.rating.IRatingSpecCatalog;
import hec.data.rating.IRatingSpecification;
import hec.data.rating.IRatingTemplate;
import hec.data.rating.RatingInput;
import hec.data.rating.RatingOutput;
import hec.data.rating.ReverseRatingInput;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.TimeZone;

/**
 * Abstract Data Access Object interface for Rating information. Implementations
 * of this interface can be used to retrieve Rating objects and utilize most of
 * the information available.
 * 
 * @deprecated
 */
@Deprecated
public interface RatingDao extends DataAccessObject {
  
  /**
   * Retrieve the rating specification catalog matching idMask and officeId.
   * @param idMask
   * @param officeId
   * @return the matching catalog
   * @throws DbIoException
   * @throws DataSetException
   * @deprecated 
   */
  @Deprecated
  IRatingSpecCatalog retrieveRatingSpecificationCatalog(String idMask, String officeId) throws DbIoException, DataSetException;
  
  /**
   * Gets the rating dates of the matching rating specifications.
   * @param officeId
   * @param ratingIdMask
   * @param startTime
   * @param endTime
   * @return map of rating specification to its dates
   * @deprecated 
   */
  @Deprecated
  NavigableMap<IRatingSpecification, NavigableSet<Date>> retrieveRatingDates(String officeId, String ratingIdMask, Date startTime, Date endTime) throws DbIoException;  
  

	/**
	 * Method for rating data.
	 * 
	 * @param input the {@link RatingInput} object
	 * @param output the results of the last rate operation, or null if there is none.
	 * @return the rating output.
	 * @throws DataSetException
	 *             If the input is not valid for the rating.
	 * @throws DbIoException
	 *             If a database error occurs.
	 * @deprecated
	 */
  @Deprecated
  RatingOutput rate(RatingInput input, RatingOutput output) throws DbIoException, DataSetException;

  
  /**
   * Reverse rate a value. 
   * @param input
   * @param output
   * @return the rating output
   * @throws DbIoException
   * @throws DataSetException
   * @deprecated
   */
	@Deprecated
	RatingOutput reverseRateSimple(ReverseRatingInput input, RatingOutput output) throws DbIoException, DataSetException;
  

	
	/**
	 * Get the extents for a rating.
	 * @param ratingSpecification
	 * @param recessionDate
	 * @return the rating extents
	 * @throws DbIoException
	 * @deprecated
	 */
  @Deprecated
  IRatingExtents getRatingExtents(IRatingSpecification ratingSpecification, Date recessionDate) throws DbIoException; 
 
  
  /**
   * Retrieve the rating templates matching idMask and officeId.
   * @param idMask
   * @param officeId
   * @return the matching templates
   * @throws DbIoException
   * @deprecated
   */
  @Deprecated
  NavigableSet<IRatingTemplate> retrieveRatingTemplates(String idMask, String officeId) throws DbIoException, DataSetException; 
  
  
  /**
	 * Store a rating specification into the database.
	 * 
	 * @param ratingSpecification
	 *            The Specification
	 * @param replace If true, an update will be performed instead of insert.
	 * @throws DbIoException
	 *             If some error occurs
	 * @deprecated
	 */
  @Deprecated
  void storeRatingSpec(RatingSpec ratingSpecification, boolean replace) throws DbIoException;
   
  
	/**
	 * Store a Rating Template.
	 * 
	 * @param template
	 *            The Template to store
	 * @param replace If true, an update will be performed instead of insert.
	 * @throws DbIoException
	 *             If some error occurs
	 * @deprecated
	 */
  @Deprecated
  void storeRatingTemplate(RatingTemplate template, boolean replace) throws DbIoException;
  
	/**
	 * Retrieve the XML of one or many ratings.
	 * 
	 * @param idMask
	 * @param startTime
	 * @param endTime
	 * @param officeId
	 * @return the ratings xml
	 * @throws DbIoException 
	 * @deprecated
	 */
  @Deprecated
  String retrieveRatingsXml(String idMask, Date startTime, Date endTime, String officeId) throws DbIoException;

	/**
	 * Store XML of Rating information.
	 * 
	 * @param xml
	 *            the xml to process
	 * @param replacePoint If true, an update will be performed instead of insert.
	 * @throws DbIoException
	 *             If some error occurs
	 * @deprecated
	 */
	@Deprecated
	void storeRatingsXml(InputStream xml, boolean replacePoint) throws DbIoException;
	
	 /**
   * Store XML of Rating information.
   * @param xml
   * @param replacePoint
   * @param replaceObject
   * @throws DbIoException
   * @deprecated
   */
  @Deprecated
  void storeRatingsXml(InputStream xml, boolean replacePoint, boolean replaceObject) throws DbIoException;
  

	/**
	 * Deletes a rating curve from the database in the given time window.
	 * 
	 * @param ratingSpecification
	 *            the rating specification
	 * @param fromTime
	 *            start of deleted rating time window.
	 * @param toTime
	 *            end of deleted rating time window.
	 * @throws DbIoException
	 *             If some error occurs
	 * @deprecated
	 */
	 @Deprecated
	 void deleteRatingCurve(IRatingSpecification ratingSpecification, Date fromTime, Date toTime) throws DbIoException;
	
   /**
    * Delete ratingSpecification and subordinate data
    * @param ratingSpecification
    * @param idMask
    * @throws DbIoException
    * @deprecated
    */
  @Deprecated
  void deleteRatingSpecification(IRatingSpecification ratingSpecification, String idMask) throws DbIoException;

  /**
    * Delete rating template and subordinate data
    * @param ratingTemplate
    * @param mask regex pattern masks delete
    * @throws DbIoException
    * @deprecated
    */
  @Deprecated
  void deleteRatingTemplate(IRatingTemplate ratingTemplate, String mask) throws DbIoException;



  
  /**
   * @deprecated 
   * @throws SQLException
   */
  @Deprecated
  public double [] rate(String specId, double[][] ratePairs, List<String> header,  boolean reverse, List<Date> ratingTimes, Date attributeDate, TimeZone timeZone,  String ratingType)

          throws SQLException;
  
  /**
   * @deprecated
   * @throws SQLException
   */
  @Deprecated
public double[] rate(String dstTimeZoneId,String  specId, String[] params, double[][] ratePairs, long[] ratingTimes, long attributeDate)
    throws SQLException;

}
