package com.hm.common.widget.picker

/** Whether a picker keeps one choice or many. */
enum class SelectionMode { SINGLE, MULTI }
