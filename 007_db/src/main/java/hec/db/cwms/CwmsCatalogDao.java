package hec.db.cwms;

import hec.data.meta.Catalog;
import hec.db.DbIoException;
import hec.db.StatelessDao;

import java.util.List;

import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;

/**
 * Catalog lookups keyed by DataAccessKey; the overloads that return Catalog for time series are
 * deprecated in favour of the ones returning TimeSeriesIdentifier lists.
 */
public interface CwmsCatalogDao extends StatelessDao {

    /**
     * Get time series catalog
     * @param dataAccessKey
     * @return time series catalog
     * @throws DbIoException
     * @deprecated
     */
    @Deprecated
    Catalog getTimeSeriesCatalog(DataAccessKey dataAccessKey) throws DbIoException;

    /**
     * Get time series catalog
     * @param dataAccessKey DataAccessKey
     * @param columnName String
     * @param likeName String
     * @param timeWindowName String
     * @param utcOffset String
     * @param includeAliases String
     * @param includeExtents String
     * @return timeSeriesCatalog catalog
     * @throws DbIoException Exception
     * @deprecated
     */
    @Deprecated
    Catalog getTimeSeriesCatalog(DataAccessKey dataAccessKey, String columnName,
                                 String likeName, String timeWindowName,
                                 String utcOffset, String includeAliases,
                                 String includeExtents)
        throws DbIoException;

    /**
     * Typed replacement for the deprecated getTimeSeriesCatalog(DataAccessKey), returning
     * identifiers instead of a generic Catalog.
     */
    List<TimeSeriesIdentifier> getTimeSeriesIdentifierCatalog(DataAccessKey dataAccessKey) throws DbIoException;

    /**
     * Typed replacement for the deprecated filtered getTimeSeriesCatalog; every filter argument,
     * flags included, is passed as a String, in the same order as that overload.
     */
    List<TimeSeriesIdentifier> getTimeSeriesIdentifierCatalog(DataAccessKey dataAccessKey, String columnName,
                                                String likeName, String timeWindowName,
                                                String utcOffset, String includeAliases,
                                                String includeExtents)
            throws DbIoException;

    /**
     * get parameter catalog
     * @param dataAccessKey DataAccessKey to connect to database
     * @return catalog
     * @throws DbIoException Exception
     */
    Catalog getParameterCatalog(DataAccessKey dataAccessKey) throws DbIoException;

    /**
     * gets location catalog for the office
     *
     * @param dataAccessKey DataAccessKey to connect to database
     * @return location catalog
     * @throws DbIoException Exception
     */
    Catalog getLocationCatalog(DataAccessKey dataAccessKey) throws DbIoException;

    /**
     *
     * @param dataAccessKey DataAccessKey to connect to database
     * @param unitSystem String "EN" or "SI"
     * @return location catalog
     * @throws DbIoException Exception
     */
    Catalog getLocationCatalog(DataAccessKey dataAccessKey, String unitSystem)
        throws DbIoException;

    /**
     *
     * @param dataAccessKey DataAccessKey to connect to database
     * @return 2.x format version of location catalog
     * @throws DbIoException Exception
     */
    Catalog getLocation2Catalog(DataAccessKey dataAccessKey) throws DbIoException;

    /**
     *
     * @param dataAccessKey DataAccessKey to connect to database
     * @param unitSystem String
     * @return 2.x format version of location catalog
     * @throws DbIoException Exception
     */
    Catalog getLocation2Catalog(DataAccessKey dataAccessKey, String unitSystem)
        throws DbIoException;

    /**
     * @param dataAccessKey DataAccessKey to connect to database
     * @param alsoBaseLocation String
     * @param unitSystem String
     * @return 2.x format version of location catalog
     * @throws DbIoException Exception
     */
    Catalog getLocation2Catalog(DataAccessKey dataAccessKey, String alsoBaseLocation,
       String unitSystem)
        throws DbIoException;

    /**
     * @param dataAccessKey DataAccessKey to connect to database
     * @param alsoTimeZone String
     * @param alsoBaseLocation String
     * @param unitSystem String
     * @return 2.x format version of location catalog
     * @throws DbIoException Exception
     */
    Catalog getLocation2Catalog(DataAccessKey dataAccessKey, String alsoTimeZone,
       String alsoBaseLocation, String unitSystem)
        throws DbIoException;

    /**
     * Location catalog restricted by the locCat argument, with values in the given unit system.
     */
    Catalog getLocationCatalog(DataAccessKey dataAccessKey, String locCat, String unitSystem)
        throws DbIoException;

    /**
     * Same as the three-argument form, with alsoBaseLocation passed as a String flag ahead of the
     * unit system.
     */
    Catalog getLocationCatalog(DataAccessKey dataAccessKey, String locCat,
                               String alsoBaseLocation, String unitSystem)
        throws DbIoException;

    /**
     * Location kinds for locations matching locationIdMask within the given office.
     */
    Catalog getLocationKindCatalog(DataAccessKey dataAccessKey,
                                   String locationIdMask, String officeId)
        throws DbIoException;

    /**
     * Deprecated with no replacement named here; the category-filtered overload below is
     * deprecated as well.
     */
    @Deprecated
    Catalog getLocationGroupCatalog(DataAccessKey dataAccessKey) throws DbIoException;

    /**
     * retrieves the location group catalog
     * <br />
     * LocationGroupCatalog takes one optional parameter, category.
     * when searching by category names
     * the asterisk "*" shall match zero or more characters
     * and the question mark "?" shall match exactly one character
     *
     * @param dataAccessKey DataAccessKey to connect to database
     * @param locationCategory String
     * @return Catalog
     * @throws DbIoException Exception
     */
    @Deprecated
    Catalog getLocationGroupCatalog(DataAccessKey dataAccessKey, String locationCategory)
        throws DbIoException;

    /**
     * Deprecated time series group catalog for all categories.
     */
    @Deprecated
    Catalog getTsGroupCatalog(DataAccessKey dataAccessKey) throws DbIoException;

    /**
     * Deprecated time series group catalog filtered by category.
     */
    @Deprecated
    Catalog getTsGroupCatalog(DataAccessKey dataAccessKey,
                              String tsCat) throws DbIoException;

    /**
     * @param dataAccessKey DataAccessKey to connect to database
     * @return catalog
     * @throws DbIoException Exception
     */

    Catalog getStateCatalog(DataAccessKey dataAccessKey) throws DbIoException;

    /**
     * @param dataAccessKey DataAccessKey to connect to database
     * @return catalog
     * @throws DbIoException Exception
     */

    Catalog getCountyCatalog(DataAccessKey dataAccessKey) throws DbIoException;

    /**
     * Catalog of time zones known to the database.
     */
    Catalog getTimeZoneCatalog(DataAccessKey dataAccessKey) throws DbIoException;

    /**
     * Location aliases for one location category and group.
     */
    Catalog getLocationAliasCatalog(DataAccessKey dataAccessKey, String category,
                                    String group) throws DbIoException;


}
