/*
 * Guava Network extended with mutators that add and remove nodes and edges. Each mutator returns a
 * boolean that callers may ignore, and addEdge accepts either two nodes or an EndpointPair.
 */
package com.alipay.deviceid.module.support;

import com.google.common.annotations.Beta;
import com.google.common.graph.EndpointPair;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

@Beta
public interface MutableNetworkGraph<N, E> extends com.google.common.graph.Network<N, E> {

    @CanIgnoreReturnValue
    boolean addNode(N node);

    @CanIgnoreReturnValue
    boolean addEdge(N nodeU, N nodeV, E edge);

    @CanIgnoreReturnValue
    boolean addEdge(EndpointPair<N> endpoints, E edge);

    @CanIgnoreReturnValue
    boolean removeNode(N node);

    @CanIgnoreReturnValue
    boolean removeEdge(E edge);
}
