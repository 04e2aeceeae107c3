/*
 * Runs an import through one cached specialization. The first execute call leaves compiled code,
 * stores the given from-list array, adopts a new ImportName child, sets bit 0 of state and calls
 * doImport. Later calls take the fast path with those stored values. The shared Uncached instance
 * instead passes the current from-list and an uncached ImportName on every call.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.nodes.statement.AbstractImportNode;
import com.oracle.graal.python.nodes.statement.AbstractImportNodeFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ImportNode.class)
public final class ImportNodeGen extends ImportNode {

    /**
     * Single shared instance returned by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 is set once doImport is active, and 0 means nothing is cached yet; both execute and
     * getCost read it.
     */
    @CompilerDirectives.CompilationFinal private int state;
    /**
     * dimensions = 1 lets compiled code treat the array's elements as constants too, not just the
     * reference.
     */
    @CompilerDirectives.CompilationFinal(dimensions = 1) private com.oracle.truffle.api.strings.TruffleString[] cachedFromList;
    @Node.Child private AbstractImportNode.ImportName importName;

    private ImportNodeGen() {

    }

    @Override
    public Object execute(VirtualFrame frameValue, TruffleString nameValue, Object globalsValue, TruffleString[] fromListValue, int levelValue) {
        // All three checks are needed because state and the two caches are written as separate
        // fields.
        if (this.state != 0 /* is-active doImport(VirtualFrame, TruffleString, Object, TruffleString[], int, TruffleString[], ImportName) */
                        && this.cachedFromList != null
                        && this.importName != null) {
            return doImport(frameValue, nameValue, globalsValue, fromListValue, levelValue, this.cachedFromList, this.importName);
        }
        // Leaves compiled code and invalidates it, since specializing changes fields that compiled
        // code treated as final.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, nameValue, globalsValue, fromListValue, levelValue);
    }

    private Object executeAndSpecialize(VirtualFrame frameValue, TruffleString nameValue, Object globalsValue, TruffleString[] fromListValue, int levelValue) {
        int state = this.state;
        com.oracle.truffle.api.strings.TruffleString[] cachedFromList__ = fromListValue;
        // A null from-list throws NullPointerException here, so null is never cached.
        cachedFromList__ = Objects.requireNonNull(cachedFromList__,
                        "Specialization 'doImport(VirtualFrame, TruffleString, Object, TruffleString[], int, TruffleString[], ImportName)' cache 'cachedFromList' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // Makes the array store visible before any later store, so a thread seeing the field or
        // the state bit sees it fully written.
        VarHandle.storeStoreFence();
        this.cachedFromList = cachedFromList__;
        // insert adopts the new node as a child of this one so it belongs to the tree.
        AbstractImportNode.ImportName importName__ = this.insert((AbstractImportNodeFactory.ImportNameNodeGen.create()));
        importName__ = Objects.requireNonNull(importName__,
                        "Specialization 'doImport(VirtualFrame, TruffleString, Object, TruffleString[], int, TruffleString[], ImportName)' cache 'importName' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.importName = importName__;
        // State is written after both caches so the fast-path check cannot pass while a cache is
        // unset.
        state = state | 0b1 /* add-active doImport(VirtualFrame, TruffleString, Object, TruffleString[], int, TruffleString[], ImportName) */;
        this.state = state;
        return doImport(frameValue, nameValue, globalsValue, fromListValue, levelValue, cachedFromList__, importName__);
    }

    @Override
    public NodeCost getCost() {
        // A state of 1 reports MONOMORPHIC, and 0 reports UNINITIALIZED.
        int s = this.state;
        if (s == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static ImportNode create() {
        return new ImportNodeGen();
    }

    @NeverDefault
    public static ImportNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(ImportNode.class)
    @DenyReplace
    private static final class Uncached extends ImportNode {

        @Override
        public Object execute(VirtualFrame frameValue, TruffleString nameValue, Object globalsValue, TruffleString[] fromListValue, int levelValue) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The current from-list fills both the argument and the cache parameter, so nothing is
            // kept between calls.
            return doImport(frameValue, nameValue, globalsValue, fromListValue, levelValue, fromListValue, AbstractImportNode.ImportName.getUncached());
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }
    }
}
