/*
 * Implementers report their library's group, name and version as one LibraryBean.
 */
package com.tortanex.sdk.base.library

import com.tortanex.sdk.base.bean.LibraryBean

interface ILibrary {

    fun getLibrary(): LibraryBean
}
