/* Stand-in for the shared library's LocationTemplate, the identifying part of a location (office and location id): the database data access interfaces of 007_db name it only as a type. */
package hec.data.location;

public class LocationTemplate {
}
