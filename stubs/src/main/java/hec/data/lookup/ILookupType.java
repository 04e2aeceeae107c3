/* Stand-in for the shared library's ILookupType, an entry of a lookup list: the database data access interfaces of 007_db name it only as a type. */
package hec.data.lookup;

public interface ILookupType {
}
