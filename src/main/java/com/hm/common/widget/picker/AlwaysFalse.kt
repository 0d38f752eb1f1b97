/*
 * Predicate that rejects every search path node, whatever its contents.
 */
package com.hm.common.widget.picker

internal val alwaysFalse: (SearchPathNode) -> Boolean = { false }
