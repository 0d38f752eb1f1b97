/*
 * Reports this module's identity through ILibrary as a LibraryBean built from three fixed strings.
 */
package com.tortanex.sdk.jsbridge

import com.tortanex.sdk.base.bean.LibraryBean
import com.tortanex.sdk.base.library.ILibrary

object LibraryJsBridge :ILibrary {
    override fun getLibrary(): LibraryBean {
        return LibraryBean(
            "com.tortanex.homing",
            "jsbridgesdk",
            "1.0.0"
        )
    }
}
