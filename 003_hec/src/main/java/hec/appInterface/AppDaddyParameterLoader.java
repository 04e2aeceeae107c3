/*
 * Reads parameter resource data from a file that the running application downloads, and does so
 * only when a client application is present. getBufferedReader asks the current app for the file's
 * identifier and opens its path. If any of these steps comes up empty, it returns null instead of
 * a reader.
 */
package hec.appInterface;

import hec.io.Identifier;
import hec.lang.ClientAppCheck;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import mil.peldaren.usace.hec.metadata.resourceservices.ParameterLoader;
import mil.peldaren.usace.hec.metadata.resourceservices.ParameterResourceReader;

import rma.services.annotations.ServiceProvider;

@ServiceProvider(path = "hec/data/Parameter", position = 2000, service = ParameterLoader.class)
public class AppDaddyParameterLoader extends ParameterResourceReader {
  private static final Logger LOGGER = Logger.getLogger(AppDaddyParameterLoader.class.getName());

  /**
   * Empty when AppDaddy.getApp() is null, or when downLoadParameterFile returns null, because
   * Optional.map turns a null result into empty.
   */
  private static Optional<Identifier> downloadParameterFile() {
    return Optional.ofNullable(AppDaddy.getApp()).map(Application::downLoadParameterFile);
  }

  @Override
  protected BufferedReader getBufferedReader() throws IOException {
    // Stays null when there is no client app, no identifier or no path, so callers must handle a
    // null reader.
    BufferedReader retval = null;
    if (ClientAppCheck.haveClientApp()) {
      Optional<Identifier> id = downloadParameterFile();
      if (id.isPresent()) {
        String fileName = id.get().getPath();
        if (fileName != null) {
          LOGGER.log(Level.INFO, "Reading parameter resource file from file system: {0}", fileName);
          // A path that cannot be opened throws FileNotFoundException, which propagates as the
          // declared IOException.
          retval = new BufferedReader(new FileReader(fileName));
        }
      }
    }

    return retval;
  }

  @Override
  protected Logger getLogger() {
    return LOGGER;
  }

  @Override
  public int getOverwritePriority() {
    // Passes the same 2000 used as the service registration position.
    return super.getOverwritePriority(2000);
  }
}
