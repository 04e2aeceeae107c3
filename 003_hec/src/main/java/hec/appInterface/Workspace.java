package hec.appInterface;

import hec.io.Identifier;

/**
 * The application's open workspace: its title and the files it holds.
 */
public interface Workspace {

    /**
     * Neither file call throws when a file cannot be had; both give null.
     */
    String getTitleName();

    /**
     * @return the identifier of the opened file, or null when there is no such file
     */
    Identifier openFile(Identifier fileToOpenId, boolean useCache);

    /**
     * @return the identifier of the created file, or null when it cannot be created
     */
    Identifier createFile(Identifier fileToCreateId);
}
