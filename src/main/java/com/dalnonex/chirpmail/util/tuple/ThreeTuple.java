/*
 * Extends TwoTuple with a final third value, set once by the constructor and read through
 * getThird.
 */
package com.dalnonex.chirpmail.util.tuple;

public class ThreeTuple<A, B, C> extends TwoTuple<A, B> {

    private final C third;

    public ThreeTuple(A first, B second, C third) {
        super(first, second);
        this.third = third;
    }

    public C getThird() {
        return third;
    }

}
