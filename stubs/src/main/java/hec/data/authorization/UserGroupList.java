/* Stand-in for the shared library's UserGroupList, a list of user groups of the database's authorization: the database data access interfaces of 007_db name it only as a type. */
package hec.data.authorization;

public class UserGroupList {
}
