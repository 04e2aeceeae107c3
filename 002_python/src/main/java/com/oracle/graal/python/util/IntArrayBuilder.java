/*
 * A growable int list that supports only appending, reading by index and copying out; it doubles
 * its capacity when full, and toArray returns an exact-size copy.
 */
package com.oracle.graal.python.util;

import com.oracle.truffle.api.CompilerDirectives;

public final class IntArrayBuilder {

    private int[] data;
    private int size;

    public IntArrayBuilder() {
        // Starts with room for eight values before the first growth.
        this(8);
    }

    public IntArrayBuilder(int initialCapacity) {
        // A capacity of 0 is allowed, because add grows from max(size, 1).
        data = new int[initialCapacity];
    }

    public void add(int item) {
        if (size == data.length) {
            try {
                // The capacity doubles, for example from 8 to 16; an empty array grows to 2, and a
                // product that overflows int is reported as OutOfMemoryError.
                data = arrayCopyOf(data, PythonUtils.multiplyExact(Math.max(size, 1), 2));
            } catch (OverflowException e) {
                CompilerDirectives.transferToInterpreter();
                throw new OutOfMemoryError();
            }
        }
        data[size++] = item;
    }

    public int get(int index) {
        assert index >= 0 && index < size;
        return data[index];
    }

    public int[] toArray() {
        // Returns a new array of exactly size elements, so later adds do not affect it.
        return arrayCopyOf(data, size);
    }

    public int size() {
        return size;
    }

    private static int[] arrayCopyOf(int[] original, int newSize) {
        int[] newData = new int[newSize];
        // Copies the shorter of the two lengths, so the helper works both when the array grows and
        // when it shrinks.
        PythonUtils.arraycopy(original, 0, newData, 0, Math.min(newSize, original.length));
        return newData;
    }
}
