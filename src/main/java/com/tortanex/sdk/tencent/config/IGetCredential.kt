package com.tortanex.sdk.tencent.config

import android.content.Context
import rx.Observable

interface IGetCredential {
    /**
     * Obtains the credential for the given Context, as an Observable of the credential JSON.
     */
    fun getCredential(context: Context): Observable<String>
}
