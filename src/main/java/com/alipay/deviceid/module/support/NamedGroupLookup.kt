package com.alipay.deviceid.module.support

import kotlin.SinceKotlin

/**
 * Returns the group with the given [name].
 *
 * @throws UnsupportedOperationException if the platform does not support retrieving groups by name.
 */
@SinceKotlin("1.2")
public fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? {
    // Name lookup works only on NamedGroupsImpl. Any other collection throws instead of returning
    // null.
    val namedGroups = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    // A null result comes from get, for a name without a group.
    return namedGroups.get(name)
}
