/*
 * Derives list item keys from payload hash codes only, and null payloads become 0.
 */
package com.hm.common.widget.picker

val keyHash: (Int, SearchPathNode) -> Any = { index, node -> node.payload?.hashCode() ?: 0 }
