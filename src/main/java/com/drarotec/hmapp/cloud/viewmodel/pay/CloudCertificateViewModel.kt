/*
 * Keeps the list of certificate images for one pid id and syncs it with the server. Uploads go
 * either through a MinIO forwarding gateway or through a plain upload endpoint, and each returned
 * path is appended to the observable list as an entry without an hId. Those entries are then
 * saved, and the list is reloaded from the server. When the stored MinIO config has isMinio set, a
 * load first fetches browse links for the image paths. The pid id must be set first, because every
 * save and load request sends it.
 */
package com.drarotec.hmapp.cloud.viewmodel.pay

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.pay.CloudCerttificateBean
import com.drarotec.hmapp.cloud.repository.PayRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.AppEvents
import unnamed.JsonUtils
import unnamed.LogUtil
import unnamed.SpUtils
import java.io.File

/**
 * The repository comes in through the constructor, with a new PayRepository as the default.
 */
class CloudCertificateViewModel(
    private val repository: PayRepository = PayRepository()
) : BaseViewModel() {

    /**
     * Sent as pid_Id by load and add; it stays empty until setPidId is called.
     */
    private val pidId = mutableStateOf("")

    //凭证列表
    private val certificates = mutableStateListOf<CloudCerttificateBean>()
    /**
     * Filled once in init and read by loadPidnoCertificate; uploadFileMinio reads storage again
     * instead.
     */
    private val minioConfig = mutableStateOf<HmcMinioConfigRes?>(null)

    /**
     * Parses the JSON saved under minioConfigInfo; whatever JsonUtils returns, null included,
     * becomes the cached config.
     */
    init {
        setMinioConfig(
            JsonUtils.fromJson(
                SpUtils.getString(App.appContext, "minioConfigInfo"),
                HmcMinioConfigRes::class.java
            )
        )
    }

    private fun getMinioConfig(): HmcMinioConfigRes? {
        return minioConfig.value
    }

    private fun setMinioConfig(res: HmcMinioConfigRes?) {
        minioConfig.value = res
    }

    /**
     * Counts successful single-file uploads so that a batch is saved only once; nothing in this
     * class resets it, so callers set it before each batch.
     */
    private val uploadCount = mutableIntStateOf(0)

    fun getUploadCount(): Int {
        return uploadCount.intValue
    }

    fun setUploadCount(count: Int) {
        uploadCount.intValue = count
    }

    /**
     * Returns the live state list, so UI reading it recomposes on add, clear and addAll.
     */
    fun getCertificates(): SnapshotStateList<CloudCerttificateBean> {
        return certificates
    }

    fun getPidId(): String {
        return pidId.value
    }

    fun setPidId(id: String) {
        pidId.value = id
    }

    /**
     * 带表单的上传文件
     */
    fun uploadFileMinio(
        files: List<File>,
        context: Context
    ) {
        // Each existing file adds four parts; a file that does not exist is skipped without
        // notice.
        val parts = mutableListOf<MultipartBody.Part>()
        files.forEach { file ->
            val datafile = File(file.path)
            if (datafile.exists()) {
                // Takes the text after the last dot, so "a.b.png" gives "png"; a name with no dot
                // falls back to "jpg".
                val suffix = datafile.name.split(Regex("\\.")).let { if (it.size > 1) it.last() else "jpg" }
                val requestBody = datafile.asRequestBody("image/*".toMediaType())
                parts.add(
                    MultipartBody.Part.createFormData(
                        "fileupload",
                        datafile.name,
                        requestBody
                    )
                )
                // The same request body is also sent under a second field name, "file".
                parts.add(
                    MultipartBody.Part.createFormData(
                        "file",
                        datafile.name,
                        requestBody
                    )
                )
                parts.add(MultipartBody.Part.createFormData("suffix", suffix))
                parts.add(MultipartBody.Part.createFormData("type", "2"))
            }
        }
        // If no config can be parsed, this returns before the coroutine starts, so nothing is
        // uploaded.
        val minioConfigRes =
            JsonUtils.fromJson(
                SpUtils.getString(context, "minioConfigInfo"),
                HmcMinioConfigRes::class.java
            ) ?: return
        // isOuterNetwork picks the outer gateway URL, otherwise the inner one.
        val headBaseUrl =
            if (minioConfigRes.isOuterNetwork) minioConfigRes.hmcMinIOApiOuterUrl else minioConfigRes.hmcMinIOApiInnerUrl
        viewModelScope.launch {
            // mapValues turns every value into a string, so the isOuterNetwork flag is sent as
            // "true" or "false".
            val headBaseUrlBody = mapOf(
                "minIODeployUrl" to (minioConfigRes.minIODeployUrl ?: ""),
                "minIOAccessKey" to (minioConfigRes.minIOAccessKey ?: ""),
                "minIOSecretKey" to (minioConfigRes.minIOSecretKey ?: ""),
                "IsOuterNetwork" to minioConfigRes.isOuterNetwork,
                "HmcMinIOApiOuterUrl" to minioConfigRes.hmcMinIOApiOuterUrl
            ).mapValues { it.value.toString() }
            setLoading(true)
            val result = repository.uploadFileMinio(
                "$headBaseUrl/StorageForward/Upload",
                headBaseUrlBody,
                parts
            )
            setLoading(false)
            // The block runs only when the result is a success; the list is read again through
            // getOrNull.
            result.map {
                val uploadResList = result.getOrNull() ?: emptyList()
                if (uploadResList.isNotEmpty()) {
                    uploadResList.forEach {
                        // New entries have a null hId, which is what lets addPidnoCertificate pick
                        // them up.
                        certificates.add(
                            CloudCerttificateBean(
                                null,
                                null,
                                it.compressionName ?: "",
                                it.fileName ?: "",
                                null,
                                null,
                                null
                            )
                        )
                    }
                    // One save per batch, and only if the gateway returned at least one file.
                    addPidnoCertificate()
                }
            }
        }
    }

    //单文件上传
    fun submitSingleFile(file: File, selectPicture: SnapshotStateList<LocalMedia>) {
        val suffix = file.name.split(Regex("\\.")).let { if (it.size > 1) it.last() else "jpg" }
        val partList = mutableListOf<MultipartBody.Part>()
        // addFormPart drops null or blank values.
        partList.addFormPart("suffix", suffix)
        partList.addFormPart("type", "0")
        val requestBody = file.asRequestBody("image/*".toMediaType())
        partList.add(MultipartBody.Part.createFormData("file", file.name, requestBody))
        viewModelScope.launch {
            setLoading(true)
            val result = repository.uploadFile(partList)
            setLoading(false)
            result.map {
                // Only successes reach here; with three pictures selected, the save starts when
                // the count reaches three.
                setUploadCount(getUploadCount() + 1)
                val uploadRes = result.getOrNull()
                if (uploadRes != null) {
                    certificates.add(
                        CloudCerttificateBean(
                            null,
                            null,
                            uploadRes.relativeThumbnailPath,
                            uploadRes.relativeFilePath,
                            null, null, null
                        )
                    )
                    if (getUploadCount() == selectPicture.size) {
                        addPidnoCertificate()
                    }
                }
            }
        }
    }

    /**
     * Adds a plain text form part, skipping it when the value is null or blank.
     */
    private fun MutableList<MultipartBody.Part>.addFormPart(name: String, value: String?) {
        if (!value.isNullOrBlank()) {
            this.add(MultipartBody.Part.createFormData(name, value))
        }
    }

    /**
     * FileNames：文件名称
     * IsOuterNetwork：true-外网，false-内网
     * HmcMinIOApiOuterUrl：外网former网关地址
     */
    private suspend fun getBrowerUrl(
        minioConfigRes: HmcMinioConfigRes,
        fileNames: List<String>
    ): Map<String, String>? {
        // Sends the image paths plus the same MinIO credentials used for uploads; missing strings
        // become "".
        val postBody = HashMap<String, Any>()
        postBody["FileNames"] = fileNames
        postBody["MinIODeployUrl"] = minioConfigRes.minIODeployUrl ?: ""
        postBody["MinIOAccessKey"] = minioConfigRes.minIOAccessKey ?: ""
        postBody["MinIOSecretKey"] = minioConfigRes.minIOSecretKey ?: ""
        postBody["IsOuterNetwork"] = minioConfigRes.isOuterNetwork
        postBody["HmcMinIOApiOuterUrl"] = minioConfigRes.hmcMinIOApiOuterUrl ?: ""
        val baseUrl =
            if (minioConfigRes.isOuterNetwork) minioConfigRes.hmcMinIOApiOuterUrl else minioConfigRes.hmcMinIOApiInnerUrl
        // This runs inside the caller's coroutine, so the loading flag covers only this request.
        setLoading(true)
        val urlMap = repository.getBrowerUrl(
            "$baseUrl/StorageForward/GetBrowerUrl",
            postBody
        )
        setLoading(false)
        // Returns null on failure; loadPidnoCertificate then uses an empty map, and every link
        // ends up null.
        return urlMap.getOrNull()
    }

    //查询凭证
    fun loadPidnoCertificate() {
        //查询凭证
        val map = HashMap<String, Any?>()
        map["pid_Id"] = getPidId()
        viewModelScope.launch {
            // On failure the coroutine stops and the current list is kept; a null success counts
            // as an empty list.
            val certificateList =
                repository.getPidnoCertificate(map).getOrElse { return@launch } ?: emptyList()
            //开启minIO时先获取图片访问链接
            if (getMinioConfig() != null && getMinioConfig()!!.isMinio) {
                val urlList =
                    certificateList.map { it.pidImgUrl ?: "" }
                // No entries means no paths to look up, so the gateway call is skipped.
                if (urlList.isEmpty()) {
                    certificates.clear()
                    certificates.addAll(certificateList)
                } else {
                    val magBrower =
                        getBrowerUrl(getMinioConfig()!!, urlList)
                            ?: emptyMap()
                    certificateList.forEach {
                        // The link is looked up by the stored path; a path the gateway did not
                        // return leaves the link null.
                        it.pidImgUrlLink = magBrower[it.pidImgUrl ?: ""]
                    }
                    // Clearing before addAll replaces the list with the server's copy, including
                    // the hIds just saved.
                    certificates.clear()
                    certificates.addAll(certificateList)
                }
            } else {
                certificates.clear()
                certificates.addAll(certificateList)
            }
        }
    }

    /**
     * 添加电子凭据
     */
    fun addPidnoCertificate() {
        val map = HashMap<String, Any?>()
        map["pid_Id"] = getPidId()
        val list = ArrayList<CloudCerttificateBean>()
        // Only entries whose hId is null or empty are sent; loaded entries with an hId are
        // excluded.
        certificates.forEach {
            if (TextUtils.isEmpty(it.hId)) {
                list.add(it)
            }
        }
        map["items"] = list.toList()
        viewModelScope.launch {
            setLoading(true)
            val flag = repository.addPidnoCertificate(map).getOrNull()
            setLoading(false)
            // Only an explicit true counts as success; null or false makes no event and no reload.
            if (flag == true) {
                LogUtil.log("上传成功")
                // Emits the app-wide refresh event first, then reloads the list from the server.
                AppEvents.refresh.emit(true)
                loadPidnoCertificate()
            }
        }
    }

    /**
     * 删除电子凭据
     */
    fun deletePidnoCertificate(hId: String) {
        val map = HashMap<String, Any?>()
        // The API takes a list of ids, but this method always sends exactly one.
        map["ids"] = listOf(hId)
        viewModelScope.launch {
            setLoading(true)
            val flag = repository.deletePidnoCertificate(map).getOrNull()
            setLoading(false)
            if (flag == true) {
                AppEvents.refresh.emit(true)
                loadPidnoCertificate()
            }
        }
    }
}
