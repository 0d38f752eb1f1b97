/*
 * Supplies the ILibrary description of this record SDK as a LibraryBean built from three fixed
 * strings.
 */
package com.tortanex.sdk.record

import com.tortanex.sdk.base.bean.LibraryBean
import com.tortanex.sdk.base.library.ILibrary

class LibraryRecord : ILibrary {
    override fun getLibrary(): LibraryBean {
        return LibraryBean("com.tortanex.homing", "recordsdk", "1.0.0")
    }
}
