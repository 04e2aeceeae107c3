/*
 * Maps a Met Calculator function to the editor panel that edits it. The node-based createPanel
 * first chooses a supplier and consumer pair. For a time-window wrapper, that pair unwraps the
 * wrapper so the inner function is edited. It also gathers the names of sibling TIN suppliers in
 * the enclosing operation block and passes everything to the supplier-based createPanel. That
 * method reads the function once and walks an instanceof chain. Most panels are simply given the
 * function. The Python expression, Python script and merge panels instead get helper objects whose
 * setters pass a new function to the consumer, which stores it on the node or in the wrapper.
 */
package hec.metvue.nb.ui.metcalculator;

import hec.metvue.gui.metcalculator.AbsoluteTimeWindowTrimmerPanel;
import hec.metvue.gui.metcalculator.AddZValuePanel;
import hec.metvue.gui.metcalculator.ApplyFunctionForAreaPanel;
import hec.metvue.gui.metcalculator.BasinAverageComputerPanel;
import hec.metvue.gui.metcalculator.CalibrateTinPanel;
import hec.metvue.gui.metcalculator.ChangeTimeZonePanel;
import hec.metvue.gui.metcalculator.ClipDataSpatiallyPanel;
import hec.metvue.gui.metcalculator.ComputeDifferenceOfCoincidentPointsFromDifferentSuppliersPanel;
import hec.metvue.gui.metcalculator.ConvertTinZUnitsPanel;
import hec.metvue.gui.metcalculator.DurationFilterPanel;
import hec.metvue.gui.metcalculator.FillMissingCellsPanel;
import hec.metvue.gui.metcalculator.FillTemporalGapsPanel;
import hec.metvue.gui.metcalculator.GridReaderPanel;
import hec.metvue.gui.metcalculator.MapWindowSupplierPanel;
import hec.metvue.gui.metcalculator.MathExpressionPanel;
import hec.metvue.gui.metcalculator.MergeDataPanel;
import hec.metvue.gui.metcalculator.MetCalculatorPanel;
import hec.metvue.gui.metcalculator.MetInterpPanel;
import hec.metvue.gui.metcalculator.MultiplyZValuePanel;
import hec.metvue.gui.metcalculator.OperationBlockPanel;
import hec.metvue.gui.metcalculator.ProjectTinPanel;
import hec.metvue.gui.metcalculator.PythonFunctionPanel;
import hec.metvue.gui.metcalculator.RelativeTimeWindowTrimmerPanel;
import hec.metvue.gui.metcalculator.ReplaceValuesPanel;
import hec.metvue.gui.metcalculator.RotateTinPanel;
import hec.metvue.gui.metcalculator.ScaleTinPanel;
import hec.metvue.gui.metcalculator.ScreenValuesPanel;
import hec.metvue.gui.metcalculator.SetParameterNamePanel;
import hec.metvue.gui.metcalculator.SetZValuePanel;
import hec.metvue.gui.metcalculator.ShiftTinTemporallyPanel;
import hec.metvue.gui.metcalculator.SpatialDataWriterPanel;
import hec.metvue.gui.metcalculator.TemporalTransformationPanel;
import hec.metvue.gui.metcalculator.TranslateTinPanel;
import hec.metvue.gui.metcalculator.helpers.MultiPointValueFunctionContainer;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.implementation.consumers.SpatialDataWriter;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.BasinAverageComputer;
import hec.metvue.metcalculator.functions.implementation.processors.CalibrateTin;
import hec.metvue.metcalculator.functions.implementation.processors.ChangeTimeZone;
import hec.metvue.metcalculator.functions.implementation.processors.ClipDataSpatially;
import hec.metvue.metcalculator.functions.implementation.processors.ConvertTinZUnits;
import hec.metvue.metcalculator.functions.implementation.processors.FillMissingData;
import hec.metvue.metcalculator.functions.implementation.processors.ProjectTin;
import hec.metvue.metcalculator.functions.implementation.processors.ReplaceValues;
import hec.metvue.metcalculator.functions.implementation.processors.RotateTin;
import hec.metvue.metcalculator.functions.implementation.processors.ScaleTin;
import hec.metvue.metcalculator.functions.implementation.processors.ScreenValues;
import hec.metvue.metcalculator.functions.implementation.processors.SetParameterName;
import hec.metvue.metcalculator.functions.implementation.processors.ShiftTinTemporally;
import hec.metvue.metcalculator.functions.implementation.processors.TranslateTin;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.AddZValue;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.AddZValueDisaggregated;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.MultiplyZValue;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.SetZValue;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.SetZValueDisaggregated;
import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeDifferenceOfCoincidentPointsFromDifferentSuppliers;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.ApplyFunctionForTimeWindow;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.spatial.ApplyFunctionForArea;
import hec.metvue.metcalculator.functions.implementation.processors.filters.AbsoluteTimeWindowTrimmer;
import hec.metvue.metcalculator.functions.implementation.processors.filters.DurationFilter;
import hec.metvue.metcalculator.functions.implementation.processors.filters.RelativeTimeWindowTrimmer;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.FillTemporalGaps;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.TemporalTransformation;
import hec.metvue.metcalculator.functions.implementation.suppliers.GridReader;
import hec.metvue.metcalculator.functions.implementation.suppliers.MetInterpFunction;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.metcalculator.tree.GenericFunctionNode;
import hec.metvue.nb.ui.metcalculator.tree.OperationBlockNode;
import hec.metvue.scripting.python.PythonFragmentContainerHelper;
import hec.metvue.scripting.python.PythonFragmentMetCalculatorFunction;
import hec.metvue.scripting.python.PythonScriptContainerHelper;
import hec.metvue.scripting.python.PythonScriptMetCalculatorFunction;
import hec.metvue.scripting.util.MathExpressionAdapter;
import hec.metvue.scripting.util.PythonScriptAdapter;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.scripts.PythonExpressionContainer;
import hec.metvue.util.interfaces.prefs.scripts.PythonScriptContainer;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.DateRange;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Holds only static methods; the private constructor keeps it from being instantiated.
 */
public class MetCalculatorFunctionPanelFactory {
    private MetCalculatorFunctionPanelFactory() {

    }

    /**
     * Given a function supplier, this method will return the correct MetCalculatorPanel for the TreeTable node. This method acts like a factory
     * and you can think of this as a "Function node editor factory"
     *
     * @param supplier
     * @param consumer
	 * @param potentialSuppliers
	 * @param frame 
     * @return the new MetCalculatorPanel for the supplied function
     */
    public static MetCalculatorPanel createPanel(Supplier<LoadableFunction> supplier, Consumer<LoadableFunction> consumer, List<String> potentialSuppliers, Frame frame) {

		// The supplier is called once; every branch below, including the anonymous helpers, works
		// with this captured value.
		LoadableFunction function = supplier.get();
		// Branches are tested in order and the first match wins. A function that is an instance of
		// several listed types, such as a concrete class that also implements
		// MultiPointValueCombinationFunction, gets the panel of the earliest matching branch, so
		// place new branches with that in mind.
		if (function instanceof OperationBlock){
			return new OperationBlockPanel((OperationBlock) function);
		} else if (function instanceof GridReader){
			return new GridReaderPanel((GridReader) function);
		} else if (function instanceof PythonFragmentMetCalculatorFunction){
			// The expression panel gets the sibling supplier names, a helper that converts between
			// the function and a PythonExpressionContainer, and the workstation's saved
			// expressions.
			return new MathExpressionPanel(potentialSuppliers, new PythonFragmentContainerHelper() {
				@Override
				public PythonExpressionContainer getExpression() {
					// Builds the container afresh from the function on each call rather than
					// caching it.
					return MathExpressionAdapter.getPythonExpressionContainer((PythonFragmentMetCalculatorFunction) function);
				}

				@Override
				public void setExpression(PythonExpressionContainer expression) {
					// An edit does not change the function in place: a new function is built from
					// the container and given to the consumer, which stores it on the node or
					// inside the time-window wrapper.
					consumer.accept(new MathExpressionAdapter(expression).getUserDefinedValueFunction());
				}
			}, WorkstationManager.getWorkstationManager().getPythonExpressions());
		} else if (function instanceof PythonScriptMetCalculatorFunction){
			// The script panel gets the sibling supplier names, a helper that converts between the
			// function and a PythonScriptContainer, and the workstation's script store.
			return new PythonFunctionPanel(potentialSuppliers, new PythonScriptContainerHelper() {
				@Override
				public PythonScriptContainer getScript() {
					// The script is looked up by name in the workstation's script store each time;
					// a script the store does not hold (a loaded one) is read from the function's
					// own file.
					PythonScriptContainer script = WorkstationManager.getWorkstationManager().getPythonScripts().getScript(((PythonScriptMetCalculatorFunction) function).getScriptName());
					return script != null ? script : PythonScriptAdapter.getPythonScriptContainerFromFunction((PythonScriptMetCalculatorFunction<?>) function);
				}

				@Override
				public void setScript(PythonScriptContainer expression) {
					// The file path is looked up in the workstation script store by the edited
					// script's name and passed with the container to the adapter. The function the
					// adapter builds replaces the old one through the consumer.
					consumer.accept(new PythonScriptAdapter(expression, WorkstationManager.getWorkstationManager().getPythonScripts().getFilePathForScript(expression.getScriptName())).getUserDefinedValueFunction());
				}
			}, WorkstationManager.getWorkstationManager().getPythonScripts());
		} else if (function instanceof MapWindowSupplier){
			// This panel is not given the function itself. It gets the window name, a date range
			// and the display time zone, all read from the map panel settings found by session and
			// window name.
			MapWindowSupplier mapWindowSupplier = (MapWindowSupplier) function;
			String name = mapWindowSupplier.getMapWindowName();
			String session = mapWindowSupplier.getSessionName();
			IMapPanelSettings settings = SessionAndMapPanelHelpers.findAssociatedMapPanelSettings(session, name);
			List<ITINIdentifier> objects = settings.getTinProviderManager().getResultantDataObjectsForActiveReadProviders();
			// If the identifier list is null or empty, the range stays as the no-arg DateRange
			// constructor leaves it. Otherwise it runs from the start of the first identifier's
			// timespan to the end of the last one's; for example, grids spanning 00:00–01:00,
			// 01:00–02:00 and 02:00–03:00 give 00:00 to 03:00.
			DateRange dateRange = new DateRange();
			if (objects != null && !objects.isEmpty()) {
				dateRange.setStartDate(objects.get(0).getTinTimespan().getStartDate());
				dateRange.setEndDate(objects.get(objects.size() - 1).getTinTimespan().getEndDate());
			}
			return new MapWindowSupplierPanel(name, dateRange, settings.getTimeZoneForDisplay());
		} else if (function instanceof MetInterpFunction){
			return new MetInterpPanel((MetInterpFunction) function);
		} else if (function instanceof ConvertTinZUnits){
			return new ConvertTinZUnitsPanel((ConvertTinZUnits) function);
		} else if (function instanceof ApplyFunctionForArea){
			return new ApplyFunctionForAreaPanel((ApplyFunctionForArea) function);
		} else if (function instanceof AbsoluteTimeWindowTrimmer){
			// Unlike the relative trimmer, the absolute trimmer panel also receives the
			// workstation's display time zone.
			return new AbsoluteTimeWindowTrimmerPanel((AbsoluteTimeWindowTrimmer) function, WorkstationManager.getWorkstationManager().getTimeZoneForDisplay());
		} else if (function instanceof RelativeTimeWindowTrimmer){
			return new RelativeTimeWindowTrimmerPanel((RelativeTimeWindowTrimmer) function);
		} else if (function instanceof ClipDataSpatially){
			return new ClipDataSpatiallyPanel((ClipDataSpatially) function);
		} else if (function instanceof SetParameterName){
			return new SetParameterNamePanel((SetParameterName) function);
		} else if (function instanceof DurationFilter){
			return new DurationFilterPanel((DurationFilter) function);
		} else if (function instanceof AddZValue){
			// AddZValue and its disaggregated variant share one panel type, as do SetZValue and
			// SetZValueDisaggregated below.
			return new AddZValuePanel((AddZValue) function);
		} else if (function instanceof AddZValueDisaggregated){
			return new AddZValuePanel((AddZValueDisaggregated) function);
		} else if (function instanceof MultiplyZValue){
			return new MultiplyZValuePanel((MultiplyZValue) function);
		} else if (function instanceof SetZValue){
			return new SetZValuePanel((SetZValue) function);
		} else if (function instanceof SetZValueDisaggregated){
			return new SetZValuePanel((SetZValueDisaggregated) function);
		} else if (function instanceof CalibrateTin){
			return new CalibrateTinPanel((CalibrateTin) function);
		} else if (function instanceof ReplaceValues){
			return new ReplaceValuesPanel((ReplaceValues) function);
		} else if (function instanceof ScreenValues){
			return new ScreenValuesPanel((ScreenValues) function);
		} else if (function instanceof ComputeDifferenceOfCoincidentPointsFromDifferentSuppliers){
			return new ComputeDifferenceOfCoincidentPointsFromDifferentSuppliersPanel((ComputeDifferenceOfCoincidentPointsFromDifferentSuppliers) function);
		} else if(function instanceof MultiPointValueCombinationFunction) {
			// The merge panel works through a container whose setter passes the new combination
			// function to the consumer. The cast to LoadableFunction means that function must also
			// implement LoadableFunction, or the cast fails at run time.
			return new MergeDataPanel(new MultiPointValueFunctionContainer() {
				@Override
				public MultiPointValueCombinationFunction getFunction() {
					return (MultiPointValueCombinationFunction) function;
				}

				@Override
				public void setFunction(MultiPointValueCombinationFunction function) {
					consumer.accept((LoadableFunction) function);
				}
			});
		} else if(function instanceof ProjectTin){
			// Projection needs the workstation's coordinate system manager, the project directory
			// and the parent frame.
			return new ProjectTinPanel((ProjectTin) function, WorkstationManager.getWorkstationManager().getCoordinateSystemManager(), WorkstationManager.getWorkstationManager().getProjectDirectory(), frame);
		} else if(function instanceof RotateTin){
			return new RotateTinPanel((RotateTin) function);
		} else if(function instanceof ScaleTin){
			return new ScaleTinPanel((ScaleTin) function);
		} else if(function instanceof TranslateTin){
			return new TranslateTinPanel((TranslateTin) function);
		} else if(function instanceof TemporalTransformation){
			return new TemporalTransformationPanel((TemporalTransformation) function);
		} else if(function instanceof ShiftTinTemporally){
			return new ShiftTinTemporallyPanel((ShiftTinTemporally) function);
		} else if(function instanceof FillMissingData){
			return new FillMissingCellsPanel((FillMissingData) function);
		} else if(function instanceof FillTemporalGaps){
			return new FillTemporalGapsPanel((FillTemporalGaps) function);
		} else if(function instanceof SpatialDataWriter){
			return new SpatialDataWriterPanel((SpatialDataWriter) function);
		} else if(function instanceof BasinAverageComputer){
			// The basin average and time zone change panels also take the parent frame.
			return new BasinAverageComputerPanel((BasinAverageComputer) function, frame);
		} else if(function instanceof ChangeTimeZone){
			return new ChangeTimeZonePanel((ChangeTimeZone) function, frame);
		}

		// Any other type gets a plain MetCalculatorPanel, and so does a null function, since
		// instanceof is false for null.
		return new MetCalculatorPanel();
	}

    /**
     * Given a Generic function Node, this method will return the correct MetCalculatorPanel for the TreeTable node. This method acts like a factory
     * and you can think of this as a "Function node editor factory"
     *
     * @param node
     * @param frame 
     * @return the new MetCalculatorPanel for the selected Function (MetCalculatorFunction) of the GenericFunctionNode
     */
	public static MetCalculatorPanel createPanel(GenericFunctionNode node, Frame frame) {
		// Computed from the node's siblings before the supplier and consumer are chosen.
		List<String> potentialSuppliers = getAvailableSuppliers(node);
		LoadableFunction function = node.getLoadableFunction();

		Supplier<LoadableFunction> supplier;
		Consumer<LoadableFunction> consumer;
		// A time-window wrapper is not edited itself. The supplier yields its wrapped function and
		// the consumer replaces that wrapped function, so the node keeps the same wrapper object.
		// For example, a wrapper around a ScaleTin opens a ScaleTinPanel.
		if (function instanceof ApplyFunctionForTimeWindow){
			supplier = () -> (LoadableFunction) ((ApplyFunctionForTimeWindow)function).getWrappedFunction();
			consumer = ((ApplyFunctionForTimeWindow)function)::setWrappedFunction;
		} else {
			// Otherwise the node's own function is edited, and any replacement is stored back on
			// the node.
			supplier = () -> function;
			consumer = node::setLoadableFunction;
		}

		return createPanel(supplier, consumer, potentialSuppliers, frame);
	}

	/**
	 * Lists the TIN supplier names offered to the expression and script panels.
	 */
	private static List<String> getAvailableSuppliers(GenericFunctionNode node) {
		List<String> potentialSuppliers = new ArrayList<>();
		// Only a node whose parent is an OperationBlockNode has siblings to offer; any other
		// parent, or none, yields an empty list.
		if (node.getParent() instanceof OperationBlockNode){
			OperationBlockNode parent = (OperationBlockNode) node.getParent();
			// Every function in the block is scanned in order, including the node's own function
			// if it is a TinSupplier. Names are added as found, duplicates included.
			parent.getLoadableFunctions().forEach(f -> {
				if (f instanceof TinSupplier){
					potentialSuppliers.add(((TinSupplier)f).getTinSupplierName());
				}
			});
		}
		return potentialSuppliers;
	}
}
