/* Stand-in for the shared library's IProjectCatalog, a catalog of projects: the database data access interfaces of 007_db name it only as a type. */
package hec.data.project;

public interface IProjectCatalog {
}
