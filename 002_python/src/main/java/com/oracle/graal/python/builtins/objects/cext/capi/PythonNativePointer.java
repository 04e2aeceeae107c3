/*
 * Holds one pointer value of any type as a TruffleObject; setPtr replaces it in place, so every
 * holder of this object sees the new value.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.truffle.api.interop.TruffleObject;

public final class PythonNativePointer implements TruffleObject {
    private Object ptr;

    public PythonNativePointer(Object ptr) {
        this.ptr = ptr;
    }

    public void setPtr(Object ptr) {
        this.ptr = ptr;
    }

    public Object getPtr() {
        return ptr;
    }
}
