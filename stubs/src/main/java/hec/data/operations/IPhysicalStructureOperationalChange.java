/* Stand-in for the shared library's IPhysicalStructureOperationalChange, an operational change of a physical structure: the database data access interfaces of 007_db name it only as a type. */
package hec.data.operations;

public interface IPhysicalStructureOperationalChange<R extends IPhysicalStructureOperationalChangeRef> {
}
