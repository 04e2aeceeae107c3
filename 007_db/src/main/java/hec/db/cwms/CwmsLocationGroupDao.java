/*
 * Declares access to location categories and the location groups within them. It reads an office's
 * category map, its category references, a category's group set or a single group. It also stores
 * and deletes categories and groups, and renames, assigns and unassigns groups. Every method takes
 * a DataAccessKey rather than a Connection and reports failures as DbIoException. Groups are
 * addressed either through a category reference or through a category id, together with an office
 * id.
 */
package hec.db.cwms;

import hec.data.location.LocationCategory;
import hec.data.location.LocationCategoryMap;
import hec.data.location.LocationCategoryRef;
import hec.data.location.LocationGroup;
import hec.data.location.LocationGroupSet;
import hec.db.DbIoException;
import hec.db.StatelessDao;

import java.util.Collection;

public interface CwmsLocationGroupDao extends StatelessDao {

    /**
     * retrieves the location category map for a given office
     *
     * @param dataAccessKey DataAccessKey for connecting to database
     * @param dbOfficeId String
     */
    LocationCategoryMap retrieveLocationCategoryMap(DataAccessKey dataAccessKey, String dbOfficeId)
        throws DbIoException;

    /**
     * Get locationGroups for the category identified by categoryRef.
     *
     * @param dataAccessKey DataAccessKey for connecting to database
     * @param categoryRef LocationCategoryRef
     * @param dbOfficeId String
     * @return Collection
     * @throws DbIoException Exception
     */
    LocationGroupSet retrieveLocationGroups(DataAccessKey dataAccessKey,
                                            LocationCategoryRef categoryRef, String dbOfficeId)
        throws DbIoException;

    /**
     * Narrows retrieveLocationGroups to a single group, named by groupId within the referenced
     * category and office.
     */
    LocationGroup retrieveLocationGroup(DataAccessKey dataAccessKey,
                                        LocationCategoryRef categoryRef, String dbOfficeId,
                                        String groupId)
            throws DbIoException;

    /**
     * Returns the office's category references rather than the full category map.
     */
    Collection<LocationCategoryRef> retrieveLocationCategoryRefs(DataAccessKey dbKey,
                                                                 String dbOfficeId)
        throws DbIoException;

    void storeLocationCategory(DataAccessKey dataAccessKey, LocationCategory locationCategory)
            throws DbIoException;

    /**
     * Adds a failIfExists flag that the two-argument form does not let the caller choose.
     */
    void storeLocationCategory(DataAccessKey dataAccessKey, LocationCategory locationCategory,
                               boolean failIfExists)
            throws DbIoException;

    void deleteLocationCategory(DataAccessKey dataAccessKey, LocationCategoryRef locationCategoryRef)
            throws DbIoException;

    void storeLocationGroup(DataAccessKey dataAccessKey, LocationGroup locationGroup)
            throws DbIoException;

    void storeLocationGroup(DataAccessKey dataAccessKey, LocationGroup locationGroup,
                            boolean failIfExists)
            throws DbIoException;

    /**
     * Deletion and renaming take plain office, category and group ids; cascadeDelete is a String,
     * not a boolean, so its accepted values are set by the implementation.
     */
    void deleteLocationGroup(DataAccessKey dataAccessKey, String officeId,
                             String categoryId,
                             String groupId, String cascadeDelete)
            throws DbIoException;

    /**
     * shareAliases is likewise a String flag.
     */
    void renameLocationGroup(DataAccessKey dataAccessKey, String officeId,
                             String categoryId,
                             String fromGroupId, String toGroupId,
                             String shareAliases)
            throws DbIoException;

    /**
     * Attaches one location to a group together with a text attribute, a numeric attribute and an
     * alias id.
     */
    void assignLocationGroup(DataAccessKey dataAccessKey, String officeId,
                             String categoryId,
                             String groupId, String locationId,
                             String locationAttribute, Number numberAttribute,
                             String aliasId)
            throws DbIoException;

    /**
     * Reverses assignLocationGroup for one location; deleteAliases is a boolean here, unlike the
     * String flags above.
     */
    void unassignLocationGroup(DataAccessKey dataAccessKey, String officeId,
                               String categoryId,
                               String groupId, String locationId,
                               boolean deleteAliases)
            throws DbIoException;
}
