/* Stand-in for the shared library's Catalog, a catalog of database identifiers: the database data access interfaces of 007_db name it only as a type. */
package hec.data.meta;

public class Catalog {
}
