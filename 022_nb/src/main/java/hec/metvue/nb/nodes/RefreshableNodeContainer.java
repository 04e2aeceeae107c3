/*
 * Lets callers ask a node's children container to rebuild its keys.
 */
package hec.metvue.nb.nodes;

public interface RefreshableNodeContainer
{
    void refreshKeys();
}
