/*
 * Python language info for scripts read from a file, marking the source type as FILE for script
 * objects and their builder.
 */
package mil.peldaren.usace.hec.scripteduserobject.impl.graal.python;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;

public class PythonScriptLanguageInfo extends AbstractPythonLanguageInfo {
    @Override
    public LanguageInfo.SourceType getSourceType() {
        return LanguageInfo.SourceType.FILE;
    }
}
