package hec.appInterface;

import hec.io.Identifier;

import java.awt.Frame;

/**
 * The running client application, as AppDaddy hands it to code that cannot see the application's own classes.
 */
public interface Application {

    /**
     * @return the parameter definitions file this application supplies, or null when it has none
     */
    Identifier downLoadParameterFile();

    /**
     * ClientApp gives null here while no watershed is open.
     */
    Workspace getWorkspace();

    Frame getFrame();
}
