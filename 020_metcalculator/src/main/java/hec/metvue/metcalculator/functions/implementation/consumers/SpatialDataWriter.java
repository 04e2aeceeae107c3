/*
 * Writes each received TIN through a command-line-enabled TIN provider chosen by name. load treats
 * the key "provider" (any case) as the provider name. It keeps every other key as a string
 * argument, making the output file path absolute. write emits the provider name and arguments,
 * making that path relative again. On each putTin, the arguments are turned into a write
 * identifier. A storage object for the TIN's time span is then derived from it and passed to the
 * provider. Failures are logged, not thrown.
 */
package hec.metvue.metcalculator.functions.implementation.consumers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.MetCalculatorTINProviderContainer;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.interfaces.tin.CommandLineEnabledTINProvider;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.WriteConstraints;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class SpatialDataWriter implements LoadableFunction, TinConsumer {

    private static final String PROVIDER = "provider";

    private CommandLineEnabledTINProvider commandLineEnabledTINProvider;
    /**
     * The keys are kept as given, and putTin passes the whole map to the provider on every call.
     */
    private final Map<String, String> argumentMap = new HashMap<>();

    @Override
    public LoadableFunction create() {
        return new SpatialDataWriter();
    }

    @Override
    public boolean load(JsonObject object) {
        boolean retval = true;
        for (Map.Entry<String, JsonElement> entry : object.entrySet()){
            // Keys are compared to "provider" without regard to case. The output-file key is
            // matched the same way.
            if (!PROVIDER.equalsIgnoreCase(entry.getKey())){
                String value = entry.getValue().getAsString();
                if (ITINProvider.ITINProviderConstants.OUTFILE.name().equalsIgnoreCase(entry.getKey())){
                    value = absolutizeFilePath(value);
                }
                argumentMap.put(entry.getKey(), value);
            } else {
                commandLineEnabledTINProvider = MetCalculatorTINProviderContainer.getProvider(entry.getValue().getAsString());
                // An unknown provider name ends loading and returns false. Arguments read before
                // it stay in the map.
                if (commandLineEnabledTINProvider == null){
                    retval = false;
                    break;
                }
            }
        }
        return retval;
    }

    public void setProvider(CommandLineEnabledTINProvider provider){
        commandLineEnabledTINProvider = provider;
    }

    public CommandLineEnabledTINProvider getProvider(){
        return commandLineEnabledTINProvider;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // Without a provider, nothing is written to the JSON and the problem is only logged.
        if (commandLineEnabledTINProvider == null){
            MetCalculatorLoggerManager.getLogger(SpatialDataWriter.class).log(Level.SEVERE, "Provider not set for SpatialDataWriter");
            return;
        }
        writer.name(PROVIDER).value(commandLineEnabledTINProvider.getProviderName());
        for (Map.Entry<String, String> entry : argumentMap.entrySet()){
            String value = entry.getValue();
            if (ITINProvider.ITINProviderConstants.OUTFILE.name().equalsIgnoreCase(entry.getKey())){
                value = relativizeFilePath(value);
            }
            writer.name(entry.getKey()).value(value);
        }
    }

    @Override
    public void putTin(ITINGrid tin) {
        // The write identifier is rebuilt from the argument map for each TIN, so changes made with
        // setArgument apply to the next write.
        ITINIdentifier id = commandLineEnabledTINProvider.getWriteObjectFromCommandLineOptions(argumentMap);
        if (id == null){
            MetCalculatorLoggerManager.getLogger(SpatialDataWriter.class).log(Level.SEVERE, "Unable to parse write settings for provider: {0}", commandLineEnabledTINProvider.getProviderName());
        } else {
            // A storage object is derived from the TIN's time span. No zone is given to the name
            // pattern: Change Time Zone has already moved the times by the zone difference, and the
            // native file stores them as they read in the default zone, so the name does too.
            ITINIdentifier storageObject = id.getTinStorageObject(tin.getTINMetaData().getImageBegTime(), tin.getTINMetaData().getImageEndTime(), 0, null);
            // A false result is logged and the TIN is skipped. No exception reaches the caller.
            if (!commandLineEnabledTINProvider.writeTinGrid(null, tin, 2000000, storageObject, new WriteConstraints(), new ArrayList<>())){
                MetCalculatorLoggerManager.getLogger(SpatialDataWriter.class).log(Level.SEVERE, "Unable to write TIN:{0}", tin.getTINMetaData().getStorageObject());
            }
        }
    }

    @Override
    public void closeWriters() {
        // Only closes when a provider is set.
        if (commandLineEnabledTINProvider != null){
            commandLineEnabledTINProvider.closePersistentWriteObject("");
        }
    }

    public void setArgument(String name, String argument) {
        argumentMap.put(name, argument);
    }

    public String getArgument(String name) {
        return argumentMap.get(name);
    }

    public void clearArguments(){
        argumentMap.clear();
    }
}
