package hec.metvue.nb.ui.metcalculator.tree;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.nb.ui.metcalculator.MapWindowConsumer;
import hec.metvue.nb.ui.metcalculator.MetCalculatorSettingsInteractions;

import java.util.List;

/**
 * This is our wrapper around MapWindowConsumer for the tree viewer.
 * It keeps the consumer's session and map window name and uses them to build
 * the loadable functions for that map window.
 */
public class MapWindowConsumerNode extends GenericFunctionNode
{

	/**
	 * Captured once at construction, so a later change to the consumer's names does not reach this
	 * node.
	 */
	private final String mapWindowName;
	private final String sessionName;
	
	public MapWindowConsumerNode(MapWindowConsumer function)
	{
		super(function);
		
		this.mapWindowName = function.getMapWindowName();
		this.sessionName = function.getSessionName();
	}
	
	@Override
	public List<LoadableFunction> getLoadableFunctions()
	{
		// Returns freshly built consumer functions for the stored session and map window instead
		// of the wrapped function.
		return MetCalculatorSettingsInteractions.getTinConsumerForNewMapWindow(sessionName, mapWindowName);
	}
}
