/*
 * Restricts TINs to a spatial extent, either a shapefile mask or a latitude/longitude rectangle,
 * held in a single ExtentsReadConstraint. load builds the constraint from JSON, and write
 * serialises it back. Both getRequiredTinsToCompute and operate attach the constraint to the
 * requested identifier before the supplier reads the TIN. operate then strips points outside the
 * extent from the loaded TIN and returns it as a one-element list. Until extents are loaded or
 * set, the field is null.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.implementation.suppliers.GridReader;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClipDataSpatially implements TransparentMultiTinFunction, LoadableFunction {
    private static final Logger log = LoggerFactory.getLogger(ClipDataSpatially.class);
    /**
     * Shared by every TIN this instance processes and replaced wholesale by each load.
     */
    private ExtentsReadConstraint extents;

    private enum ExtentType {
        shapefile, rectangle;
    }

    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier) {
        // Every supplier TIN passes through, since clipping keeps each timestep.
        return supplier.getAvailableTins();
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {
        // The constraint is set on the identifier before reading because a supplier that reads
        // files applies it while loading the tin. Suppliers that do not (such as a map window's)
        // get the masked points removed here; removing a point twice does nothing.
        id.setExtentsReadConstraint(getExtents());
        List<ITINGrid> retval = new ArrayList<>();
        ITINGrid tin = supplier.getTin(id);
        try {
            getExtents().excludeMaskedPoints(tin);
        } catch (Exception e) {
            log.error("Unable to clip the TIN to the extents", e);
        }
        retval.add(tin);
        return retval;
    }

    public ExtentsReadConstraint getExtentsReadConstraint() {
        return getExtents();
    }

    private ExtentsReadConstraint getExtents() {
        return extents;
    }

    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        List<ITINIdentifier> retval = new ArrayList<>();
        // The constraint is attached here too, so a file-reading supplier can clip while loading
        // this identifier.
        id.setExtentsReadConstraint(getExtents());
        retval.add(id);
        return retval;
    }

    public void setExtents(ExtentsReadConstraint extents) {
        this.extents = extents;
    }

    @Override
    public LoadableFunction create() {
        return new ClipDataSpatially();
    }

    @Override
    public boolean load(JsonObject object) {

        // A fresh constraint on every call keeps extents from an earlier load out of this one;
        // load returns true even when no recognised key was found.
        extents = new ExtentsReadConstraint();
        loadJsonExtents(object);
        extents.setSubImageConstraintActive(true);
        MetCalculatorLoggerManager.getLogger(GridReader.class)
                .log(Level.INFO, "Extents loaded successfully.");
        return true;
    }

    private void loadJsonExtents(JsonObject jsonExtents) {
        // Each entry is examined; the shapefile key matches in any case, while the rectangle key
        // must match exactly, and other keys are ignored. If both appear, the later entry decides
        // the constraint type and custom flag.
        for (Map.Entry<String, JsonElement> jsonExtent : jsonExtents.entrySet()) {
            String key = jsonExtent.getKey();
            if (key.equalsIgnoreCase(ExtentType.shapefile.name())) {
                loadJsonShapefileExtent(jsonExtent.getValue().getAsString());
            } else if (key.equals(ExtentType.rectangle.name())) {
                loadJsonRectangleExtent(jsonExtent.getValue().getAsString());
            }

        }
    }

    private void loadJsonShapefileExtent(String jsonExtent) {
        extents.setShapefileName(-1, absolutizeFilePath(jsonExtent));
        // Not custom (rectangle) extents, or masking skips the shapefile.
        extents.setCustomExtents(false);
        extents.setConstraintType(ExtentsReadConstraint.ConstraintType.MaskInclusive);
    }

    private void loadJsonRectangleExtent(String jsonRectangleElement) {
        // Expects four comma-separated numbers; a wrong count is logged and leaves no rectangle,
        // while a non-numeric part throws NumberFormatException out of load.
        String[] rectangle = jsonRectangleElement.split(",");
        if (rectangle.length != 4) {
            log.error("Invalid rectangle extents. Expected 4 values, got " + rectangle.length);
        } else {
            MinMaxBoxLL llRange = new MinMaxBoxLL(
                    new LatLonPoint(Double.parseDouble(rectangle[0]), Double.parseDouble(rectangle[1])),
                    new LatLonPoint(Double.parseDouble(rectangle[2]), Double.parseDouble(rectangle[3]))
            );
            extents.setCustomRectConstraint(llRange);
            extents.setCustomExtents(true);
            extents.setConstraintType(ExtentsReadConstraint.ConstraintType.MaskLLBox);
        }
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        if (extents != null) {
            // Only a MaskLLBox constraint is written as a rectangle; any other type is written as
            // the first masking shapefile's path, made relative.
            if (ExtentsReadConstraint.ConstraintType.MaskLLBox.equals(extents.getConstraintType())) {
                MinMaxBoxLL llRange = extents.getCustomRectConstraint();
                writer.name(ExtentType.rectangle.name()).value(
                        llRange.min().getLon() + "," +
                                llRange.min().getLat() + "," +
                                llRange.max().getLon() + "," +
                                llRange.max().getLat());
            } else {
                writer.name(ExtentType.shapefile.name()).value(relativizeFilePath(extents.getShapefilesForMasking().get(0).getAbsolutePath()));
            }
        }
        // Called even when extents is null, so the interface's default output always follows.
        LoadableFunction.super.write(writer);
    }

    @Override
    public String getName() {
        return "Clip Data Spatially";
    }
}
