/* Stand-in for the shared library's ILocationLevel, a location level of the database's level data: the database data access interfaces of 007_db name it only as a type. */
package hec.data.level;

public interface ILocationLevel {
}
