/* Stand-in for the shared library's IStream, a stream of the database's stream data: the database data access interfaces of 007_db name it only as a type. */
package hec.data.stream;

public interface IStream {
}
