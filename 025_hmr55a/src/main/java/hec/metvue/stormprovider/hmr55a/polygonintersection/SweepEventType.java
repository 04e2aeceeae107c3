/*
 * Kinds of events handled while the sweep line moves.
 */
package hec.metvue.stormprovider.hmr55a.polygonintersection;

public enum SweepEventType {INSERT, DELETE, INTERSECT}
