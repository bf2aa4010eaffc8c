/*
 * Holds two values that are set once in the constructor and read through getters; the final fields
 * keep both references from changing after construction.
 */
package com.dalnonex.chirpmail.util.tuple;

/**
 * Immutable pair; ThreeTuple and FourTuple extend it with further values.
 */
public class TwoTuple<A, B> {

    private final A first;

    private final B second;

    public TwoTuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

}
