/*
 * Immutable four-value tuple: ThreeTuple keeps the first three values, and this class adds a
 * fourth, read with getFourth.
 */
package com.dalnonex.chirpmail.util.tuple;

/**
 * Extends ThreeTuple, so it can be passed anywhere its first three values are expected.
 */
public class FourTuple<A, B, C, D> extends ThreeTuple<A, B, C> {

    private final D fourth;

    public FourTuple(A first, B second, C third, D fourth) {
        super(first, second, third);
        this.fourth = fourth;
    }

    public D getFourth() {
        return fourth;
    }

}
