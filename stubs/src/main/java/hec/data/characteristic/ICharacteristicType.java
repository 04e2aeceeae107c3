/* Stand-in for the shared library's ICharacteristicType, a characteristic type of the database's location data: the database data access interfaces of 007_db name it only as a type. */
package hec.data.characteristic;

public interface ICharacteristicType {
}
