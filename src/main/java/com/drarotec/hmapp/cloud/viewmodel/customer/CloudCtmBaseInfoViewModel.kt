package com.drarotec.hmapp.cloud.viewmodel.customer

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.customer.CloudCustomerDetailBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.view.pay.getRealPathFromUri
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * The customer header of the profile: name, avatar, real-name state, tags and the call button.
 */
class CloudCtmBaseInfoViewModel(
    private val repository: CustomerRepository = CustomerRepository(),
) : ViewModel() {
    var customerId: String? = null

    var detailBean by mutableStateOf<CloudCustomerDetailBean?>(null)
        private set

    fun getDetail() {
        viewModelScope.launch { loadDetail() }
    }

    private suspend fun loadDetail() {
        val map = HashMap<String, Any?>()
        map["ReqData.Id"] = customerId ?: ""
        repository.getCustomerDetail(map).onSuccess { detailBean = it }
    }

    /** Reloads the detail for the current decoded number, then calls onReady when there is one. */
    fun fetchCallableMobile(onReady: () -> Unit) {
        viewModelScope.launch {
            loadDetail()
            if (!detailBean?.ctmMobileDecode.isNullOrEmpty()) onReady()
        }
    }

    suspend fun getRealPathFromUri(context: Context, uri: String): String? =
        getRealPathFromUri(context, Uri.parse(uri), arrayOf(MediaStore.Images.Media.DATA))

    /** Uploads the picture as the customer's head image and saves it on the customer. */
    fun uploadSingleFile(file: File) {
        if (!file.exists()) return
        viewModelScope.launch {
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaType()))
            val uploaded = repository.uploadFile(listOf(part)).getOrNull() ?: return@launch
            val map = HashMap<String, Any?>()
            map["h_Id"] = detailBean?.hId ?: customerId
            map["s_HeadImage"] = uploaded.relativeFilePath
            map["modifyColumnList"] = listOf("s_HeadImage")
            val body = HashMap<String, Any?>()
            body["reqData"] = map
            if (repository.saveCustomerInfo(body).isSuccess) loadDetail()
        }
    }
}
