/*
 * Converts a builtin argument into a read-only buffer by asking the buffer-acquire library for the
 * value, leaving values that isHandledPNone covers to the PNone cases of the base class. The
 * library is cached per receiver up to the call-site inline-cache depth. Two factories build it,
 * and the one without a default passes PNone.NONE and false.
 */
package com.oracle.graal.python.nodes.function.builtins.clinic;

import com.oracle.graal.python.annotations.ClinicConverterFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.CachedLibrary;

public abstract class ReadableBufferConversionNode extends ObjectConversionBaseNode {

    protected ReadableBufferConversionNode(Object defaultValue, boolean useDefaultForNone) {
        super(defaultValue, useDefaultForNone);
    }

    /**
     * Every value for which isHandledPNone does not hold is acquired read-only, with this node
     * passed to the library.
     */
    @Specialization(guards = "!isHandledPNone(value)", limit = "getCallSiteInlineCacheMaxDepth()")
    Object doObject(VirtualFrame frame, Object value,
                    @CachedLibrary("value") PythonBufferAcquireLibrary acquireLib) {
        return acquireLib.acquireReadonly(value, frame, getContext(), getLanguage(), this);
    }

    @ClinicConverterFactory
    @NeverDefault
    public static ReadableBufferConversionNode create(@ClinicConverterFactory.DefaultValue Object defaultValue, @ClinicConverterFactory.UseDefaultForNone boolean useDefaultForNone) {
        return ReadableBufferConversionNodeGen.create(defaultValue, useDefaultForNone);
    }

    @ClinicConverterFactory
    @NeverDefault
    public static ReadableBufferConversionNode create(@ClinicConverterFactory.UseDefaultForNone boolean useDefaultForNone) {
        // Only useDefaultForNone false is allowed, since no default is given; the check is an
        // assertion, so when assertions are off a true argument is ignored and false is used.
        assert !useDefaultForNone : "defaultValue must be provided if useDefaultForNone is true";
        return ReadableBufferConversionNodeGen.create(PNone.NONE, false);
    }
}
