/* Stand-in for the shared library's ICharacteristicTypeRef, a reference to a characteristic type: the database data access interfaces of 007_db name it only as a type. */
package hec.data.characteristic;

public interface ICharacteristicTypeRef {
}
