/* Stand-in for the shared library's ProjectLock, a lock an application holds on a project: the database data access interfaces of 007_db name it only as a type. */
package hec.data.project;

public class ProjectLock {
}
