package hec.metvue.nb.ui.metcalculator;

import com.mxgraph.model.mxCell;
import com.mxgraph.util.mxConstants;
import com.mxgraph.util.mxRectangle;
import com.mxgraph.view.mxGraph;

import hec.metvue.nb.ui.metcalculator.tree.FunctionNode;
import hec.metvue.nb.ui.metcalculator.tree.OperationBlockNode;

import java.util.Hashtable;

/**
 * Helper that creates the wire diagram graph, registers the four named cell styles and lays
 * vertices out in fixed-width columns.
 */
public class WireGraphHelper
{
    public static final String OPERATION_BLOCK = "OPERATION_BLOCK";
    public static final String SUPPLIER = "SUPPLIER";
    private static final String FUNCTION = "FUNCTION";
    private static final int WIRE_DIAGRAM_COLUMN_WIDTH = 175;
    private static final int LEFT_MARGIN = 25;

    /**
     * Sets the style of the cell based on the type of function node.
     * This is used to ensure different function types render differently in the visual calculator.
     *
     * @param graph the wire diagram widget
     * @param childNode the functionNode that corresponds to the cell
     * @param cell the cell to style
     */
    public static void setCellStyle(mxGraph graph, FunctionNode childNode, mxCell cell)
    {
        // Order matters: supplier and consumer are checked before the operation block type, so a
        // node answering true to both checks gets the supplier style.
        if (childNode.isSupplier())
        {
            graph.setCellStyle(SUPPLIER, new Object[]{cell});
        }
        else if (childNode.isConsumer())
        {
            // This name must match the key registered in addCellStyles, since the literal is not
            // shared through a constant.
            graph.setCellStyle("CONSUMER", new Object[]{cell});
        }
        else if (childNode instanceof OperationBlockNode)
        {
            graph.setCellStyle(OPERATION_BLOCK, new Object[]{cell});
        }
        else
        {
            graph.setCellStyle(FUNCTION, new Object[]{cell});
        }
    }

    /**
     * Build the initial mxGraph for rendering the wire diagram.
     * @return mxGraph for rendering the wire diagram
     */
    public static mxGraph buildMxGraph()
    {
        // Styles are registered on this instance's stylesheet, so a graph built any other way
        // lacks the named styles that setCellStyle refers to.
        mxGraph graph = new MetCalcWireGraph();

        addCellStyles(graph);

        return graph;
    }

    /**
     * Add styles for the different types of function nodes such as supplier and operation block.
     * This is used to alter the rendering of the wire diagram.
     * @param graph mxGraph to add style options to
     */
    private static void addCellStyles(mxGraph graph)
    {
        Hashtable<String, Object> style = new Hashtable<>();
        style.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_RECTANGLE);
        style.put(mxConstants.STYLE_OPACITY, 50);
        style.put(mxConstants.STYLE_FONTCOLOR, "#774400");
        style.put(mxConstants.STYLE_VERTICAL_ALIGN, mxConstants.ALIGN_TOP);
        // A negative top spacing lifts the block's label above its top edge, so it does not sit
        // over child cells drawn inside.
        style.put(mxConstants.STYLE_SPACING_TOP, -20);
        style.put(mxConstants.STYLE_FONTSTYLE, mxConstants.FONT_BOLD);
        graph.getStylesheet().putCellStyle(OPERATION_BLOCK, style);

        Hashtable<String, Object> supplierStyle = new Hashtable<>();
        supplierStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_RECTANGLE);
        supplierStyle.put(mxConstants.STYLE_FILLCOLOR, "#90EE90");
        supplierStyle.put(mxConstants.STYLE_WHITE_SPACE, "wrap");
        supplierStyle.put(mxConstants.STYLE_FONTSTYLE, mxConstants.FONT_BOLD);
        graph.getStylesheet().putCellStyle(SUPPLIER, supplierStyle);

        Hashtable<String, Object> functionStyle = new Hashtable<>();
        functionStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_RECTANGLE);
        functionStyle.put(mxConstants.STYLE_FILLCOLOR, "#FFA500");
        functionStyle.put(mxConstants.STYLE_WHITE_SPACE, "wrap");
        functionStyle.put(mxConstants.STYLE_FONTSTYLE, mxConstants.FONT_BOLD);
        graph.getStylesheet().putCellStyle(FUNCTION, functionStyle);

        Hashtable<String, Object> consumerStyle = new Hashtable<>();
        consumerStyle.put(mxConstants.STYLE_SHAPE, mxConstants.SHAPE_RECTANGLE);
        consumerStyle.put(mxConstants.STYLE_FILLCOLOR, "#ADD8E6");
        consumerStyle.put(mxConstants.STYLE_WHITE_SPACE, "wrap");
        consumerStyle.put(mxConstants.STYLE_FONTSTYLE, mxConstants.FONT_BOLD);
        graph.getStylesheet().putCellStyle("CONSUMER", consumerStyle);
    }

    /**
     * In order to prevent overlapping of the nodes, we can take advantage of their
     * labeled "columns".
     * We can just ensure they are not overlapping horizontally.
     * @param graph the wire diagram graph whose vertices are repositioned
     */
    public static void adjustWireDiagramLayout(mxGraph graph)
    {
        // Only direct children of the default parent are repositioned; vertices nested inside
        // another cell are left where they are.
        Object cells[] = graph.getChildVertices(graph.getDefaultParent());
        for (Object cell : cells)
        {
            if (cell instanceof mxCell)
            {
                mxCell vertex = (mxCell)cell;
                // Assumes every vertex value is a FunctionNode; any other value type throws
                // ClassCastException here.
                FunctionNode node = (FunctionNode)vertex.getValue();
                mxRectangle cellBounds = graph.getCellBounds(cell);
                // move the cell so its x lands at the left margin plus the node's column times the column width
                double dx = LEFT_MARGIN + (WIRE_DIAGRAM_COLUMN_WIDTH * node.getWireDiagramColumn()) - cellBounds.getX();
                double dy = 0;
                // Only a negative y is corrected, shifting the cell down to 0; a positive y is
                // kept as is.
                if (cellBounds.getY() < 0)
                {
                    dy = -cellBounds.getY();
                }
                graph.moveCells(new Object[]{cell},dx,dy);

                Object outgoingEdges[] = graph.getEdges(cell);
                // Every edge touching the cell, incoming as well as outgoing, is reset so routing
                // follows the moved vertex.
                for (Object edge : outgoingEdges)
                {
                    graph.resetEdge(edge);
                }
            }
        }
    }
}
