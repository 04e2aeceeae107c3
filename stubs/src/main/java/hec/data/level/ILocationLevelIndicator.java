/* Stand-in for the shared library's ILocationLevelIndicator, an indicator of a location level: the database data access interfaces of 007_db name it only as a type. */
package hec.data.level;

public interface ILocationLevelIndicator {
}
