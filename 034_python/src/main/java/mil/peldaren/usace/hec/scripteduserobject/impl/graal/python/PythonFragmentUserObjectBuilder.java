/*
 * Builds Python fragment objects step by step: record the class to implement, optionally attach
 * String-typed script data, then build. Each build call creates a fresh object from the builder's
 * current fields and passes it any attached data through setUserObjectData, which also resets that
 * object's language context.
 */
package mil.peldaren.usace.hec.scripteduserobject.impl.graal.python;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;
import mil.peldaren.usace.hec.userdefinedobject.userobj.UserObjectBuilder;

import rma.services.annotations.ServiceProvider;

@ServiceProvider(service = UserObjectBuilder.class)
public class PythonFragmentUserObjectBuilder<T> implements UserObjectBuilder<T, String> {
    private Class<T> _implements;
    private UserObjectData<String> _userObjectData;

    @Override
    public LanguageInfo supportedLanguageInfo() {
        return new PythonFragmentLanguageInfo();
    }

    @Override
    public PythonFragmentUserObjectBuilder<T> implementsUserObject(final Class<T> impl) {
        _implements = impl;
        return this;
    }

    @Override
    public PythonFragmentUserObjectBuilder<T> withUserObjectData(final UserObjectData<String> userObjectData) {
        // Only data whose declared type is exactly String passes; a null argument fails here with
        // NullPointerException, not IllegalArgumentException.
        if(userObjectData.getType() != String.class) {
            throw new IllegalArgumentException("UserObjectData must be of type String");
        }
        _userObjectData = userObjectData;
        return this;
    }

    @Override
    public PythonFragmentObject<T> buildUserObject() {
        PythonFragmentObject<T> obj = new PythonFragmentObject<>(_implements);
        // Without attached data the new object keeps the empty-handed script holder it created for
        // itself.
        if (_userObjectData != null) {
            obj.setUserObjectData(_userObjectData);
        }
        return obj;
    }
}
