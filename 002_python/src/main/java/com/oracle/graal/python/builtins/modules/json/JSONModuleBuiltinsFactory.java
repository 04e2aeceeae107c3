/*
 * Supplies a factory and a node class for each of five JSON builtins: string scanning, two string
 * encoders, scanner creation and encoder creation. Each node starts with a zero state word and
 * null cached children. Its first execution fails the fast-path guard, leaves compiled code,
 * creates and adopts its helper nodes, publishes each behind a store-store fence, sets bit 0 of
 * the state word and then runs the builtin body. Later executions check that bit, the argument
 * types and that the cached fields are non-null, then call the body directly. Arguments of the
 * wrong type on the slow path raise UnsupportedSpecializationException, except in the
 * scanner-creation node, which has no type guards.
 */
package com.oracle.graal.python.builtins.modules.json;

import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.expression.CoerceToBooleanNode;
import com.oracle.graal.python.nodes.expression.CoerceToBooleanNodeFactory;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.truffle.api.strings.TruffleStringIterator;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds only static nested factory classes; getFactories is its single method.
 */
@GeneratedBy(JSONModuleBuiltins.class)
public final class JSONModuleBuiltinsFactory {

  /**
   * Returns a fixed-size list backed by a new array on each call, in the order scan string,
   * encode, encode ASCII, make scanner, make encoder. Each element is the same singleton on every
   * call, so comparing factories by identity gives stable results.
   */
  public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
    return Arrays.asList(ScanStringFactory.getInstance(), EncodeBaseStringFactory.getInstance(), EncodeBaseStringAsciiFactory.getInstance(), MakeScannerFactory.getInstance(), MakeEncoderFactory.getInstance());
  }

  /**
   * Describes how to build the string-scanning node: three untyped argument slots and one creation
   * signature with no parameters.
   */
  @GeneratedBy(JSONModuleBuiltins.ScanString.class)
  static final class ScanStringFactory implements NodeFactory<JSONModuleBuiltins.ScanString> {

    private ScanStringFactory() {
    }

    @Override
    public Class<JSONModuleBuiltins.ScanString> getNodeClass() {
      return JSONModuleBuiltins.ScanString.class;
    }

    @Override
    public List<Class<? extends Node>> getExecutionSignature() {
      // The list length, three, matches the three Object arguments received by execute1 and
      // executeWithoutClinic.
      return Arrays.asList(Node.class, Node.class, Node.class);
    }

    @Override
    public List<List<Class<?>>> getNodeSignatures() {
      // There is one signature and it is empty, which is why createNode accepts only a zero-length
      // argument array.
      return Arrays.asList(
        Arrays.asList(
          
        ));
    }

    @Override
    public JSONModuleBuiltins.ScanString createNode(Object... arguments) {
      // Any non-empty array is rejected, even one holding only null, because the node takes no
      // construction-time arguments.
      if (arguments.length == 0) {
        return create();
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    /**
     * Eager singleton returned by getInstance; the factory has no instance fields, so one shared
     * instance is enough.
     */
    private static final ScanStringFactory SCAN_STRING_FACTORY_INSTANCE = new ScanStringFactory();

    static NodeFactory<JSONModuleBuiltins.ScanString> getInstance() {
      return SCAN_STRING_FACTORY_INSTANCE;
    }

    @NeverDefault
    public static JSONModuleBuiltins.ScanString create() {
      return new ScanStringNodeGen();
    }

    /**
     * Keeps two things in one int: its own activation bit in bit 0, and the state of an inlined
     * string-cast helper in bits 1 to 3. The helper's child nodes live in the three castString
     * fields of this instance.
     */
    @GeneratedBy(JSONModuleBuiltins.ScanString.class)
    static final class ScanStringNodeGen extends JSONModuleBuiltins.ScanString {

      /**
       * Field handle over state_0_ through which the inlined cast helper reads and writes its
       * bits; the lookup is by name, so it must match the field declared below.
       */
      private static final InlineSupport.StateField STATE_0_ScanString_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
      /**
       * One cast helper is shared by every ScanString node and keeps no per-node data itself. Each
       * call passes this node as the inlining target, so the helper finds its state bits and child
       * slots on the calling instance. The name-based lookups here fail if state_0_ or the
       * castString fields are renamed.
       */
      private static final StringNodes.CastToJavaStringCheckedNode INLINED_CAST_STRING_ = StringNodesFactory.CastToJavaStringCheckedNodeGen.inline(InlineSupport.InlineTarget.create(StringNodes.CastToJavaStringCheckedNode.class, STATE_0_ScanString_UPDATER.subUpdater(1, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castString__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castString__field3_", Node.class)));

      @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
      /**
       * Reference slots for the inlined cast helper. This class never uses them by name; they are
       * reached through the ReferenceField handles held in INLINED_CAST_STRING_.
       */
      @Node.Child @InlineSupport.UnsafeAccessedField private Node castString__field1_;
      @Node.Child @InlineSupport.UnsafeAccessedField private Node castString__field2_;
      @Node.Child @InlineSupport.UnsafeAccessedField private Node castString__field3_;
      /**
       * Null until the first successful specialization and kept afterwards; the fast paths treat
       * null as not yet specialized.
       */
      @Node.Child private PythonObjectFactory factory_;

      private ScanStringNodeGen() {
      }

      @Override
      protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
        int state_0 = state_0_;
        // The mask tests bit 0 alone because bits 1 to 3 belong to the inlined cast helper and can
        // be non-zero whatever this node's own state is.
        if ((state_0 & 0b1) != 0 /* is-active call(Object, int, boolean, Node, CastToJavaStringCheckedNode, PythonObjectFactory) */ && arg1Value instanceof Integer) {
          int arg1Value_ = (int)((int) arg1Value);
          if (arg2Value instanceof Boolean) {
            boolean arg2Value_ = (boolean)((boolean) arg2Value);
            PythonObjectFactory factory__ = this.factory_;
            if (factory__ != null) {
              // The node itself is the inlining target, so the shared cast helper works on this
              // instance's state bits and castString fields.
              Node inliningTarget__ = (Node) this;
              return call(arg0Value, arg1Value_, arg2Value_, inliningTarget__, INLINED_CAST_STRING_, factory__);
            }
          }
        }
        // The state word and cached fields are about to change, so any compiled code that folded
        // them as constants is discarded before specializing.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
      }

      @Override
      protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
        int state_0 = state_0_;
        if ((state_0 & 0b1) != 0 /* is-active call(Object, int, boolean, Node, CastToJavaStringCheckedNode, PythonObjectFactory) */ && arg1Value instanceof Integer) {
          int arg1Value_ = (int)((int) arg1Value);
          if (arg2Value instanceof Boolean) {
            boolean arg2Value_ = (boolean)((boolean) arg2Value);
            PythonObjectFactory factory__ = this.factory_;
            if (factory__ != null) {
              Node inliningTarget__ = (Node) this;
              return call(arg0Value, arg1Value_, arg2Value_, inliningTarget__, INLINED_CAST_STRING_, factory__);
            }
          }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
      }

      /**
       * Checks the types again because it is also reached when only bit 0 was clear or factory_
       * was null. It creates and adopts the factory, stores it, and sets bit 0 only after the
       * store.
       */
      private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
        int state_0 = state_0_;
        // Starts as null and becomes this only once both type checks pass; on failure it is never
        // used.
        Node inliningTarget__ = (Node) null;
        if (arg1Value instanceof Integer) {
          int arg1Value_ = (int)((int) arg1Value);
          if (arg2Value instanceof Boolean) {
            boolean arg2Value_ = (boolean)((boolean) arg2Value);
            inliningTarget__ = (Node) this;
            // insert adopts the new factory as a child of this node, so it is part of the tree
            // before the body uses it.
            PythonObjectFactory factory__ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
            // A null cache would look the same as the not-yet-created state checked by the fast
            // paths, so it is rejected with a NullPointerException instead of being stored.
            Objects.requireNonNull(factory__, "Specialization 'call(Object, int, boolean, Node, CastToJavaStringCheckedNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the writes that built the factory before the write that publishes it, so a
            // thread that reads a non-null factory_ sees a fully built object.
            VarHandle.storeStoreFence();
            this.factory_ = factory__;
            // The OR keeps any bits the inlined cast helper has already set; only bit 0 is added.
            state_0 = state_0 | 0b1 /* add-active call(Object, int, boolean, Node, CastToJavaStringCheckedNode, PythonObjectFactory) */;
            state_0_ = state_0;
            return call(arg0Value, arg1Value_, arg2Value_, inliningTarget__, INLINED_CAST_STRING_, factory__);
          }
        }
        // Reached when the second argument is not an Integer or the third is not a Boolean; the
        // first argument is never type-checked. The three nulls stand for child nodes this node
        // does not have, since its arguments are passed in.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
      }

      /**
       * Reports UNINITIALIZED until bit 0 is set and MONOMORPHIC afterwards; with a single
       * specialization there is no other state to report.
       */
      @Override
      public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b1) == 0 /* is-not-active call(Object, int, boolean, Node, CastToJavaStringCheckedNode, PythonObjectFactory) */) {
          return NodeCost.UNINITIALIZED;
        } else {
          return NodeCost.MONOMORPHIC;
        }
      }
    }
  }

  /**
   * Describes how to build the string-encoding node: one argument slot and no construction-time
   * arguments.
   */
  @GeneratedBy(JSONModuleBuiltins.EncodeBaseString.class)
  static final class EncodeBaseStringFactory implements NodeFactory<JSONModuleBuiltins.EncodeBaseString> {

    private EncodeBaseStringFactory() {
    }

    @Override
    public Class<JSONModuleBuiltins.EncodeBaseString> getNodeClass() {
      return JSONModuleBuiltins.EncodeBaseString.class;
    }

    @Override
    public List<Class<? extends Node>> getExecutionSignature() {
      // One entry, matching the single Object argument of executeWithoutClinic.
      return Arrays.asList(Node.class);
    }

    @Override
    public List<List<Class<?>>> getNodeSignatures() {
      return Arrays.asList(
        Arrays.asList(
          
        ));
    }

    @Override
    public JSONModuleBuiltins.EncodeBaseString createNode(Object... arguments) {
      // Only an empty argument array creates a node; anything else is an invalid signature.
      if (arguments.length == 0) {
        return create();
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    private static final EncodeBaseStringFactory ENCODE_BASE_STRING_FACTORY_INSTANCE = new EncodeBaseStringFactory();

    static NodeFactory<JSONModuleBuiltins.EncodeBaseString> getInstance() {
      return ENCODE_BASE_STRING_FACTORY_INSTANCE;
    }

    @NeverDefault
    public static JSONModuleBuiltins.EncodeBaseString create() {
      return new EncodeBaseStringNodeGen();
    }

    /**
     * Caches six string helper nodes, all created together on the first TruffleString argument. No
     * helper is inlined here, so state_0_ is used only as this node's own flag.
     */
    @GeneratedBy(JSONModuleBuiltins.EncodeBaseString.class)
    static final class EncodeBaseStringNodeGen extends JSONModuleBuiltins.EncodeBaseString {

      /**
       * Non-zero only after all six helper fields are set. It is tested with != 0 rather than a
       * mask because no other bits share the word.
       */
      @CompilerDirectives.CompilationFinal private int state_0_;
      /**
       * Helper nodes handed to call; each is null until specialization, and the fast path requires
       * every one of them.
       */
      @Node.Child private TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode_;
      @Node.Child private TruffleStringIterator.NextNode nextNode_;
      @Node.Child private TruffleStringBuilder.AppendCodePointNode appendCodePointNode_;
      @Node.Child private TruffleStringBuilder.AppendStringNode appendStringNode_;
      @Node.Child private TruffleString.SubstringNode substringNode_;
      @Node.Child private TruffleStringBuilder.ToStringNode toStringNode_;

      private EncodeBaseStringNodeGen() {
      }

      @Override
      protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
        int state_0 = state_0_;
        // No helper state shares this word, so any non-zero value means specialized.
        if (state_0 != 0 /* is-active call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode) */ && arg0Value instanceof TruffleString) {
          TruffleString arg0Value_ = (TruffleString)((TruffleString) arg0Value);
          TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = this.createCodePointIteratorNode_;
          if (createCodePointIteratorNode__ != null) {
            TruffleStringIterator.NextNode nextNode__ = this.nextNode_;
            if (nextNode__ != null) {
              TruffleStringBuilder.AppendCodePointNode appendCodePointNode__ = this.appendCodePointNode_;
              if (appendCodePointNode__ != null) {
                TruffleStringBuilder.AppendStringNode appendStringNode__ = this.appendStringNode_;
                if (appendStringNode__ != null) {
                  TruffleString.SubstringNode substringNode__ = this.substringNode_;
                  if (substringNode__ != null) {
                    TruffleStringBuilder.ToStringNode toStringNode__ = this.toStringNode_;
                    if (toStringNode__ != null) {
                      return call(arg0Value_, createCodePointIteratorNode__, nextNode__, appendCodePointNode__, appendStringNode__, substringNode__, toStringNode__);
                    }
                  }
                }
              }
            }
          }
        }
        // The flag and helper fields are about to be written, so compiled code that folded them is
        // invalidated first.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value);
      }

      /**
       * Creates, adopts, null-checks and publishes the helpers one at a time in a fixed order,
       * each behind its own fence, and sets the flag last. If any initializer throws, the flag
       * stays 0 and the next call rebuilds the whole set, overwriting helpers already stored.
       */
      private TruffleString executeAndSpecialize(Object arg0Value) {
        int state_0 = state_0_;
        if (arg0Value instanceof TruffleString) {
          TruffleString arg0Value_ = (TruffleString)((TruffleString) arg0Value);
          // Each helper is adopted by insert before it is published, so it has this node as parent
          // from the start.
          TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = (TruffleString.CreateCodePointIteratorNode) this.insert((TruffleString.CreateCodePointIteratorNode.create()));
          Objects.requireNonNull(createCodePointIteratorNode__, "Specialization 'call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
          VarHandle.storeStoreFence();
          this.createCodePointIteratorNode_ = createCodePointIteratorNode__;
          TruffleStringIterator.NextNode nextNode__ = (TruffleStringIterator.NextNode) this.insert((TruffleStringIterator.NextNode.create()));
          Objects.requireNonNull(nextNode__, "Specialization 'call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
          VarHandle.storeStoreFence();
          this.nextNode_ = nextNode__;
          TruffleStringBuilder.AppendCodePointNode appendCodePointNode__ = (TruffleStringBuilder.AppendCodePointNode) this.insert((TruffleStringBuilder.AppendCodePointNode.create()));
          Objects.requireNonNull(appendCodePointNode__, "Specialization 'call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode)' cache 'appendCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
          VarHandle.storeStoreFence();
          this.appendCodePointNode_ = appendCodePointNode__;
          TruffleStringBuilder.AppendStringNode appendStringNode__ = (TruffleStringBuilder.AppendStringNode) this.insert((TruffleStringBuilder.AppendStringNode.create()));
          Objects.requireNonNull(appendStringNode__, "Specialization 'call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
          VarHandle.storeStoreFence();
          this.appendStringNode_ = appendStringNode__;
          TruffleString.SubstringNode substringNode__ = (TruffleString.SubstringNode) this.insert((TruffleString.SubstringNode.create()));
          Objects.requireNonNull(substringNode__, "Specialization 'call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
          VarHandle.storeStoreFence();
          this.substringNode_ = substringNode__;
          TruffleStringBuilder.ToStringNode toStringNode__ = (TruffleStringBuilder.ToStringNode) this.insert((TruffleStringBuilder.ToStringNode.create()));
          Objects.requireNonNull(toStringNode__, "Specialization 'call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
          VarHandle.storeStoreFence();
          this.toStringNode_ = toStringNode__;
          // Setting the flag only after all six stores means a reader that sees it non-zero finds
          // every helper field written.
          state_0 = state_0 | 0b1 /* add-active call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode) */;
          state_0_ = state_0;
          return call(arg0Value_, createCodePointIteratorNode__, nextNode__, appendCodePointNode__, appendStringNode__, substringNode__, toStringNode__);
        }
        // Only a non-TruffleString argument reaches this point; the single null stands for the
        // absent child of that argument.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
      }

      /**
       * UNINITIALIZED while the flag is 0, MONOMORPHIC once the single specialization is active.
       */
      @Override
      public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
          return NodeCost.UNINITIALIZED;
        } else {
          return NodeCost.MONOMORPHIC;
        }
      }
    }
  }

  /**
   * Built like the encoding factory above, with one argument slot and no construction arguments;
   * only the node class differs.
   */
  @GeneratedBy(JSONModuleBuiltins.EncodeBaseStringAscii.class)
  static final class EncodeBaseStringAsciiFactory implements NodeFactory<JSONModuleBuiltins.EncodeBaseStringAscii> {

    private EncodeBaseStringAsciiFactory() {
    }

    @Override
    public Class<JSONModuleBuiltins.EncodeBaseStringAscii> getNodeClass() {
      return JSONModuleBuiltins.EncodeBaseStringAscii.class;
    }

    @Override
    public List<Class<? extends Node>> getExecutionSignature() {
      // One slot, matching the single argument of executeWithoutClinic.
      return Arrays.asList(Node.class);
    }

    @Override
    public List<List<Class<?>>> getNodeSignatures() {
      return Arrays.asList(
        Arrays.asList(
          
        ));
    }

    @Override
    public JSONModuleBuiltins.EncodeBaseStringAscii createNode(Object... arguments) {
      // Rejects any non-empty argument array, because the node has no construction parameters.
      if (arguments.length == 0) {
        return create();
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    private static final EncodeBaseStringAsciiFactory ENCODE_BASE_STRING_ASCII_FACTORY_INSTANCE = new EncodeBaseStringAsciiFactory();

    static NodeFactory<JSONModuleBuiltins.EncodeBaseStringAscii> getInstance() {
      return ENCODE_BASE_STRING_ASCII_FACTORY_INSTANCE;
    }

    @NeverDefault
    public static JSONModuleBuiltins.EncodeBaseStringAscii create() {
      return new EncodeBaseStringAsciiNodeGen();
    }

    /**
     * Same field layout and specialization sequence as EncodeBaseStringNodeGen, but it extends the
     * ASCII variant, so call runs that class's body.
     */
    @GeneratedBy(JSONModuleBuiltins.EncodeBaseStringAscii.class)
    static final class EncodeBaseStringAsciiNodeGen extends JSONModuleBuiltins.EncodeBaseStringAscii {

      @CompilerDirectives.CompilationFinal private int state_0_;
      @Node.Child private TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode_;
      @Node.Child private TruffleStringIterator.NextNode nextNode_;
      @Node.Child private TruffleStringBuilder.AppendCodePointNode appendCodePointNode_;
      @Node.Child private TruffleStringBuilder.AppendStringNode appendStringNode_;
      @Node.Child private TruffleString.SubstringNode substringNode_;
      @Node.Child private TruffleStringBuilder.ToStringNode toStringNode_;

      private EncodeBaseStringAsciiNodeGen() {
      }

      @Override
      protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
        int state_0 = state_0_;
        // Unmasked flag test, as in the other encoder node: no inlined helper shares this word.
        if (state_0 != 0 /* is-active call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode) */ && arg0Value instanceof TruffleString) {
          TruffleString arg0Value_ = (TruffleString)((TruffleString) arg0Value);
          TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = this.createCodePointIteratorNode_;
          if (createCodePointIteratorNode__ != null) {
            TruffleStringIterator.NextNode nextNode__ = this.nextNode_;
            if (nextNode__ != null) {
              TruffleStringBuilder.AppendCodePointNode appendCodePointNode__ = this.appendCodePointNode_;
              if (appendCodePointNode__ != null) {
                TruffleStringBuilder.AppendStringNode appendStringNode__ = this.appendStringNode_;
                if (appendStringNode__ != null) {
                  TruffleString.SubstringNode substringNode__ = this.substringNode_;
                  if (substringNode__ != null) {
                    TruffleStringBuilder.ToStringNode toStringNode__ = this.toStringNode_;
                    if (toStringNode__ != null) {
                      return call(arg0Value_, createCodePointIteratorNode__, nextNode__, appendCodePointNode__, appendStringNode__, substringNode__, toStringNode__);
                    }
                  }
                }
              }
            }
          }
        }
        // Invalidates compiled code before the flag and helper fields change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value);
      }

      /**
       * A failure in any helper initializer leaves state_0_ at 0, so the whole set of six is
       * rebuilt on the next call.
       */
      private TruffleString executeAndSpecialize(Object arg0Value) {
        int state_0 = state_0_;
        if (arg0Value instanceof TruffleString) {
          TruffleString arg0Value_ = (TruffleString)((TruffleString) arg0Value);
          TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = (TruffleString.CreateCodePointIteratorNode) this.insert((TruffleString.CreateCodePointIteratorNode.create()));
          Objects.requireNonNull(createCodePointIteratorNode__, "Specialization 'call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
          VarHandle.storeStoreFence();
          this.createCodePointIteratorNode_ = createCodePointIteratorNode__;
          TruffleStringIterator.NextNode nextNode__ = (TruffleStringIterator.NextNode) this.insert((TruffleStringIterator.NextNode.create()));
          Objects.requireNonNull(nextNode__, "Specialization 'call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
          VarHandle.storeStoreFence();
          this.nextNode_ = nextNode__;
          TruffleStringBuilder.AppendCodePointNode appendCodePointNode__ = (TruffleStringBuilder.AppendCodePointNode) this.insert((TruffleStringBuilder.AppendCodePointNode.create()));
          Objects.requireNonNull(appendCodePointNode__, "Specialization 'call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode)' cache 'appendCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
          VarHandle.storeStoreFence();
          this.appendCodePointNode_ = appendCodePointNode__;
          TruffleStringBuilder.AppendStringNode appendStringNode__ = (TruffleStringBuilder.AppendStringNode) this.insert((TruffleStringBuilder.AppendStringNode.create()));
          Objects.requireNonNull(appendStringNode__, "Specialization 'call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
          VarHandle.storeStoreFence();
          this.appendStringNode_ = appendStringNode__;
          TruffleString.SubstringNode substringNode__ = (TruffleString.SubstringNode) this.insert((TruffleString.SubstringNode.create()));
          Objects.requireNonNull(substringNode__, "Specialization 'call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
          VarHandle.storeStoreFence();
          this.substringNode_ = substringNode__;
          TruffleStringBuilder.ToStringNode toStringNode__ = (TruffleStringBuilder.ToStringNode) this.insert((TruffleStringBuilder.ToStringNode.create()));
          Objects.requireNonNull(toStringNode__, "Specialization 'call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
          VarHandle.storeStoreFence();
          this.toStringNode_ = toStringNode__;
          // Set only after all six helpers are stored and fenced.
          state_0 = state_0 | 0b1 /* add-active call(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, AppendStringNode, SubstringNode, ToStringNode) */;
          state_0_ = state_0;
          return call(arg0Value_, createCodePointIteratorNode__, nextNode__, appendCodePointNode__, appendStringNode__, substringNode__, toStringNode__);
        }
        // Only reached when the argument is not a TruffleString.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
      }

      /**
       * Cost follows the flag alone: 0 gives UNINITIALIZED, anything else MONOMORPHIC.
       */
      @Override
      public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
          return NodeCost.UNINITIALIZED;
        } else {
          return NodeCost.MONOMORPHIC;
        }
      }
    }
  }

  /**
   * Builds the node that creates a scanner object from two arguments. This factory and its node
   * class are public, unlike the three factories above.
   */
  @GeneratedBy(JSONModuleBuiltins.MakeScanner.class)
  public static final class MakeScannerFactory implements NodeFactory<JSONModuleBuiltins.MakeScanner> {

    private MakeScannerFactory() {
    }

    @Override
    public Class<JSONModuleBuiltins.MakeScanner> getNodeClass() {
      return JSONModuleBuiltins.MakeScanner.class;
    }

    @Override
    public List<Class<? extends Node>> getExecutionSignature() {
      // Two slots, matching the two Object parameters of execute.
      return Arrays.asList(Node.class, Node.class);
    }

    @Override
    public List<List<Class<?>>> getNodeSignatures() {
      return Arrays.asList(
        Arrays.asList(
          
        ));
    }

    @Override
    public JSONModuleBuiltins.MakeScanner createNode(Object... arguments) {
      if (arguments.length == 0) {
        return create();
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    private static final MakeScannerFactory MAKE_SCANNER_FACTORY_INSTANCE = new MakeScannerFactory();

    public static NodeFactory<JSONModuleBuiltins.MakeScanner> getInstance() {
      return MAKE_SCANNER_FACTORY_INSTANCE;
    }

    @NeverDefault
    public static JSONModuleBuiltins.MakeScanner create() {
      return new MakeScannerNodeGen();
    }

    /**
     * Its single specialization has no type guards. Any pair of arguments is accepted, so after
     * the first call the fast path depends only on bit 0 and factory_.
     */
    @GeneratedBy(JSONModuleBuiltins.MakeScanner.class)
    public static final class MakeScannerNodeGen extends JSONModuleBuiltins.MakeScanner {

      private static final InlineSupport.StateField STATE_0_MakeScanner_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
      /**
       * Shared strict-coercion helper whose state occupies bits 1 to 6 of state_0_ and whose one
       * child slot is castStrict__field1_. It finds both through this node, passed as the inlining
       * target.
       */
      private static final CoerceToBooleanNode.YesNode INLINED_CAST_STRICT_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, STATE_0_MakeScanner_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStrict__field1_", Node.class)));

      /**
       * Bit 0 marks doNew as active and bits 1 to 6 belong to the inlined coercion helper, so
       * tests of this node's own state mask bit 0.
       */
      @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
      /**
       * Reached only through the ReferenceField handle inside INLINED_CAST_STRICT_, never by name
       * in this class.
       */
      @Node.Child @InlineSupport.UnsafeAccessedField private Node castStrict__field1_;
      @Node.Child private PythonObjectFactory factory_;

      private MakeScannerNodeGen() {
      }

      @Override
      public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
        int state_0 = state_0_;
        if ((state_0 & 0b1) != 0 /* is-active doNew(VirtualFrame, Object, Object, Node, YesNode, PythonObjectFactory) */) {
          PythonObjectFactory factory__ = this.factory_;
          if (factory__ != null) {
            Node inliningTarget__ = (Node) this;
            return doNew(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_CAST_STRICT_, factory__);
          }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value);
      }

      /**
       * Always picks doNew, since there is nothing to check. It returns no result only if factory
       * creation or doNew throws. Its return type is narrowed to PJSONScanner.
       */
      private PJSONScanner executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
        int state_0 = state_0_;
        // The null is replaced at once by this, which serves as inlining target for the coercion
        // helper.
        Node inliningTarget__ = (Node) null;
        inliningTarget__ = (Node) this;
        PythonObjectFactory factory__ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
        Objects.requireNonNull(factory__, "Specialization 'doNew(VirtualFrame, Object, Object, Node, YesNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.factory_ = factory__;
        // The OR preserves whatever bits the coercion helper has set in bits 1 to 6.
        state_0 = state_0 | 0b1 /* add-active doNew(VirtualFrame, Object, Object, Node, YesNode, PythonObjectFactory) */;
        state_0_ = state_0;
        return doNew(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_CAST_STRICT_, factory__);
      }

      /**
       * Bit 0 alone decides the cost; the helper's bits are ignored through the mask.
       */
      @Override
      public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b1) == 0 /* is-not-active doNew(VirtualFrame, Object, Object, Node, YesNode, PythonObjectFactory) */) {
          return NodeCost.UNINITIALIZED;
        } else {
          return NodeCost.MONOMORPHIC;
        }
      }
    }
  }

  /**
   * Factory for the encoder-building node, the only node here that is built with argument-reading
   * children.
   */
  @GeneratedBy(JSONModuleBuiltins.MakeEncoder.class)
  public static final class MakeEncoderFactory implements NodeFactory<JSONModuleBuiltins.MakeEncoder> {

    private MakeEncoderFactory() {
    }

    @Override
    public Class<JSONModuleBuiltins.MakeEncoder> getNodeClass() {
      return JSONModuleBuiltins.MakeEncoder.class;
    }

    @Override
    public List<Class<? extends Node>> getExecutionSignature() {
      // Ten ReadArgumentNode slots; they line up with the fields arguments0_ to arguments9_ and
      // with the ten values doNew receives.
      return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
    }

    @Override
    public List<List<Class<?>>> getNodeSignatures() {
      // A single creation signature taking one ReadArgumentNode array.
      return Arrays.asList(
        Arrays.asList(
          ReadArgumentNode[].class));
    }

    @Override
    public JSONModuleBuiltins.MakeEncoder createNode(Object... arguments) {
      // Accepts exactly one argument that is null or a ReadArgumentNode array, so the cast below
      // cannot fail. Two arguments, or one array of another type, are rejected.
      if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
        return create((ReadArgumentNode[]) arguments[0]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    /**
     * Declared before the field it returns. That is legal, because the static field is set during
     * class initialization, before any call can run.
     */
    public static NodeFactory<JSONModuleBuiltins.MakeEncoder> getInstance() {
      return MAKE_ENCODER_FACTORY_INSTANCE;
    }

    private static final MakeEncoderFactory MAKE_ENCODER_FACTORY_INSTANCE = new MakeEncoderFactory();

    @NeverDefault
    public static JSONModuleBuiltins.MakeEncoder create(ReadArgumentNode[] arguments) {
      return new MakeEncoderNodeGen(arguments);
    }

    /**
     * Reads its own ten arguments through child nodes, then type-checks positions 5 to 9 before
     * building the encoder; positions 0 to 4 pass through untyped.
     */
    @GeneratedBy(JSONModuleBuiltins.MakeEncoder.class)
    public static final class MakeEncoderNodeGen extends JSONModuleBuiltins.MakeEncoder {

      /**
       * Children for argument positions 0 through 9, fixed at construction.
       */
      @Node.Child private ReadArgumentNode arguments0_;
      @Node.Child private ReadArgumentNode arguments1_;
      @Node.Child private ReadArgumentNode arguments2_;
      @Node.Child private ReadArgumentNode arguments3_;
      @Node.Child private ReadArgumentNode arguments4_;
      @Node.Child private ReadArgumentNode arguments5_;
      @Node.Child private ReadArgumentNode arguments6_;
      @Node.Child private ReadArgumentNode arguments7_;
      @Node.Child private ReadArgumentNode arguments8_;
      @Node.Child private ReadArgumentNode arguments9_;

      /**
       * Set to 1 once factory_ exists. No inlined helper shares it, so it is compared with 0
       * directly.
       */
      @CompilerDirectives.CompilationFinal private int state_0_;
      @Node.Child private PythonObjectFactory factory_;

      private MakeEncoderNodeGen(ReadArgumentNode[] arguments) {
        // The incoming array goes through createCasts before any entry is stored. A null array
        // skips that step and leaves every child null.
        ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
        // Each position is taken only if the processed array is long enough. With four entries,
        // children 4 to 9 stay null; entries beyond index 9 are ignored.
        this.arguments0_ = ((ReadArgumentNode) (arguments_ != null && 0 < arguments_.length ? arguments_[0] : null));
        this.arguments1_ = ((ReadArgumentNode) (arguments_ != null && 1 < arguments_.length ? arguments_[1] : null));
        this.arguments2_ = ((ReadArgumentNode) (arguments_ != null && 2 < arguments_.length ? arguments_[2] : null));
        this.arguments3_ = ((ReadArgumentNode) (arguments_ != null && 3 < arguments_.length ? arguments_[3] : null));
        this.arguments4_ = ((ReadArgumentNode) (arguments_ != null && 4 < arguments_.length ? arguments_[4] : null));
        this.arguments5_ = ((ReadArgumentNode) (arguments_ != null && 5 < arguments_.length ? arguments_[5] : null));
        this.arguments6_ = ((ReadArgumentNode) (arguments_ != null && 6 < arguments_.length ? arguments_[6] : null));
        this.arguments7_ = ((ReadArgumentNode) (arguments_ != null && 7 < arguments_.length ? arguments_[7] : null));
        this.arguments8_ = ((ReadArgumentNode) (arguments_ != null && 8 < arguments_.length ? arguments_[8] : null));
        this.arguments9_ = ((ReadArgumentNode) (arguments_ != null && 9 < arguments_.length ? arguments_[9] : null));
      }

      @Override
      public Object execute(VirtualFrame frameValue) {
        int state_0 = state_0_;
        Object arguments0Value_ = this.arguments0_.execute(frameValue);
        Object arguments1Value_ = this.arguments1_.execute(frameValue);
        Object arguments2Value_ = this.arguments2_.execute(frameValue);
        Object arguments3Value_ = this.arguments3_.execute(frameValue);
        Object arguments4Value_ = this.arguments4_.execute(frameValue);
        Object arguments5Value_ = this.arguments5_.execute(frameValue);
        Object arguments6Value_ = this.arguments6_.execute(frameValue);
        Object arguments7Value_ = this.arguments7_.execute(frameValue);
        Object arguments8Value_ = this.arguments8_.execute(frameValue);
        Object arguments9Value_ = this.arguments9_.execute(frameValue);
        // Positions 5 and 6 must be TruffleStrings and 7 to 9 boxed Booleans. For example, a
        // java.lang.String at position 5 fails here and then raises
        // UnsupportedSpecializationException in executeAndSpecialize.
        if (state_0 != 0 /* is-active doNew(Object, Object, Object, Object, Object, TruffleString, TruffleString, boolean, boolean, boolean, PythonObjectFactory) */ && arguments5Value_ instanceof TruffleString) {
          TruffleString arguments5Value__ = (TruffleString)((TruffleString) arguments5Value_);
          if (arguments6Value_ instanceof TruffleString) {
            TruffleString arguments6Value__ = (TruffleString)((TruffleString) arguments6Value_);
            if (arguments7Value_ instanceof Boolean) {
              boolean arguments7Value__ = (boolean)((boolean) arguments7Value_);
              if (arguments8Value_ instanceof Boolean) {
                boolean arguments8Value__ = (boolean)((boolean) arguments8Value_);
                if (arguments9Value_ instanceof Boolean) {
                  boolean arguments9Value__ = (boolean)((boolean) arguments9Value_);
                  PythonObjectFactory factory__ = this.factory_;
                  if (factory__ != null) {
                    return doNew(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value__, arguments6Value__, arguments7Value__, arguments8Value__, arguments9Value__, factory__);
                  }
                }
              }
            }
          }
        }
        // The flag and factory are about to change, so compiled code that folded them is
        // invalidated first.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_);
      }

      /**
       * Repeats the five type checks, then creates the factory and sets the flag before calling
       * doNew. Its return type is narrowed to PJSONEncoder.
       */
      private PJSONEncoder executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value) {
        int state_0 = state_0_;
        if (arguments5Value instanceof TruffleString) {
          TruffleString arguments5Value_ = (TruffleString)((TruffleString) arguments5Value);
          if (arguments6Value instanceof TruffleString) {
            TruffleString arguments6Value_ = (TruffleString)((TruffleString) arguments6Value);
            if (arguments7Value instanceof Boolean) {
              boolean arguments7Value_ = (boolean)((boolean) arguments7Value);
              if (arguments8Value instanceof Boolean) {
                boolean arguments8Value_ = (boolean)((boolean) arguments8Value);
                if (arguments9Value instanceof Boolean) {
                  boolean arguments9Value_ = (boolean)((boolean) arguments9Value);
                  // Adopted as a child before being fenced and published in factory_.
                  PythonObjectFactory factory__ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                  Objects.requireNonNull(factory__, "Specialization 'doNew(Object, Object, Object, Object, Object, TruffleString, TruffleString, boolean, boolean, boolean, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                  VarHandle.storeStoreFence();
                  this.factory_ = factory__;
                  // Set only after factory_ is stored, so a set flag implies the factory exists.
                  state_0 = state_0 | 0b1 /* add-active doNew(Object, Object, Object, Object, Object, TruffleString, TruffleString, boolean, boolean, boolean, PythonObjectFactory) */;
                  state_0_ = state_0;
                  return doNew(arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, factory__);
                }
              }
            }
          }
        }
        // Unlike the other nodes, the exception lists the real child nodes, so each rejected value
        // can be tied to the reader that produced it.
        throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_, this.arguments6_, this.arguments7_, this.arguments8_, this.arguments9_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value);
      }

      /**
       * UNINITIALIZED while the flag is 0, MONOMORPHIC after the first successful call.
       */
      @Override
      public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
          return NodeCost.UNINITIALIZED;
        } else {
          return NodeCost.MONOMORPHIC;
        }
      }
    }
  }
}
