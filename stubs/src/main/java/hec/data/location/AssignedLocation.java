/* Stand-in for the shared library's AssignedLocation, a location assigned to a location group: the database data access interfaces of 007_db name it only as a type. */
package hec.data.location;

public class AssignedLocation {
}
