/* Stand-in for the data-set metadata library's ParameterResourceReader: a ParameterLoader that reads a parameter file,
   one base parameter a line as the first comma-separated field; blank lines and lines starting with '#' are
   skipped. A null reader gives no parameters. */
package mil.peldaren.usace.hec.metadata.resourceservices;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ParameterResourceReader implements ParameterLoader {

    protected abstract BufferedReader getBufferedReader() throws IOException;

    protected abstract Logger getLogger();

    protected int getOverwritePriority(int priority) {
        return priority;
    }

    @Override
    public List<String> getBaseParameters() {
        List<String> retval = new ArrayList<>();
        try (BufferedReader reader = getBufferedReader()) {
            String line;
            while (reader != null && (line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    retval.add(line.split(",")[0].trim());
                }
            }
        } catch (IOException e) {
            getLogger().log(Level.WARNING, "Unable to read parameter resource", e);
        }
        return retval;
    }
}
