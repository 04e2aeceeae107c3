/*
 * Runs Python source held as a string as an object of type T through the Graal base class. The
 * text lives in a mutable string holder. The base asks for an executable Source built from that
 * text, and replacing the data resets the language context before the new text is stored.
 */
package mil.peldaren.usace.hec.scripteduserobject.impl.graal.python;

import mil.peldaren.usace.hec.scripteduserobject.graal.AbstractGraalObject;
import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableStringObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.StringObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectDataFactory;

import org.graalvm.polyglot.Source;

public class PythonFragmentObject<T> extends AbstractGraalObject<T, String> {
    /**
     * Created once per object by the factory for String; the cast assumes the factory hands back
     * the mutable string kind.
     */
    private final MutableStringObjectData _script =
            (MutableStringObjectData) UserObjectDataFactory.createObjectData(String.class).get();

    protected PythonFragmentObject(Class<T> implementsClass) {
        super(implementsClass);
    }

    @Override
    protected Source getExecutableUserSource() {
        // The Source is rebuilt from the current text on every call, so it always reflects the
        // latest stored script.
        return Source.create("python", _script.getValue());
    }

    @Override
    public LanguageInfo getLanguageInfo() {
        return new PythonFragmentLanguageInfo();
    }

    @Override
    public UserObjectData<String> getUserObjectData() {
        return _script;
    }

    @Override
    public void setUserObjectData(UserObjectData<String> userObjectData) {
        resetLanguageContext();
        // Data that is not a StringObjectData makes this cast throw ClassCastException.
        _script.setValue(((StringObjectData) userObjectData).getValue());
    }

}
