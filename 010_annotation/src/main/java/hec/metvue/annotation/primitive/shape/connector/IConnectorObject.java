/*
 * Marker interface with no methods; LineConnector implements it.
 */
package hec.metvue.annotation.primitive.shape.connector;

public interface IConnectorObject {

}
