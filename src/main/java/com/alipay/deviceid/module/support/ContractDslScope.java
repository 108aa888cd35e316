/*
 * Empty interface that extends ContractBase and is annotated as part of Kotlin's experimental
 * contracts DSL.
 */
package com.alipay.deviceid.module.support;

import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.internal.ContractsDsl;

@SinceKotlin(
    version = "1.3"
)
@ExperimentalContracts
@ContractsDsl
public interface ContractDslScope extends ContractBase {
}
