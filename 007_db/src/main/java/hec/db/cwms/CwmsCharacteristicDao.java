package hec.db.cwms;

import hec.data.characteristic.ICharacteristicType;
import hec.data.characteristic.ICharacteristicTypeRef;
import hec.db.DbIoException;
import hec.db.StatelessDao;

import java.sql.Connection;
import java.util.List;

/**
 * Every method takes the caller's Connection so that several calls can run in one transaction.
 */
public interface CwmsCharacteristicDao extends StatelessDao {
    /**
     * get the characteristic type by ref
     *
     * @param connection DB connection, required to manage transactions across multiple calls to dao
     * @param ref        characteristic type reference
     * @return characteristic type for given reference
     */
    ICharacteristicType retrieveCharacteristicType(Connection connection,
                                                   ICharacteristicTypeRef ref) throws DbIoException;

    /**
     * get a list of the characteristic types
     *
     * @param connection DB connection, required to manage transactions across multiple calls to dao
     * @param officeId   String
     * @param category   Must be L for location category, T for time series group, or U for unused
     * @return List&lt;ICharacteristicType&gt;
     */
    List<ICharacteristicType> retrieveCharacteristicTypeList(Connection connection,
                                                             String officeId,
                                                             String category)
        throws DbIoException;

    /**
     * Store the characteristic type
     *
     * @param connection DB connection, required to manage transactions across multiple calls to dao
     * @param charactertersticType to store
     */
    void storeCharacteristicType(Connection connection,
                                 ICharacteristicType charactertersticType)
        throws DbIoException;

    /**
     * Batch form of storeCharacteristicType for several types on the same connection.
     */
    void storeCharacteristicTypeList(Connection connection,
                                     List<ICharacteristicType> characteristicTypes)
        throws DbIoException;

    /**
     * Deletes the characteristic type
     *
     * @param connection DB connection, required to manage transactions across multiple calls to dao
     * @param chType to delete
     */
    void deleteCharacteristicType(Connection connection, ICharacteristicType chType)
        throws DbIoException;

}
