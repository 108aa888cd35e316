/*
 * Marker interface extending ContractBase, tagged as part of Kotlin's experimental contracts DSL
 * since 1.3.
 */
package com.alipay.deviceid.module.support;

import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.internal.ContractsDsl;

@SinceKotlin(version = "1.3")
@ContractsDsl
@ExperimentalContracts
public abstract interface ContractBuilder extends ContractBase
{
}
