package hec.metvue.metcalculator.provider.ncgrib;

import hec.metvue.metcalculator.provider.ncgrib.parse.ClimateForecastNamingConventions;
import hec.metvue.util.ioprovider.selection.DataProductInformation;
import hec.metvue.util.ioprovider.selection.DataProductSelector;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.FileNameMatcher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import ucar.nc2.NetcdfFile;
import ucar.nc2.Variable;

/**
 * This class is responsible allowing the user to choose a variable from the files that they supply. Also, this class
 * provides a method that allows a list of fields options to be determined using a map of known or chosen field keys
 *
 */
public class NcGribDataProductSelector implements DataProductSelector<NcGribDataLocation, NcGribIdentifier> {
    private static final String VARIABLE_NAME = "Variable";
    private static final String LAYER_NUMBER  = "Layer Number";

    @Override
    public List<String> getSelectableFields(NcGribDataLocation dataLocation) {
        return List.of(VARIABLE_NAME, LAYER_NUMBER);
    }

    public Map<String, List<String>> getFieldOptions(List<NcGribDataLocation> locations, Map<String, String> selections) {
        // The list holds one entry per variable per matched file, so the same name can appear many
        // times.
        List<Variable> variables = getReadableVariables(locations);
        if (selections.containsKey(VARIABLE_NAME)) {
            String selectedVariableName = selections.get(VARIABLE_NAME);
            variables.removeIf(v -> !v.getShortName().equals(selectedVariableName));
        }

        if (selections.containsKey(LAYER_NUMBER)) {
            int selectedNumberOfLayers = Integer.parseInt(selections.get(LAYER_NUMBER));
            // A variable is kept only when it has more readable layers than the selected number,
            // so a selected layer 2 needs at least 3 layers.
            variables.removeIf(v -> ClimateForecastNamingConventions.getNumberOfReadableLayers(v) <= selectedNumberOfLayers);
        }

        // Options are narrowed by each selection already made, so both lists reflect the current
        // choices.
        return Map.of(VARIABLE_NAME, getVariableNames(variables), LAYER_NUMBER, getVariableLayerOptions(variables));
    }

    private List<String> getVariableLayerOptions(List<Variable> variables) {
        List<String> retval = new ArrayList<>();
        variables.forEach(v -> {
            int numLayers = ClimateForecastNamingConventions.getNumberOfReadableLayers(v);

            // The list grows to the largest layer count seen; for counts 2, 5, 3 it ends as "0" to
            // "4".
            if(retval.size() < numLayers){
                retval.clear();
                for(int i = 0; i < numLayers; i++){
                    retval.add(Integer.toString(i));
                }
            }
        });
        return retval;
    }

    /**
     * Get the variables that meet our basic requirements for reading
     *
     * @param locations the locations to get the variables from
     * @return the readable variables
     */
    private List<Variable> getReadableVariables(List<NcGribDataLocation> locations) {
        List<Variable> retval = new ArrayList<>();
        for (NcGribDataLocation location : locations) {

            if(location.getNcGribFileName() == null || location.getNcGribFileName().isEmpty()){
                // possibly user error and probably should alert the user but we don't have a file so we cannot select
                // variables from it
                continue;
            }

            File file = new File(location.getNcGribFileName()).getAbsoluteFile();
            String filename = file.getAbsolutePath();
            String[] files = file.getParentFile().list(new FileNameMatcher(filename));
            if(files == null){
                continue;
            }
            for (String currentFile : files) {
                try (NetcdfFile ncFile = NetcdfFile.open(file.getParentFile() + "/" + currentFile)) {
                    for (Variable variable : ncFile.getVariables()) {
                        // Only variables with at least two dimensions are offered, since a grid
                        // needs rows and columns.
                        if (variable.getShape().length >= 2) {
                            retval.add(variable);
                        }
                    }
                } catch (IOException e) {
                    MetVueLogger.log(NcGribDataLocationSelector.class.getName(), new LogSourceIdentifier(), Level.WARNING, "Error reading nc file: " + location.getNcGribFileName(), e);
                }
            }
        }
        return retval;
    }

    /**
     * Get the short variable names and return them
     *
     * @param variables The variables get names off of
     * @return the variable names from that variable list
     */
    private List<String> getVariableNames(List<Variable> variables) {
        Set<String> retval = new LinkedHashSet<>();
        variables.forEach(v -> retval.add(v.getShortName()));
        // The set drops duplicate names while keeping the order the files listed them in.
        return new ArrayList<>(retval);
    }

    /**
     * Create an {@link NcGribDataProduct} based on the data location and selections passed into this method
     *
     * @param dataLocation the location of the data to read from
     * @param selections the field keys and values representing the chosen file type
     * @return the chosen NcGribDataProduct
     */
    @Override
    public DataProductInformation<NcGribIdentifier> getDataProduct(NcGribDataLocation dataLocation, Map<String, String> selections) {
        // A missing or unparsable layer number falls back to layer 0, the first layer.
        int layerNumber = 0;
        if (selections.containsKey(LAYER_NUMBER)) {
            try {
                layerNumber = Integer.parseInt(selections.get(LAYER_NUMBER));
            } catch (NumberFormatException e) {
                MetVueLogger.log(NcGribDataLocationSelector.class.getName(), new LogSourceIdentifier(),  Level.FINE, "Error parsing layer number: " + selections.get(LAYER_NUMBER), e);
            }
        }
        // A missing Variable selection passes null, and metadata reading then finds no variable.
        return new NcGribDataProduct(dataLocation, selections.get(VARIABLE_NAME), layerNumber);
    }

    @Override
    public NcGribDataLocation getLocation(DataProductInformation<NcGribIdentifier> dataProductInformation) {
        // Assumes the product was built by this selector; any other implementation fails the cast.
        return ((NcGribDataProduct) dataProductInformation).getNcGribDataLocation();
    }

    @Override
    public List<String> getFields(DataProductInformation<NcGribIdentifier> dataProductInformation) {
        NcGribDataProduct dataProduct = (NcGribDataProduct) dataProductInformation;
        // Order matches getSelectableFields: variable first, then layer.
        return List.of(dataProduct.getVariableName(), String.valueOf(dataProduct.getLayerNumber()));
    }
}
