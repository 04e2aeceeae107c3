/* Stand-in for the shared library's IEmbankment, an embankment of a project: the database data access interfaces of 007_db name it only as a type. */
package hec.data.embankment;

public interface IEmbankment {
}
