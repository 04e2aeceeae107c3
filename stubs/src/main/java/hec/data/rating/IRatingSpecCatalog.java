/* Stand-in for the shared library's IRatingSpecCatalog, a catalog of rating specifications: the database data access interfaces of 007_db name it only as a type. */
package hec.data.rating;

public interface IRatingSpecCatalog {
}
