package hec.db;

/**
 * Data Access Object interface for text storage subsystems.
 */
@Deprecated
public interface TextDao extends DataAccessObject {



	/**
	 * Stores a group of text and associates it to an unique id in the database.
	 * You must manually provide the text.
	 */
	@Deprecated
	public void storeText(String fileName, String text) throws DbIoException;

	/**
	 * Stores a group of text and associates it to an unique id in the database.
	 * You must manually provide the text.
	 */
	@Deprecated
	public void storeText(String Id, String text, String officeId)
			throws DbIoException;

	/**
	 * Stores a group of text and associates it to an unique id in the database.
	 * You must manually provide the text.
	 */
	@Deprecated
	public void storeText(String Id, String text, String officeId,
			boolean replace) throws DbIoException;

	/**
	 * Stores a group of text and associates it to an unique id in the database.
	 * You must manually provide the text.
	 */
	@Deprecated
	public void storeText(String Id, String text, String officeId,
			boolean replace, String mimeType) throws DbIoException;


	/**
	 * Retrieves the text associated to an unique id in the
	 * database.
	 */
	@Deprecated
	public String retrieveText(String fileName) throws DbIoException;

	/**
	 * Retrieves the text associated to an unique id in the
	 * database.
	 */
	@Deprecated
	public String retrieveText(String idMask, String officeId)
			throws DbIoException;


	/**
	 * Updates a identified text in the database.
	 * @param Id
	 * @param text
	 * @throws DbIoException
	 */
	@Deprecated
	public  void updateText(String Id, String text)
			throws DbIoException;

	/**
	 * Updates a identified text in the database.
	 * @param Id
	 * @param text
	 * @param officeId
	 * @throws DbIoException
	 */
	@Deprecated
	public  void updateText(String Id, String text, String officeId)
			throws DbIoException;
	
	/**
	 * Updates a identified text in the database.
	 * @param Id
	 * @param text
	 * @param officeId
	 * @param replace
	 * @throws DbIoException
	 */
	@Deprecated
	public  void updateText(String Id, String text, String officeId,
			boolean replace) throws DbIoException;


	/**
	 * Updates a identified text in the database. 
	 * @param Id
	 * @param text
	 * @param officeId
	 * @param replace
	 * @param mimeType
	 * @throws DbIoException
	 */
	 @Deprecated
	 public  void updateText(String Id, String text,  String officeId,
			boolean replace, String mimeType) throws DbIoException;
	/**
	 * Deletes a group of text associated to an unique id in the database.
	 */
	@Deprecated
	public void deleteText(String fileName) throws DbIoException;

	/**
	 * Deletes a group of text associated to an unique id in the database.
	 */
	@Deprecated
	public void deleteText(String fileName, String officeId)
			throws DbIoException;

  /**
   * Get a list of entries that match an id mask.
   * @param idMask
   * @param officeId
   * @return the matching ids
   */
  @Deprecated
  public String[][] getMatchingIds(String idMask, String officeId) throws DbIoException;
  
}
