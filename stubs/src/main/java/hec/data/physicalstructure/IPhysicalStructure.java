/* Stand-in for the shared library's IPhysicalStructure, a physical structure of a project: the database data access interfaces of 007_db name it only as a type. */
package hec.data.physicalstructure;

public interface IPhysicalStructure {
}
