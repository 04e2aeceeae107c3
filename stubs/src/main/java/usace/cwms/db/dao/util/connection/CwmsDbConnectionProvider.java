/* Stand-in for the database library's CwmsDbConnectionProvider: the source of database connections that CwmsJmsDao names as a type. */
package usace.cwms.db.dao.util.connection;

public interface CwmsDbConnectionProvider {
}
