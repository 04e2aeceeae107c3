/* Stand-in for the shared library's ILocationLevelRef, a reference to a location level: the database data access interfaces of 007_db name it only as a type. */
package hec.data.level;

public interface ILocationLevelRef {
}
