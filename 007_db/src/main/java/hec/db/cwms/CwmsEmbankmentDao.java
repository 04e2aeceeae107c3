/*
 * Declares storage of embankments for a project location: retrieving and storing lists, storing
 * one embankment, renaming and deleting. It also handles office-wide lookup lists of structure and
 * protection types, which can be retrieved, set or removed. Each call takes a caller-supplied
 * Connection and reports failures as DbIoException.
 */
package hec.db.cwms;

import hec.data.embankment.IEmbankment;
import hec.data.location.LocationTemplate;
import hec.data.lookup.ILookupType;
import hec.db.DbIoException;
import hec.db.StatelessDao;

import java.sql.Connection;
import java.util.List;

public interface CwmsEmbankmentDao extends StatelessDao {
    List<IEmbankment> retrieveEmbankmentList(Connection connection,
                                             LocationTemplate projectId) throws DbIoException;

    void storeEmbankmentList(Connection connection, List<IEmbankment> embankments)
        throws DbIoException;

    void storeEmbankment(Connection connection, IEmbankment embankment)
        throws DbIoException;

	/**
	 * Renaming is keyed by office and embankment id, while deletion below is keyed by the project
	 * location template and embankment id.
	 */
	void renameEmbankment(Connection connection, String officeId,
			String projectEmbankmentId, String toProjEmbankMentId) throws DbIoException;

	void deleteEmbankment(Connection connection, LocationTemplate projectId,
			String embankmentId) throws DbIoException;

    List<ILookupType> retrieveStructureTypeList(Connection connection,
                                                        String officeId) throws DbIoException;

    /**
     * Structure and protection type lists share the ILookupType element type and each has a
     * matching set and remove call.
     */
    void setStructureTypeList(Connection connection, List<ILookupType> structureTypeList)
        throws DbIoException;

    List<ILookupType> retrieveProtectionTypeList(Connection connection,
                                                         String officeId)
        throws DbIoException;

    void setProtectionTypeList(Connection connection,
                               List<ILookupType> protectionTypeList) throws DbIoException;

    void removeProtectionTypeList(Connection connection,
                               List<ILookupType> protectionTypeList) throws DbIoException;

    void removeStructureTypeList(Connection connection, List<ILookupType> structureTypeList)
        throws DbIoException;
}
