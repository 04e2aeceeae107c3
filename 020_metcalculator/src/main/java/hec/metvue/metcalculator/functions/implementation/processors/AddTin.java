/*
 * Wraps the base spatial utility's TIN merge as a multi-TIN function that yields one combined TIN
 * over the supplier's whole available date range. operate registers a private provider that maps
 * wrapped identifiers back to supplier TINs, passes those identifiers to the merge and then
 * removes the provider. The TRN-conversion flag and combine method are saved and restored through
 * load and write. The coincident point action is set only through its setter, and when present it
 * is applied as a read-constraint override.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.ioprovider.TinProviderBase;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.temporaltransformation.DefaultAggregationOptions;
import hec.metvue.util.util.ErrorMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

public class AddTin implements TransparentMultiTinFunction, LoadableFunction {
    private static final String CONVERT_TINS_TO_TRNS = "convertTinsToTrns";
    private static final String COMBINE_METHOD = "combineMethod";
    /**
     * Passed straight to the merge call; defaults to converting.
     */
    private boolean convertTinsToTrns = true;
    private hec.metvue.base.tin.spatialUtil.AddTin.TRNCombineOption combineMethod = hec.metvue.base.tin.spatialUtil.AddTin.TRNCombineOption.Union;
    /**
     * Null means no temporal aggregation override is put on the read constraints.
     */
    private ITINGrid.COINCIDENTPOINTACTION coincidentPointAction = null;

    public void setConvertTinsToTrns(boolean convertTinsToTrns) {
        this.convertTinsToTrns = convertTinsToTrns;
    }

    public void setCombineMethod(hec.metvue.base.tin.spatialUtil.AddTin.TRNCombineOption combineMethod) {
        this.combineMethod = combineMethod;
    }

    public void setCoincidentPointAction(ITINGrid.COINCIDENTPOINTACTION coincidentPointAction) {
        this.coincidentPointAction = coincidentPointAction;
    }

    /**
     * Offers exactly one output identifier, spanning the supplier's full available date range.
     */
    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier) {
        List<ITINIdentifier> tins = new ArrayList<>();
        tins.add(new DateRangeIdentifier(supplier.getAvailableDateRange()));
        return tins;
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {
        // The requested id must be that single range from getAvailableTins, or the call fails
        // before any merge work.
        if (!id.getTinTimespan().equals(supplier.getAvailableDateRange()))
            throw new IllegalArgumentException("Tin timespan does not match supplier tin timespan");

        getIds(supplier);

        // Guards against a null set through the setter or load by falling back to Union.
        if (this.combineMethod == null)
            this.combineMethod = hec.metvue.base.tin.spatialUtil.AddTin.TRNCombineOption.Union;

        hec.metvue.base.tin.spatialUtil.AddTin addTin = new hec.metvue.base.tin.spatialUtil.AddTin(new LogSourceIdentifier());
        try {
            try {
                // The provider has to be registered before the merge runs, because the merge reads
                // each wrapped identifier through the provider container.
                TinProviderContainer.addIOProvider(new MyTinProvider(supplier), true);

                List<ITINGrid> tins = new ArrayList<>();
                ReadConstraints readConstraints = new ReadConstraints();
                // The override flag and its method are set together, and only when an action was
                // chosen.
                if (coincidentPointAction != null) {
                    readConstraints.setTinTemporalAggregationOverride(true);
                    readConstraints.setTinTemporalAggregationOverrideMethod(coincidentPointAction);
                }
                // The identifiers from getIds are MyTinHeader instances, the only kind
                // MyTinProvider answers for.
                tins.add(addTin.addTinFilesSpatiallyAndTemporally(getIds(supplier), null, true, convertTinsToTrns, combineMethod, readConstraints, null, new DefaultAggregationOptions(), true));
                return tins;
            }
            finally {
                // Done in finally and removed by class, so the provider is unregistered even when
                // the merge throws.
                TinProviderContainer.removeIOProvider(MyTinProvider.class);
            }
        }
        catch (Exception e) {
            // Any failure, checked or not, reaches the caller unchecked as an AddTinException that
            // wraps the cause.
            throw new AddTinException(e);
        }
    }

    /**
     * Wraps each supplier identifier in a MyTinHeader with the same timespan, keeping the
     * supplier's order.
     */
    private ITINIdentifier[] getIds(TinSupplier supplier) {
        List<ITINIdentifier> ids = supplier.getAvailableTins();
        ITINIdentifier[] retval = new ITINIdentifier[ids.size()];
        for (int i = 0; i < ids.size(); i++)
            retval[i] = new MyTinHeader(ids.get(i));
        return retval;
    }

    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        // Every available TIN whose span intersects the requested span is needed, not only those
        // fully inside it.
        return supplier.getAvailableTins().stream().filter(tinIdentifier -> tinIdentifier.getTinTimespan().intersects(id.getTinTimespan())).collect(Collectors.toList());
    }

    @Override
    public LoadableFunction create() {
        return new AddTin();
    }

    @Override
    public boolean load(JsonObject object) {
        if (object.has(CONVERT_TINS_TO_TRNS))
            this.convertTinsToTrns = object.get(CONVERT_TINS_TO_TRNS).getAsBoolean();
        if (object.has(COMBINE_METHOD))
            this.combineMethod = hec.metvue.base.tin.spatialUtil.AddTin.TRNCombineOption.valueOf(object.get(COMBINE_METHOD).getAsString());

        return true;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        writer.name(CONVERT_TINS_TO_TRNS).value(this.convertTinsToTrns);
        writer.name(COMBINE_METHOD).value(this.combineMethod.name());
    }

    public boolean getConvertTinsToTrns() {
        return convertTinsToTrns;
    }

    public hec.metvue.base.tin.spatialUtil.AddTin.TRNCombineOption getCombineMethod() {
        return combineMethod;
    }

    /**
     * Exposes the supplier as a TIN provider. Both readers resolve only MyTinHeader identifiers
     * and return null for any other kind.
     */
    private static class MyTinProvider extends TinProviderBase {
        private final TinSupplier supplier;

        private MyTinProvider(TinSupplier supplier) {
            this.supplier = supplier;
        }

        @Override
        public String getProviderName() {
            return "MyTinProvider";
        }

        @Override
        public String getProviderDescription() {
            return null;
        }

        @Override
        public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
            return Collections.emptyList();
        }

        @Override
        public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid tinGridToReUse) {
            if (tinDescriptor instanceof MyTinHeader)
                return supplier.getTin(((MyTinHeader) tinDescriptor).id);
            return null;
        }

        @Override
        public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) {
            if (tinDescriptor instanceof MyTinHeader)
                return supplier.getTin(((MyTinHeader) tinDescriptor).id).getTINMetaData();
            return null;
        }
    }

    /**
     * A date-range identifier that also carries the supplier identifier it was built from, so the
     * provider can fetch the matching TIN.
     */
    private static class MyTinHeader extends DateRangeIdentifier {
        /**
         * Transient keeps the wrapped identifier out of default Java serialization.
         */
        private final transient ITINIdentifier id;

        public MyTinHeader(ITINIdentifier id) {
            super(id.getTinTimespan());
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;
            MyTinHeader that = (MyTinHeader)o;
            // Two headers with equal spans but different source identifiers are unequal, so
            // coincident TINs stay distinct.
            return Objects.equals(id, that.id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), id);
        }
    }

    private static class AddTinException extends RuntimeException {
        public AddTinException(Exception e) {
            super(e);
        }
    }

    @Override
    public String getName() {
        return "Add Tin";
    }
}
