/* Stand-in for the shared library's Location, a location of the database's location data: the database data access interfaces of 007_db name it only as a type. */
package hec.data.location;

public class Location {
}
