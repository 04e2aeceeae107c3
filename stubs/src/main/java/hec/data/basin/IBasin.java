/* Stand-in for the shared library's IBasin, a basin of the database's location data: the database data access interfaces of 007_db name it only as a type. */
package hec.data.basin;

public interface IBasin {
}
