package com.alipay.deviceid.module.support;

/**
 * A Function5 is a function that takes 5 arguments, with returning a single result.
 * @param <R> the result type
 * @param <P1> the type of the first param
 * @param <P2> the type of the second param
 * @param <P3> the type of the third param
 * @param <P4> the type fo the fourth param
 * @param <P5> the type of the fifth param
 */
public interface Function5<P1, P2, P3, P4, P5, R> extends kotlin.Function<R> {
    /**
     * Takes exactly five arguments. Their order matches the type parameters P1 through P5.
     */
    public R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);
}
