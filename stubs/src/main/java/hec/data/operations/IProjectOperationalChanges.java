/* Stand-in for the shared library's IProjectOperationalChanges, the operational changes of a project's structures: the database data access interfaces of 007_db name it only as a type. */
package hec.data.operations;

public interface IProjectOperationalChanges<C extends IPhysicalStructureOperationalChange<?>> {
}
