/* Stand-in for the client library's ResDrawPropData: the drawing properties of reservoirs on a map. */
package hec.client;

public interface ResDrawPropData {
}
