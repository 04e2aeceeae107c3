/* Stand-in for the shared library's ILock, a navigation lock of a project: the database data access interfaces of 007_db name it only as a type. */
package hec.data.lock;

public interface ILock {
}
