/*
 * Builds Rain proxies from a Python fragment and from a Python script file. Calls to depth run the
 * script's function, and units falls back to the interface default when the script does not define
 * it. Validation accepts a script that defines depth and rejects one that only defines units.
 */
package mil.peldaren.usace.hec.scripteduserobject.impl.graal.python;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import mil.peldaren.usace.hec.userdefinedobject.UserDefinedObjectException;
import mil.peldaren.usace.hec.userdefinedobject.language.SimpleLanguageInfoMatcher;
import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableFileObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectDataFactory;
import mil.peldaren.usace.hec.userdefinedobject.userobj.UserDefinedObject;
import mil.peldaren.usace.hec.userdefinedobject.userobj.UserObjectFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PythonUserObjectTest {

    /**
     * depth has no default, so the script has to define it. units returns "in" when the script has
     * no function of that name.
     */
    public interface Rain {
        double depth(double hours);

        default String units() {
            return "in";
        }
    }

    /**
     * Wraps the code as the "value" parameter of String data and builds the object with the Python
     * fragment language.
     */
    private static UserDefinedObject<Rain, String> fragment(String code) {
        UserObjectData<String> data = UserObjectDataFactory.createObjectData(String.class, Map.of("value", code)).get();
        return UserObjectFactory.createUserDefinedObject(Rain.class,
                new SimpleLanguageInfoMatcher(new PythonFragmentLanguageInfo()), data).get();
    }

    @Test
    void fragmentAndScriptComputeInPythonAndFallBackToDefaults(@TempDir Path dir) throws Exception {
        // With hours=4 the fragment returns 4*0.5+1 = 3.0.
        Rain fromFragment = fragment("def depth(hours):\n    return hours * 0.5 + 1\n").getUserObjectProxy();
        assertEquals(3.0, fromFragment.depth(4), 1e-9);
        assertEquals("in", fromFragment.units());

        // Path data is made through the factory, and the script is written to the temp folder. Its
        // absolute path is set as given, since the test's PlainFileObjectData keeps paths
        // unchanged.
        MutableFileObjectData file = (MutableFileObjectData) UserObjectDataFactory.createObjectData(Path.class).get();
        file.setAbsolutePath(Files.writeString(dir.resolve("rain.py"), "def depth(hours):\n    return hours ** 2\n"));
        Rain fromScript = UserObjectFactory.createUserDefinedObject(Rain.class,
                new SimpleLanguageInfoMatcher(new PythonScriptLanguageInfo()), file).get().getUserObjectProxy();
        // With hours=3 the script returns 3**2 = 9.0, and units again falls back to the default.
        assertEquals(9.0, fromScript.depth(3), 1e-9);
        assertEquals("in", fromScript.units());
    }

    @Test
    void validateRejectsScriptWithoutTheInterfaceFunction() throws Exception {
        fragment("def depth(hours):\n    return hours\n").validate();
        // A script that only defines units lacks depth, the interface method that has no default,
        // so validate throws.
        assertThrows(UserDefinedObjectException.class, () -> fragment("def units():\n    return 'mm'\n").validate());
    }
}
