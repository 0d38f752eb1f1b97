package com.hm.common.widget.picker

/** Whether a tree picker keeps one leaf or many. */
enum class SelectionTreeMode { SINGLE, MULTI }
