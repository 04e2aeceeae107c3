/*
 * Presents a maximum and a minimum temperature supplier as one data product. The constructor
 * renames the two SingleProductSuppliers with MAX and MIN suffixes. Location, selection provider,
 * original units and parameter come from the maximum supplier; preferred units are read from the
 * minimum and set on both; the data type is always INST_VAL. TIN lookups ask the maximum supplier
 * first and fall back to the minimum, while lists join both. Both suppliers and the two hours
 * round-trip through JSON under the Supplier enum names.
 */
package hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.selection.DataLocation;
import hec.metvue.util.ioprovider.selection.DataSelectionToolsProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Combines a maximum and a minimum temperature supplier into one data product.
 */
public class MinMaxTempDataProductSupplier implements DataProductSupplier {

    /**
     * These defaults hold until a setter, or a MINHOUR or MAXHOUR key in load, replaces them; no
     * range is checked.
     */
    private int minHour = 4;
    private int maxHour = 16;
    private SingleProductSupplier maximumSupplier;
    private SingleProductSupplier minimumSupplier;
    private String dataProductName;

    @Override
    public String getVariableName() {
        return this.dataProductName;
    }

    @Override
    public DataLocation getDataLocation() {
        return maximumSupplier.getDataLocation();
    }

    @Override
    public DataSelectionToolsProvider getDataSelectionToolsProvider() {
        return maximumSupplier.getDataSelectionToolsProvider();
    }

    /**
     * Only this product's name changes; the child suppliers keep the MAX and MIN names set by the
     * constructor.
     */
    @Override
    public void setTinSupplierName(String newName) {
        this.dataProductName = newName;
    }

    @Override
    public void setPreferredUnits(String units) {
        minimumSupplier.setPreferredUnits(units);
        maximumSupplier.setPreferredUnits(units);
    }

    /**
     * Read from the minimum supplier alone; setPreferredUnits keeps the two equal unless a child
     * is changed directly.
     */
    @Override
    public String getPreferredUnits() {
        return minimumSupplier.getPreferredUnits();
    }

    @Override
    public String getOriginalUnits() {
        return maximumSupplier.getOriginalUnits();
    }

    @Override
    public DssDataType getOriginalDataType() {
        return DssDataType.INST_VAL;
    }

    @Override
    public String getOriginalParameter() {
        return maximumSupplier.getOriginalParameter();
    }

    public int getMinimumTemperatureHour() {
        return minHour;
    }
    public int getMaximumTemperatureHour() {
        return maxHour;
    }

    public void setMinimumHour(int value) {
        minHour = value;
    }
    public void setMaximumHour(int value) {
        maxHour = value;
    }


    /**
     * The constant names double as JSON keys in write and load, so renaming one changes the saved
     * format.
     */
    private enum Supplier {
        MAXIMUM,
        MINIMUM,
        MAXHOUR,
        MINHOUR,
    }

    /**
     * Renames the passed suppliers themselves: a product named "Temp" gives children "TempMAX" and
     * "TempMIN".
     */
    public MinMaxTempDataProductSupplier(SingleProductSupplier maximumSupplier, SingleProductSupplier minimumSupplier, String dataProductName) {
        this.maximumSupplier = maximumSupplier; this.maximumSupplier.setTinSupplierName(dataProductName + "MAX");
        this.minimumSupplier = minimumSupplier; this.minimumSupplier.setTinSupplierName(dataProductName + "MIN");
        this.dataProductName = dataProductName;
    }

    public SingleProductSupplier getMaximumSupplier() {
        return maximumSupplier;
    }

    public SingleProductSupplier getMinimumSupplier() {
        return minimumSupplier;
    }

    /**
     * Leaves both suppliers null; it only backs create(), and the instance is usable once load
     * succeeds.
     */
    private MinMaxTempDataProductSupplier() {

    }
    @Override
    public LoadableFunction create() {
        return new MinMaxTempDataProductSupplier();
    }

    @Override
    public boolean load(JsonObject object) {
        // Both suppliers are cleared first, so a load lacking either key returns false rather than
        // keeping old ones. Each supplier value is an object whose first entry goes to
        // readFunction; missing hour keys keep the current hours, and unknown keys are ignored.
        this.maximumSupplier = null;
        this.minimumSupplier = null;
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (Supplier.MAXIMUM.name().equals(entry.getKey())) {
                maximumSupplier = (SingleProductSupplier) MetCalculatorReadWrite.readFunction(((JsonObject) entry.getValue()).entrySet().iterator().next());
            } else if (Supplier.MINIMUM.name().equals(entry.getKey())) {
                minimumSupplier = (SingleProductSupplier) MetCalculatorReadWrite.readFunction(((JsonObject) entry.getValue()).entrySet().iterator().next());
            } else if (Supplier.MAXHOUR.name().equals(entry.getKey())) {
                maxHour = entry.getValue().getAsInt();
            } else if (Supplier.MINHOUR.name().equals(entry.getKey())) {
                minHour = entry.getValue().getAsInt();
            }
        }
        return maximumSupplier != null && minimumSupplier != null;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // Write out the maximum and minimum suppliers separately.
        writer.name(Supplier.MAXIMUM.name());
        MetCalculatorReadWrite.writeFunction(maximumSupplier, writer);
        writer.name(Supplier.MINIMUM.name());
        MetCalculatorReadWrite.writeFunction(minimumSupplier, writer);
        // Hours follow the suppliers, but load matches by key, so the order does not matter. Only
        // names and values are written, so the caller must have the enclosing JSON object open.
        writer.name(Supplier.MINHOUR.name()).value(minHour);
        writer.name(Supplier.MAXHOUR.name()).value(maxHour);
    }

    @Override
    public List<ITINIdentifier> getAvailableTins() {
        // The maximum supplier's TINs come first; duplicates are not removed.
        List<ITINIdentifier> retval = new ArrayList<>();
        retval.addAll(this.maximumSupplier.getAvailableTins());
        retval.addAll(this.minimumSupplier.getAvailableTins());
        return retval;

    }

    @Override
    public ITINGrid getTin(ITINIdentifier id) {
        // An id known to both suppliers always resolves to the maximum supplier's TIN; the minimum
        // is asked only when the maximum returns null.
        ITINGrid retval = maximumSupplier.getTin(id);
        if (retval == null) {
            retval = minimumSupplier.getTin(id);
        }
        return retval;
    }

    @Override
    public String getTinSupplierName() {
        return this.dataProductName;
    }

    public String getMaximumSupplierName() {
        return this.maximumSupplier.getTinSupplierName();
    }

    public String getMinimumSupplierName() {
        return this.minimumSupplier.getTinSupplierName();
    }

    @Override
    public List<String> getAvailableTinGroups() {
        List<String> retval = new ArrayList<>();
        retval.addAll(this.maximumSupplier.getAvailableTinGroups());
        retval.addAll(this.minimumSupplier.getAvailableTinGroups());
        return retval;
    }

    @Override
    public List<ITINIdentifier> getAvailableTinsForGroup(String supplierName) {
        List<ITINIdentifier> retval = new ArrayList<>();
        // Groups are checked in the maximum supplier first; a group that neither supplier has
        // yields an empty list.
        if (this.maximumSupplier.getAvailableTinGroups().contains(supplierName)) {
            retval  = maximumSupplier.getAvailableTinsForGroup(supplierName);
        } else if (this.minimumSupplier.getAvailableTinGroups().contains(supplierName)) {
            retval = minimumSupplier.getAvailableTinsForGroup(supplierName);
        }
        return retval;
    }

    @Override
    public ITINGrid getTinForGroup(String supplierName, ITINIdentifier id) {
        // Same maximum-first fallback as getTin, applied within the named group.
        ITINGrid retval = maximumSupplier.getTinForGroup(supplierName, id);
        if (retval == null) {
            retval = minimumSupplier.getTinForGroup(supplierName, id);
        }
        return retval;
    }
}
