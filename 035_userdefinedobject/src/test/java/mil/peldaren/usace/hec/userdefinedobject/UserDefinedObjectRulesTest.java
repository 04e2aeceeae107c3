/*
 * Checks the language matcher and the object data factory. A SimpleLanguageInfoMatcher accepts a
 * language only when the name, major and minor versions and source type all match. The factory
 * builds data for String with its "value" parameter and returns an empty result for Integer.
 */
package mil.peldaren.usace.hec.userdefinedobject;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import mil.peldaren.usace.hec.userdefinedobject.language.AbstractLanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo.SourceType;
import mil.peldaren.usace.hec.userdefinedobject.language.SimpleLanguageInfoMatcher;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectDataFactory;

import org.junit.jupiter.api.Test;

class UserDefinedObjectRulesTest {

    /**
     * An anonymous AbstractLanguageInfo that reports exactly the four given values, so each case
     * changes one field.
     */
    private static LanguageInfo info(String name, int major, int minor, SourceType sourceType) {
        return new AbstractLanguageInfo() {
            public String getLanguageName() { return name; }
            public int getMajorVersion() { return major; }
            public int getMinorVersion() { return minor; }
            public SourceType getSourceType() { return sourceType; }
        };
    }

    @Test
    void matcherNeedsSameNameVersionsAndSourceType() {
        SimpleLanguageInfoMatcher python38Text = new SimpleLanguageInfoMatcher("python", 3, 8, SourceType.STRING);
        // Python 3.8 from a string matches; changing only the minor version to 9 or only the
        // source type to FILE fails.
        assertTrue(python38Text.test(info("python", 3, 8, SourceType.STRING)));
        assertFalse(python38Text.test(info("python", 3, 9, SourceType.STRING)));
        assertFalse(python38Text.test(info("python", 3, 8, SourceType.FILE)));
    }

    @Test
    void objectDataComesFromTheRegisteredTypeOnly() {
        // The "value" parameter given for String data is returned unchanged by getParameters.
        assertEquals("x = 1", UserObjectDataFactory.createObjectData(String.class, Map.of("value", "x = 1"))
                .get().getParameters().get("value"));
        // Asking for Integer data gives an empty result instead of an exception.
        assertTrue(UserObjectDataFactory.createObjectData(Integer.class).isEmpty());
    }
}
