package hec.db.cwms;

import hec.data.lookup.ILookupType;
import hec.db.DbIoException;
import hec.db.StatelessDao;
import hec.db.util.LookupCategoryPrefix;

import java.sql.Connection;
import java.util.List;

/**
 * Lookup lists, where the LookupCategoryPrefix selects which lookup category is read or written.
 */
public interface CwmsLookupDao extends StatelessDao {

	/**
	 * Retrieves lookups based on the supplied prefix
	 * 
	 * @param connection
	 * @param prefix
	 * @param dbOfficeId
	 * @return
	 * @throws DbIoException
	 */
	List<ILookupType> retrieveList(Connection connection, LookupCategoryPrefix prefix,
			String dbOfficeId) throws DbIoException;
	
	/**
	 * Inserts/updates lookups
	 * 
	 * @param connection
	 * @param prefix
	 * @param typeList
	 * @throws DbIoException
	 */
	void storeList(Connection connection, LookupCategoryPrefix prefix,
			List<ILookupType> typeList) throws DbIoException;

	/**
	 * Deletes lookups
	 * 
	 * @param connection
	 * @param prefix
	 * @param typeList
	 * @throws DbIoException
	 */
	void deleteList(Connection connection, LookupCategoryPrefix prefix,
			List<ILookupType> typeList) throws DbIoException;
}
