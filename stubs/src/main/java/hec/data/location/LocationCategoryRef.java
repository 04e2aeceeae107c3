/* Stand-in for the shared library's LocationCategoryRef, a reference to a location category: the database data access interfaces of 007_db name it only as a type. */
package hec.data.location;

public class LocationCategoryRef {
}
