/*
 * Stores a grid selection, either the whole grid or a named polygon in a named shapefile, and
 * saves and restores it as JSON properties. Its operate method returns the TIN unchanged, so the
 * class only carries the selection.
 */
package hec.metvue.metcalculator.griddataeditor.settings;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.io.IOException;
import java.util.List;

public class ReaderPlusShapefileSelectionFunction implements LoadableFunction, SingleTinFunction
{
    private final static String IS_USE_WHOLE_GRID = "IsUseWholeGrid";
    private final static String SHAPEFILE = "Shapefile";
    private final static String POLYGON = "Polygon";
    
    private boolean useWholeGrid = true;
    private String selectedShapefile;
    private String selectedPolygon;
    
    @Override
    public LoadableFunction create()
    {
        // Returns a new instance with default values; nothing is copied from this one.
        return new ReaderPlusShapefileSelectionFunction();
    }

    @Override
    public boolean load(JsonObject object)
    {
        // A missing flag resets the selection to the whole grid.
        if(object.has(IS_USE_WHOLE_GRID))
            useWholeGrid = object.get(IS_USE_WHOLE_GRID).getAsBoolean();
        else
            useWholeGrid = true;
        
        // Absent or JSON null entries leave the current shapefile and polygon as they were rather
        // than clearing them.
        if(object.has(SHAPEFILE) && !object.get(SHAPEFILE).isJsonNull())
            selectedShapefile = object.get(SHAPEFILE).getAsString();
        
        if(object.has(POLYGON) && !object.get(POLYGON).isJsonNull())
            selectedPolygon = object.get(POLYGON).getAsString();
        
        return true;
    }

    @Override
    public void write(JsonWriter writer) throws IOException
    {
        writer.name(IS_USE_WHOLE_GRID).value(this.useWholeGrid);
        // Gson's JsonWriter writes null names as JSON null, and load skips those entries.
        writer.name(SHAPEFILE).value(this.selectedShapefile);
        writer.name(POLYGON).value(this.selectedPolygon);
    }

    /**
     * @return the useWholeGrid
     */
    public boolean isUseWholeGrid()
    {
        return useWholeGrid;
    }

    /**
     * @param useWholeGrid the useWholeGrid to set
     */
    public void setUseWholeGrid(boolean useWholeGrid)
    {
        this.useWholeGrid = useWholeGrid;
    }

    /**
     * @return the selectedShapefile
     */
    public String getSelectedShapefile()
    {
        return selectedShapefile;
    }

    /**
     * @param selectedShapefile the selectedShapefile to set
     */
    public void setSelectedShapefile(String selectedShapefile)
    {
        this.selectedShapefile = selectedShapefile;
    }

    /**
     * @return the selectedPolygon
     */
    public String getSelectedPolygon()
    {
        return selectedPolygon;
    }

    /**
     * @param selectedPolygon the selectedPolygon to set
     */
    public void setSelectedPolygon(String selectedPolygon)
    {
        this.selectedPolygon = selectedPolygon;
    }

    @Override
    public ITINGrid operate(ITINGrid tin)
    {
        // Returns the input as is; the selection fields play no part here.
        return tin;
    }

    @Override
    public List<String> getFunctionNameAliases()
    {
        // Returns one extra name that this function also answers to.
        return List.of("ShapefileContainerFunction");
    }

}
