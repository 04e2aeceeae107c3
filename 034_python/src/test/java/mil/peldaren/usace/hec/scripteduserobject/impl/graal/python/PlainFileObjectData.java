package mil.peldaren.usace.hec.scripteduserobject.impl.graal.python;

import java.nio.file.Path;

import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.impl.AbstractFileObjectData;

import rma.services.annotations.ServiceProvider;

/** File data for the tests, as the application registers its own; paths are kept as given. */
@ServiceProvider(service = MutableObjectData.class)
public class PlainFileObjectData extends AbstractFileObjectData {
    /**
     * Paths pass through unchanged both ways, so a test's absolute temp path is stored and read
     * back exactly as given.
     */
    @Override
    protected Path makeRelative(Path path) {
        return path;
    }

    @Override
    public Path makeAbsolute(Path path) {
        return path;
    }
}
