/*
 * Holds a named, ordered list of calculator functions and makes the list act as a single TIN
 * supplier. load and write turn the list into a JSON array under the block's name and back. On
 * first use, getCompute builds one function handler from the list, with any upstream supplier
 * placed first. It applies the stored logger and progress both when they are attached and when the
 * handler is built. getAvailableTins records the identifiers the handler offers, and getTin
 * answers only for those.
 */
package hec.metvue.metcalculator.functions.implementation;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.handlers.ComputeEngine;
import hec.metvue.metcalculator.handlers.FunctionHandler;
import hec.metvue.metcalculator.handlers.HandlerFactory;
import hec.metvue.metcalculator.logging.MetCalculatorComputeLogger;
import hec.metvue.metcalculator.logging.MetCalculatorComputeProgress;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class OperationBlock implements LoadableFunction, TinSupplier {

    /**
     * Defaults to "root". load replaces it with the object's single key, or with "" when the
     * object holds several entries.
     */
    private String name = "root";
    /**
     * Built lazily by prepareCompute and then reused, so later changes to the function list or
     * upstream supplier do not reach it.
     */
    private FunctionHandler<?> compute;

    private final List<MetCalculatorFunction> functions = new ArrayList<>();

    private MetCalculatorComputeLogger metCalculatorComputeLogger;

    private MetCalculatorComputeProgress metCalculatorComputeProgress;

    /**
     * Refreshed by each getAvailableTins call and read by getTin to decide which requests reach
     * the handler.
     */
    private final List<ITINIdentifier> supportedTins = new ArrayList<>();
    private TinSupplier upstreamSupplier;

    public OperationBlock(String name, List<? extends MetCalculatorFunction> functions){
        this(name);
        this.functions.addAll(functions);
    }

    public OperationBlock(){}

    public OperationBlock(String mergeBlock) {
        this.name = mergeBlock;
    }

    public void setName(String name){
        this.name = name;
    }

    @Override
    public LoadableFunction create() {
        return new OperationBlock();
    }

    @Override
    public boolean load(JsonObject object) {
        // Accepts two layouts. If the object has several entries, each entry is one function and
        // the name is cleared. Otherwise the single key becomes the name and its array lists the
        // functions. For example, {"blockA":[{"f1":{}},{"f2":{}}]} gives name blockA and two
        // functions. An empty object makes the iterator's next() throw.
        boolean retval = true;
        List<Map.Entry<String, JsonElement>> entries = new ArrayList<>(object.entrySet());
        if (entries.size() > 1) {
            name = "";
        } else {
            Map.Entry<String, JsonElement> entry = entries.iterator().next();
            name = entry.getKey();
            JsonArray array = entry.getValue().getAsJsonArray();
            // A one-element array whose object has several entries is read as a single object of
            // functions rather than one function.
            if (array.size() == 1 && array.get(0).getAsJsonObject().entrySet().size() > 1) {
                entries = new ArrayList<>(array.get(0).getAsJsonObject().entrySet());
            } else {
                entries = new ArrayList<>();
                for (JsonElement ele : entry.getValue().getAsJsonArray()) {
                    entries.add(ele.getAsJsonObject().entrySet().iterator().next());
                }
            }
        }
        for (Map.Entry<String, JsonElement> entry : entries) {
            MetCalculatorFunction utility = MetCalculatorReadWrite.readFunction(entry);
            // Stops at the first entry that cannot be read and returns false, but keeps the
            // functions already added.
            if (utility == null){
                retval = false;
                break;
            }
            functions.add(utility);
        }
        // Throws only when nothing was read at all, so a partial failure still returns normally
        // with false.
        if (functions.isEmpty()){
            throw new IllegalStateException("No functions parse from JsonObject");
        }
        return retval;
    }
    
    @Override
    public void write(JsonWriter writer) throws IOException {
        if (name == null){
            name = "";
        }
        // Writes the same name-to-array layout that load reads back.
        writer.name(name);
        writer.beginArray();
        for (MetCalculatorFunction f : functions) {
            if (f instanceof LoadableFunction){
                LoadableFunction loadable = (LoadableFunction)f;
                MetCalculatorReadWrite.writeFunction(loadable, writer);
            } else {
                // Any function that is not loadable aborts writing. Call isWritable first to check
                // without throwing.
                throw new IllegalStateException("Function is not writeable: " + f.getName());
            }
        }
        writer.endArray();
    }

    public boolean isWritable(){
        return functions.stream().allMatch(LoadableFunction.class::isInstance);
    }

    /**
     * Takes effect only if called before the handler is first built, because prepareCompute reads
     * it only then.
     */
    public void setUpstreamSupplier(TinSupplier upstreamSupplier) {
        this.upstreamSupplier = upstreamSupplier;
    }

    protected void prepareCompute() {
        List<MetCalculatorFunction> myComputeFunctions = new ArrayList<>(getFunctions());
        if (upstreamSupplier != null) {
            // Put at index 0 so the upstream data enters the chain ahead of this block's own
            // functions.
            myComputeFunctions.add(0, upstreamSupplier);
        }
        compute = HandlerFactory.convertToHandler(myComputeFunctions);
        if (compute instanceof ComputeEngine) {
            // A ComputeEngine result is unwrapped, so the block works with the inner handler
            // directly.
            compute = ((ComputeEngine) compute).getEncapsulatedFunctionHandler();
        }
        compute.attachComputeProgress(metCalculatorComputeProgress);
        compute.attachComputeLogger(metCalculatorComputeLogger);
    }

    public List<MetCalculatorFunction> getFunctions() {
        return functions;
    }

    /**
     * Pass through requesting data.  Only identifiers returned by the last call to getAvailableTins
     * are served from the compute; any other id yields null.
     */
    @Override
    public ITINGrid getTin(ITINIdentifier id) {
        // Identifiers are compared by reference, so an equal but distinct identifier object gets
        // null. Call getAvailableTins first, or every request returns null.
        if (supportedTins.stream().anyMatch(testId->id==testId)) {
            return getCompute().getTin(id);
        }
        return null;
    }

    @Override
    public List<String> getAvailableTinGroups() {
        return Collections.singletonList(getTinSupplierName());
    }

    @Override
    public List<ITINIdentifier> getAvailableTins() {
        List<ITINIdentifier> retval = getCompute().getAvailableTins();
        supportedTins.clear();
        supportedTins.addAll(retval);
        return retval;
    }

    @Override
    public String getTinSupplierName() {
        if (name != null){
            return name;
        }
        return TinSupplier.super.getTinSupplierName();
    }

    public FunctionHandler<?> getCompute() {
        if (compute == null){
            prepareCompute();
        }
        return compute;
    }

    /**
     * Builds the handler if it does not exist yet, then tells it to release its references.
     */
    public void closeConsumers() {
        getCompute().releaseReferences();
    }

    /**
     * Expects at least one function. An empty list makes get throw an index exception.
     */
    public boolean endsWithConsumer() {
        return functions.get(functions.size() - 1) instanceof TinConsumer;
    }

    public void attachComputeLogger(MetCalculatorComputeLogger metCalculatorComputeLogger) {
        // Stored so that a handler built later gets the logger too. It is also applied to the
        // handler now, building it if needed.
        this.metCalculatorComputeLogger = metCalculatorComputeLogger;
        getCompute().attachComputeLogger(metCalculatorComputeLogger);
    }

    public void attachComputeProgress(MetCalculatorComputeProgress metCalculatorComputeProgress) {
        this.metCalculatorComputeProgress = metCalculatorComputeProgress;
        getCompute().attachComputeProgress(metCalculatorComputeProgress);
    }

    @Override
    public String getName() {
        return name;
    }
}
