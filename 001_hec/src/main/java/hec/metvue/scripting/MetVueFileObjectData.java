/*
 * Supplies file-backed object data, registered as a MutableObjectData service provider, whose path
 * conversions both go through MetCalculatorReadWrite.
 */
package hec.metvue.scripting;

import hec.metvue.metcalculator.MetCalculatorReadWrite;

import java.nio.file.Path;
import java.nio.file.Paths;

import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.impl.AbstractFileObjectData;

import rma.services.annotations.ServiceProvider;

@ServiceProvider(service = MutableObjectData.class)
public class MetVueFileObjectData extends AbstractFileObjectData {
    @Override
    protected Path makeRelative(Path path) {
        // The path goes to the helper as a string, and the string it returns is wrapped back into
        // a Path; the conversion rules live in MetCalculatorReadWrite.
        return Paths.get(MetCalculatorReadWrite.relativizeFilePath(path.toString()));
    }

    @Override
    public Path makeAbsolute(Path path) {
        return Paths.get(MetCalculatorReadWrite.absolutizeFilePath(path.toString()));
    }
}
