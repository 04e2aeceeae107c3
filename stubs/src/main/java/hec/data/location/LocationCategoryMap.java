/* Stand-in for the shared library's LocationCategoryMap, the location categories of an office with their groups: the database data access interfaces of 007_db name it only as a type. */
package hec.data.location;

public class LocationCategoryMap {
}
