/* Stand-in for the shared library's ProjectLockRevoker, a user allowed to revoke project locks: the database data access interfaces of 007_db name it only as a type. */
package hec.data.project;

public class ProjectLockRevoker {
}
