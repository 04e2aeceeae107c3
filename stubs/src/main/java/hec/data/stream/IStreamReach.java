/* Stand-in for the shared library's IStreamReach, a reach of a stream: the database data access interfaces of 007_db name it only as a type. */
package hec.data.stream;

public interface IStreamReach {
}
