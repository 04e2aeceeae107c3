/* Stand-in for the shared library's IProjectGateChanges, the gate changes of a project: the database data access interfaces of 007_db name it only as a type. */
package hec.data.gates;

import hec.data.operations.IPhysicalStructureOperationalChange;
import hec.data.operations.IPhysicalStructureOperationalChangeRef;
import hec.data.operations.IProjectOperationalChanges;

public interface IProjectGateChanges extends IProjectOperationalChanges<IPhysicalStructureOperationalChange<IPhysicalStructureOperationalChangeRef>> {
}
