package hec.db;

import hec.data.location.LocationTemplate;
import hec.data.lock.ILock;

import java.util.List;

/**
 * Data Access Object interface for CWMS Lock subsystem. This interface
 * can be implemented to provide access to CWMS Lock data in a variety of
 * ways.
 * 
 * @deprecated
 */
@Deprecated
public interface LockDao extends DataAccessObject {
  
  /**
   * Rename a lock.
   * 
   * @param oldName the old name of the lock to rename
   * @param newName the new name of the lock
   * @param officeId office to rename within
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated
   */
  @Deprecated
  void renameLock(String oldName, String newName, String officeId) throws DbIoException;
  
  /**
   * Delete a lock.
   * 
   * @param template template to reference parent project
   * @param name lock name to delete for parent project
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated
   */
  @Deprecated
  void deleteLock(LocationTemplate template, String name) throws DbIoException;
  
  /**
   * Store a list of locks.
   * 
   * @param locks list of locks to add/update
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated
   */
  @Deprecated
  void storeLockList(List<ILock> locks) throws DbIoException;
  
  /**
   * Retrieve a list of locks.
   * 
   * @param template template for parent lock project
   * @return a list of locks matching the template
   * @deprecated
   * @throws DbIoException thrown when an I/O error has occurred
   */
  @Deprecated
  List<ILock> retrieveLockList(LocationTemplate template) throws DbIoException;

  /**
   * Retrieve a specific lock
   * 
   * @param idTemplate template to provide office id and lock name
   * @return the named lock
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated
   */
  @Deprecated
  ILock retrieveLock(LocationTemplate idTemplate) throws DbIoException;
}
