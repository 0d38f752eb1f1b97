/* Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library, not served by a registry): only the members the app calls. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
