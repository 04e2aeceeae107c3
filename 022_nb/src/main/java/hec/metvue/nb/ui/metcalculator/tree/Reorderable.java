/*
 * Declares moving one item from sourceIndex to destinationIndex.
 */
package hec.metvue.nb.ui.metcalculator.tree;

public interface Reorderable
{
	void reorder(int sourceIndex, int destinationIndex);
}
