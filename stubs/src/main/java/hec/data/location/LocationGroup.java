/* Stand-in for the shared library's LocationGroup, a group of locations: the database data access interfaces of 007_db name it only as a type. */
package hec.data.location;

public class LocationGroup {
}
