/* Stand-in for the data-set metadata library's ParameterLoader: a source of base parameter names, registered with
   @ServiceProvider(path = "hec/data/Parameter", service = ParameterLoader.class); ParameterLookup applies the
   loaders in rising overwrite priority. */
package mil.peldaren.usace.hec.metadata.resourceservices;

import java.util.List;

public interface ParameterLoader {
    List<String> getBaseParameters();

    int getOverwritePriority();
}
