package hec.db.cwms;

import hec.data.location.AssignedLocation;
import hec.data.location.Location;
import hec.db.DbIoException;
import hec.db.StatelessDao;
import hec.db.util.LocationIdSizes;

import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.SortedSet;

import mil.peldaren.usace.hec.metadata.location.LocationTemplate;

/**
 * Location storage, lookup and deletion; storeLocation creates new entries, while
 * renameAndUpdateLocation changes existing ones.
 */
public interface CwmsLocationDao extends StatelessDao {
    /**
     * Single location by template.
     */
    Location retrieveLocation(DataAccessKey dataAccessKey,
                              LocationTemplate locationTemplate) throws DbIoException;

    /**
     * retrieves a list of locationTemplates for a particular location kind
     * @param dataAccessKey DataAccessKey for connecting to database
     * @param officeId String the office id (ie. "SWT")
     * @param locationKindId String (ie. "SITE")
     * @return SortedSet of locationIds
     * @throws DbIoException Exception
     */
    SortedSet<LocationTemplate> retrieveLocationTemplatesByKind(DataAccessKey dataAccessKey,
                                                                String officeId,
                                                                String locationKindId)
        throws DbIoException;

    /**
     * retrieves a map of locations for projects, river gages, streams,
     * basins, etc.
     * so you can determine if a location is assigned to a certain type of object
     * the outermost map has a key of the object type
     * the next map has a key of the object name to which it is assigned
     * example: {PROJECT={SWT.MINE MOUNTAIN LAKE=[[bc]], SWT.MINE MOUNTAIN LAKE=[[bc]]}}
     *
     * @param dataAccessKey DataAccessKey for connecting to database
     * @return the map
     * @throws DbIoException Exception
     */
    Map<String, Map<String, List<AssignedLocation>>> retrieveAssignedLocations(
            DataAccessKey dataAccessKey) throws DbIoException;

    /**
     * stores the location to databases
     * use renameAndUpdateLocation to store updates to location and rename locationId
     * store location when object with same name does not exist so it will create a new object
     * don't use store location to update object with same name
     * if timezone and horizontal datum aren't set to "none"
     * retrieves the nearest timezone
     *
     * @param dataAccessKey DataAccessKey for connecting to database
     * @param location Location
     * @throws DbIoException Exception
     */
    void storeLocation(DataAccessKey dataAccessKey,
                       Location location) throws DbIoException;


    /**
     * use to update location and rename an existing location from oldLocationId to location
     * store location when object with same name does not exist so it will create a new object
     *
     * @param dataAccessKey DataAccessKey for connecting to database
     * @param oldLocationId LocationTemplate old name
     * @param location Location to store
     * @throws DbIoException EXception
     */
    void renameAndUpdateLocation(DataAccessKey dataAccessKey,
                                 LocationTemplate oldLocationId,
                                 Location location)
        throws DbIoException;

    /**
     * deletes a location, only deletes location if there are
     * no objects attached to the location other than an alias
     * /if there are aliases then they are also deleted
     * if you want to delete regardless of whether the location is in use,
     * then call deleteLocationCascade
     *
     * @param dataAccessKey DataAccessKey for connecting to database
     * @param locationIdToDelete LocationTemplate
     * @throws DbIoException Exception
     */
    void deleteLocation(DataAccessKey dataAccessKey,
                        LocationTemplate locationIdToDelete)
        throws DbIoException;


    /**
     * deletes a location even if it is the forefront name
     * location aliases are also deleted if there are any
     * data_edit can't delete if actively being used
     *
     * @param dataAccessKey DataAccessKey for connecting to database
     * @param locationIdToDelete LocationTemplate
     * @throws DbIoException EXception
     */
    void deleteLocationCascade(DataAccessKey dataAccessKey,
                               LocationTemplate locationIdToDelete)
        throws DbIoException;

    /**
     * retrieves the location id sizes
     *
     * @param dataAccessKey DataAccessKey for connecting to database
     * @return location id sizes
     * @throws DbIoException Exception
     */
    LocationIdSizes getLocationIdSizes(DataAccessKey dataAccessKey) throws DbIoException;


    /**
     * retrieves the local time zone for the given location
     *
     * @param dataAccess DataAccessKey for connecting to database
     * @param location LocationTemplate
     * @return the optional zone id
     * @throws DbIoException Exception
     */
    Optional<ZoneId> getLocalTimeZone(DataAccessKey dataAccess,
                                      LocationTemplate location)
        throws DbIoException;
}
