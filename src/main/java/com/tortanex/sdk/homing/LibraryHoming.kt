/*
 * Implements ILibrary by returning a LibraryBean built from the same three fixed strings on every
 * call.
 */
package com.tortanex.sdk.homing

import com.tortanex.sdk.base.bean.LibraryBean
import com.tortanex.sdk.base.library.ILibrary

class LibraryHoming : ILibrary {
    override fun getLibrary(): LibraryBean {
        return LibraryBean("com.tortanex.homing", "homingsdk", "1.0.0")
    }
}
