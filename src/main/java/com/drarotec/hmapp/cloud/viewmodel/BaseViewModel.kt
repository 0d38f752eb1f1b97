package com.drarotec.hmapp.cloud.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.drarotec.hmapp.App
import unnamed.UserDbHelper

/**
 * Shared base that exposes the ear id, the ear name and a loading flag as Compose state.
 */
abstract class BaseViewModel : ViewModel() {

    private val _earId = mutableStateOf("")
    var earId: String
        get() = _earId.value
        set(value) {
            _earId.value = value
        }


    private val _earName = mutableStateOf("")
    var earName: String
        get() = _earName.value
        set(value) {
            _earName.value = value
        }

    /**
     * 加载中状态
     */
    private val _loading = mutableStateOf(false)
    var loading: Boolean
        get() = _loading.value
        @JvmName("setLoadingValue")
        set(value) {
            _loading.value = value
        }

    fun setLoading(value: Boolean) {
        loading = value
    }

    /**
     * The ear id and name under the names some screens read them by.
     */
    val earId3: String
        @JvmName("earId3") get() = earId

    fun getEarId3(): String = earId

    fun getEarName3(): String = earName

    /**
     * Values come from UserDbHelper once at construction; assign the properties to pick up later
     * changes.
     */
    init {
        earId = UserDbHelper.get(App.appContext).earId
        earName = UserDbHelper.get(App.appContext).earName
    }

}
