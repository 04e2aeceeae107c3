/* Stand-in for the shared library's LocationGroupSet, a set of location groups: the database data access interfaces of 007_db name it only as a type. */
package hec.data.location;

public class LocationGroupSet {
}
