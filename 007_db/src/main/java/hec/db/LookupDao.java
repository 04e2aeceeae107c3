package hec.db;

import hec.data.lookup.ILookupType;
import hec.db.util.LookupCategoryPrefix;

import java.util.List;

/**
 * Data Access Object interface for CWMS Lookup subsystem. This interface can be
 * implemented to provide access to CWMS Lookup data in a variety of ways.
 * 
 * @deprecated
 */
@Deprecated
public interface LookupDao extends DataAccessObject {

	/**
	 * Retrieve a lookup list.
	 * 
	 * @param officeId
	 *            office identifier.
	 * @throws DbIoException
	 *             thrown when an I/O error has occurred
	 * @deprecated use LookupDataStore
	 */
  @Deprecated
  List<ILookupType> retrieveList(String officeId) throws DbIoException;


	/**
	 * Store a list of {@link ILookupType}.
	 * 
	 * @param lookupList
	 *            The list of lookups to store or update on the DB.
	 * @throws DbIoException
	 *             thrown when an I/O error has occurred
	 * @deprecated use LookupDataStore
	 */
  @Deprecated
  void storeList(List<ILookupType> lookupList) throws DbIoException;


	/**
	 * Delete a list of lookups.
	 * 
	 * @param lookupList
	 *            List of {@link ILookupType} to be deleted.
	 * @throws DbIoException
	 *             thrown when an I/O error has occurred
	 * @deprecated use LookupDataStore
	 */
  @Deprecated
  void deleteList(List<ILookupType> lookupList) throws DbIoException;

  /**
   * Sets the lookup category prefix used by this DAO.
   * 
   * @param prefix the lookup category prefix
   * @deprecated
   */
  @Deprecated
  void setLookupCategoryPrefix(LookupCategoryPrefix prefix);

  /**
   * Returns the lookup category prefix used by this DAO, the counterpart of
   * setLookupCategoryPrefix. The prefix is held per DAO instance, so a value set by one caller
   * affects every later list, store and delete through the same instance.
   */
  @Deprecated
  LookupCategoryPrefix getLookupCategoryPrefix();


}
