package com.alipay.deviceid.module.support;

/**
 * The common parent of the contract DSL scopes (ContractBuilder, ContractDslScope); it declares nothing.
 */
public interface ContractBase {
}
