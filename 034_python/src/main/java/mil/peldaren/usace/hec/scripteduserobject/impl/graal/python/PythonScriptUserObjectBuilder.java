/*
 * Builds Python script objects step by step: record the class to implement, optionally attach
 * Path-typed script data, then build. Each build call creates a fresh object from the builder's
 * current fields and hands it any attached data through setUserObjectData, which resets its
 * language context first.
 */
package mil.peldaren.usace.hec.scripteduserobject.impl.graal.python;

import java.nio.file.Path;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;
import mil.peldaren.usace.hec.userdefinedobject.userobj.UserObjectBuilder;

import rma.services.annotations.ServiceProvider;

@ServiceProvider(service = UserObjectBuilder.class)
public class PythonScriptUserObjectBuilder<T> implements UserObjectBuilder<T, Path> {
    private Class<T> _implements;
    private UserObjectData<Path> _userObjectData;

    @Override
    public LanguageInfo supportedLanguageInfo() {
        return new PythonScriptLanguageInfo();
    }

    @Override
    public PythonScriptUserObjectBuilder<T> implementsUserObject(final Class<T> impl) {
        _implements = impl;
        return this;
    }

    @Override
    public PythonScriptUserObjectBuilder<T> withUserObjectData(final UserObjectData<Path> userObjectData) {
        // Only data whose declared type is exactly Path passes; a null argument fails here with
        // NullPointerException, not IllegalArgumentException.
        if(userObjectData.getType() != Path.class) {
            throw new IllegalArgumentException("UserObjectData must be of type Path");
        }
        _userObjectData = userObjectData;
        return this;
    }

    @Override
    public PythonScriptObject<T> buildUserObject() {
        PythonScriptObject<T> obj = new PythonScriptObject<>(_implements);
        // Without attached data the new object keeps the file holder it created for itself.
        if (_userObjectData != null) {
            obj.setUserObjectData(_userObjectData);
        }
        return obj;
    }

}
