/*
 * Supplies the identity shared by both Python flavours, name "python" at version 3.8; the two
 * subclasses add only the source type.
 */
package mil.peldaren.usace.hec.scripteduserobject.impl.graal.python;

import mil.peldaren.usace.hec.userdefinedobject.language.AbstractLanguageInfo;

public abstract class AbstractPythonLanguageInfo extends AbstractLanguageInfo {
    @Override
    public String getLanguageName() {
        return "python";
    }

    @Override
    public int getMajorVersion() {
        return 3;
    }

    @Override
    public int getMinorVersion() {
        return 8;
    }
}
