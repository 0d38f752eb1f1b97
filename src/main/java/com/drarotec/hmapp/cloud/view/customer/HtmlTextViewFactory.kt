/*
 * Builds a selectable TextView for a Context, for any caller that needs a view factory function.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Context
import android.widget.TextView

object HtmlTextViewFactory : Function1<Context, TextView> {
    override fun invoke(ctx: Context): TextView {
        return TextView(ctx).apply {
            setTextIsSelectable(true)
        }
    }
}
