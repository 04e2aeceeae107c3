/* Stand-in for the data-set metadata library's LocationTemplate: the identifying part of a location, which the
   database data access interfaces of 007_db name only as a type. */
package mil.peldaren.usace.hec.metadata.location;

public class LocationTemplate {
}
