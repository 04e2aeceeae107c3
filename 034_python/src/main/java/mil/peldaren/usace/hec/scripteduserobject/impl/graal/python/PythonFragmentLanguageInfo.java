/*
 * Python language info for in-memory script text, marking the source type as STRING for fragment
 * objects and their builder.
 */
package mil.peldaren.usace.hec.scripteduserobject.impl.graal.python;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;

public class PythonFragmentLanguageInfo extends AbstractPythonLanguageInfo {
    @Override
    public LanguageInfo.SourceType getSourceType() {
        return LanguageInfo.SourceType.STRING;
    }
}
