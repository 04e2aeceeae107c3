/* Stand-in for the data-set metadata library's ParameterLookup: the known base parameters, the library's own list
   followed by those of every ParameterLoader registered under "hec/data/Parameter" (rma.util.lookup), loaded once. */
package mil.peldaren.usace.hec.metadata.resourceservices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import rma.util.lookup.Lookups;

public final class ParameterLookup {
    private static final String[] BUILT_IN = {"%", "Area", "Code", "Conc", "Cond", "Count", "Currency", "Depth",
        "Dir", "Dist", "Dose", "Elev", "Energy", "Evap", "EvapRate", "Fish", "Flow", "Frost", "Head", "Height",
        "Irrad", "Length", "Opening", "pH", "Power", "Precip", "Pres", "Rad", "Ratio", "Speed", "SpinRate", "Stage",
        "Stor", "Temp", "Thick", "Timing", "Travel", "Turb", "TurbF", "TurbJ", "TurbN", "Volt", "Width", "Wt"};

    private static List<String> _baseParameters;

    private ParameterLookup() {
    }

    /** The text before the first '-', or all of it. */
    public static String parseBaseParameter(String parameter) {
        int index = parameter.indexOf('-');
        return index < 0 ? parameter : parameter.substring(0, index);
    }

    /** Position of the base parameter (ignoring case) in the known list, or -1. */
    public static int getBaseParameterIndex(String baseParameter) {
        List<String> known = getBaseParameters();
        for (int i = 0; i < known.size(); i++) {
            if (known.get(i).equalsIgnoreCase(baseParameter)) {
                return i;
            }
        }
        return -1;
    }

    private static synchronized List<String> getBaseParameters() {
        if (_baseParameters == null) {
            _baseParameters = new ArrayList<>(Arrays.asList(BUILT_IN));
            List<ParameterLoader> loaders = new ArrayList<>(Lookups.forPath("hec/data/Parameter").lookupAll(ParameterLoader.class));
            loaders.sort(Comparator.comparingInt(ParameterLoader::getOverwritePriority));
            for (ParameterLoader loader : loaders) {
                for (String name : loader.getBaseParameters()) {
                    // a later loader overwrites the spelling of a name already known, in its place
                    int index = getBaseParameterIndex(name);
                    if (index < 0) {
                        _baseParameters.add(name);
                    } else {
                        _baseParameters.set(index, name);
                    }
                }
            }
        }
        return _baseParameters;
    }
}
