/* Stand-in for the shared library's IProject, a project of the database's project data: the database data access interfaces of 007_db name it only as a type. */
package hec.data.project;

public interface IProject {
}
