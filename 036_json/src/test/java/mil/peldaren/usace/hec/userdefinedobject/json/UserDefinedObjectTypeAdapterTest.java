/*
 * Builds a user-defined object whose behaviour is a Python function standing in for the one-method
 * Scale interface, writes it to JSON with UserDefinedObjectTypeAdapter and reads it back. The test
 * then checks that the type and parameters survive and that the proxy that was read back still
 * runs the code. A second test feeds hand-written JSON that has no language field and expects
 * fromJson to throw DeserializationException.
 */
package mil.peldaren.usace.hec.userdefinedobject.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import mil.peldaren.usace.hec.scripteduserobject.impl.graal.python.PythonFragmentLanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.language.SimpleLanguageInfoMatcher;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectDataFactory;
import mil.peldaren.usace.hec.userdefinedobject.userobj.UserDefinedObject;
import mil.peldaren.usace.hec.userdefinedobject.userobj.UserObjectFactory;

import org.junit.jupiter.api.Test;

public class UserDefinedObjectTypeAdapterTest {

    public interface Scale {
        double apply(double value);
    }

    @Test
    void userObjectDataRoundTripsThroughJson() throws Exception {
        String code = "def apply(value):\n    return value * 25.4\n";
        UserDefinedObject<Scale, String> written = UserObjectFactory.createUserDefinedObject(Scale.class,
                new SimpleLanguageInfoMatcher(new PythonFragmentLanguageInfo()),
                UserObjectDataFactory.createObjectData(String.class, Map.of("value", code)).get()).get();
        UserDefinedObjectTypeAdapter adapter = new UserDefinedObjectTypeAdapter();

        UserDefinedObject<?, ?> read = adapter.fromJson(adapter.toJson(written));

        assertEquals(Scale.class, read.getType());
        assertEquals(Map.of("value", code), read.getUserObjectData().getParameters());
        // 2 × 25.4 = 50.8, so a match shows the rebuilt proxy really executes the stored Python
        // code; the 1e-9 tolerance absorbs floating-point rounding.
        assertEquals(50.8, ((Scale) read.getUserObjectProxy()).apply(2), 1e-9);
    }

    @Test
    void jsonWithoutLanguageIsRejected() {
        // The JSON has the type, version numbers and data, but no language field.
        String json = "{\"type\":\"" + Scale.class.getName() + "\",\"languageVersion\":3,\"languageMinorVersion\":8,"
                + "\"userObjectData\":{\"userObjectDataType\":\"java.lang.String\",\"parameters\":{}}}";
        assertThrows(DeserializationException.class, () -> new UserDefinedObjectTypeAdapter().fromJson(json));
    }
}
