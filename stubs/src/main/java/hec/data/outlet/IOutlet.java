/* Stand-in for the shared library's IOutlet, an outlet structure of a project: the database data access interfaces of 007_db name it only as a type. */
package hec.data.outlet;

import hec.data.physicalstructure.IPhysicalStructure;

public interface IOutlet extends IPhysicalStructure {
}
