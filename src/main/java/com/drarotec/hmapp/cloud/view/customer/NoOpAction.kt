package com.drarotec.hmapp.cloud.view.customer

/**
 * A shared callback that does nothing.
 */
internal val NoOpAction: () -> Unit = {}
