package com.drarotec.hmapp.cloud.view.scene

/** Default no-op selection callback for a customer item. */
internal object EmptyValueChanged : Function1<String, Unit> {
    /**
     * The id is ignored, so a tap changes no selection.
     */
    override fun invoke(p: String) {
    }
}
