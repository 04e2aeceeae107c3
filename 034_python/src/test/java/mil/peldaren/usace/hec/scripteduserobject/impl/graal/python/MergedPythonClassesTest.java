/*
 * Runs a Python fragment through a user-defined object proxy. The fragment exercises the cmath,
 * array, _io and _collections modules and dictionary views, and the test compares the repr it
 * returns with an exact expected string. It then checks which jar the Graal cmath builtins class
 * was loaded from, so that the fragment is known to run on the classes from 002_python.
 */
package mil.peldaren.usace.hec.scripteduserobject.impl.graal.python;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import mil.peldaren.usace.hec.userdefinedobject.language.SimpleLanguageInfoMatcher;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectDataFactory;
import mil.peldaren.usace.hec.userdefinedobject.userobj.UserObjectFactory;

import org.junit.jupiter.api.Test;

public class MergedPythonClassesTest {

    /**
     * run is bound to the fragment's Python function of the same name.
     */
    public interface Calc {
        String run(double x);
    }

    // The context has no file access, so text I/O goes through a TextIOWrapper over BytesIO.
    private static final String FRAGMENT = String.join("\n",
            "import cmath, array, _io, _collections",
            "def run(x):",
            "    t = tuple(v * v for v in range(4))",
            "    a = array.array('i', [3, 1, 2])",
            "    a.append(7)",
            "    d = _collections.deque(t, 3)",
            "    d.appendleft(-1)",
            "    w = _io.TextIOWrapper(_io.BytesIO(), encoding='utf-8')",
            "    w.write('rain %d\\n' % len(a))",
            "    w.seek(0)",
            "    views = ({1: 0}.keys() < {1: 0, 2: 0}.keys(), {1: 0}.items() > {2: 0}.items())",
            "    return repr((cmath.sqrt(-x), cmath.phase(-1), t, a.tolist(), list(d), w.read(), views))",
            "");

    @Test
    void fragmentRunsThroughTheMergedClasses() throws Exception {
        // The fragment text goes in as the "value" parameter of String object data.
        UserObjectData<String> data = UserObjectDataFactory.createObjectData(String.class, Map.of("value", FRAGMENT)).get();
        Calc calc = UserObjectFactory.createUserDefinedObject(Calc.class,
                new SimpleLanguageInfoMatcher(new PythonFragmentLanguageInfo()), data).get().getUserObjectProxy();
        // Traced with x=4: sqrt(-4) is 2j and the phase of -1 is pi. The squares of range(4) give
        // (0, 1, 4, 9). After the append the array is [3, 1, 2, 7], so its length is 4. A deque
        // with maxlen 3 keeps 1, 4, 9, and appendleft(-1) drops 9. The keys view {1} is a proper
        // subset of {1, 2}, which is True, while the items view {(1,0)} is no superset of {(2,0)},
        // which is False.
        assertEquals("(2j, 3.141592653589793, (0, 1, 4, 9), [3, 1, 2, 7], [-1, 1, 4], 'rain 4\\n', (True, False))",
                calc.run(4.0));

        Class<?> cmath = Class.forName("com.oracle.graal.python.builtins.modules.CmathModuleBuiltinsFactory");
        String from = cmath.getProtectionDomain().getCodeSource().getLocation().toString();
        // The loaded location must contain 002_python and must not be a python-language jar.
        assertTrue(from.contains("002_python") && !from.contains("python-language"), from);
    }
}
