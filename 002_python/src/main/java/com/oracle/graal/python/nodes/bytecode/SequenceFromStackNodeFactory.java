/*
 * Supplies concrete ListFromStackNode and TupleFromStackNode classes. Each passes the length given
 * to create to its superclass. Its execute hands the frame, cast to VirtualFrame, together with
 * stackbase and stackTop, to the inherited doIt and returns that SequenceStorage unchanged.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.runtime.sequence.storage.SequenceStorage;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(SequenceFromStackNode.class)
final class SequenceFromStackNodeFactory {

    @GeneratedBy(SequenceFromStackNode.ListFromStackNode.class)
    public static final class ListFromStackNodeGen extends SequenceFromStackNode.ListFromStackNode {

        private ListFromStackNodeGen(int length) {
            super(length);
        }

        @Override
        public SequenceStorage execute(Frame frame, int stackbase, int stackTop) {
            // The cast requires callers to pass a VirtualFrame; any other Frame fails with
            // ClassCastException.
            return doIt((VirtualFrame) frame, stackbase, stackTop);
        }

        @Override
        public NodeCost getCost() {
            // Always MONOMORPHIC, since execute has a single path.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static SequenceFromStackNode.ListFromStackNode create(int length) {
            return new ListFromStackNodeGen(length);
        }
    }

    @GeneratedBy(SequenceFromStackNode.TupleFromStackNode.class)
    public static final class TupleFromStackNodeGen extends SequenceFromStackNode.TupleFromStackNode {

        private TupleFromStackNodeGen(int length) {
            super(length);
        }

        @Override
        public SequenceStorage execute(Frame frame, int stackbase, int stackTop) {
            return doIt((VirtualFrame) frame, stackbase, stackTop);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static SequenceFromStackNode.TupleFromStackNode create(int length) {
            return new TupleFromStackNodeGen(length);
        }
    }
}
