/*
 * Reports this library's fixed package, name and version as a LibraryBean for ILibrary callers.
 */
package com.tortanex.sdk.base

import com.tortanex.sdk.base.bean.LibraryBean
import com.tortanex.sdk.base.library.ILibrary

class LibraryBase: ILibrary {
    override fun getLibrary(): LibraryBean {
        return LibraryBean("com.tortanex.homing", "basesdk", "1.0.0")
    }
}
