/*
 * Runs a multipart upload of an audio item's part files on a six-thread pool. Each part is queued
 * through uploadItemPartAsync into uploadItemPart, which first starts the upload session through
 * initPartFile if the shared isUploadInit flag is still false. initPartFile stores uploadId and
 * cosPath on the item. Each uploaded part gets its eTag written back onto the item, which is then
 * persisted and reported as progress. finishUploadParts waits for the queued futures and retries
 * parts that have no eTag. It then completes the upload with the part-to-eTag map, or reports
 * failure through the callback.
 */
package com.tortanex.sdk.record.service.file

import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.bean.HMFlashItemPart
import com.tortanex.sdk.base.bean.SdkType
import com.tortanex.sdk.base.bean.UploadException
import com.tortanex.sdk.base.constant.LogConstantEvent
import com.tortanex.sdk.base.manager.BaseSDKManager
import com.tortanex.sdk.base.manager.HomingTokenManager
import com.tortanex.sdk.base.manager.TencentLogManager
import com.tortanex.sdk.base.record.UploadStatus
import com.tortanex.sdk.base.repository.RecordRepository
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.record.constant.Constant
import com.tortanex.sdk.record.util.AudioUtils
import com.tortanex.sdk.tencent.TencentPartsManager
import com.tortanex.sdk.tencent.callback.UploadCallback
import com.tortanex.sdk.tencent.manager.CosPathManager
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class AudioPartFileUploadHelper {
  /**
   * Until setUploadCallback is called, progress, completion and failure are silently skipped.
   */
  private var uploadCallback: UploadCallback? = null
  /**
   * Set true only by a successful initPartFile and never reset here, so it stays true for later
   * items handled by the same helper.
   */
  var isUploadInit: Boolean = false
  /**
   * Holds the part-upload futures until finishUploadParts drains and clears them; the retries it
   * queues afterwards are added here as well.
   */
  private val futureList = ArrayList<Future<*>>()
  /**
   * While finishUploadParts waits, it occupies one of these six threads itself.
   */
  private val uploadExecutor: ExecutorService = Executors.newScheduledThreadPool(6)

  /**
   * 准备好当前需要上传的part
   */
  fun finishUploadParts(flashItem: HMFlashItem) {
    // Runs on the pool so the caller is not blocked while parts finish.
    uploadExecutor.submit {
      kotlin.run {
        LogX.d("uploadParts finishUploadParts() --1 size:${futureList.size}")
        futureList.forEachIndexed { index, future ->
          run {
            LogX.d("cwh_log1 uploadParts future index:${index}")
            LogX.d("cwh_log1 uploadParts future future.isCancelled${future.isCancelled}")
            LogX.d("cwh_log1 uploadParts future future.isDone${future.isDone}")
            // Futures that are already finished are skipped; the others are awaited with no
            // timeout, and their exceptions are only printed.
            if (future.isDone || future.isCancelled) {
            } else {
              try {
                future.get()
              } catch (e: Exception) {
                e.printStackTrace()
              }
            }
          }
        }
        LogX.d("uploadParts finishUploadParts() --2 size:${futureList.size}")
        // Cleared so the wait loop below sees only the retry futures.
        futureList.clear()

        // Each part whose eTag is still null or empty is queued again, once.
        if (!isAllPartUploaded(flashItem)) {
          flashItem.partList?.forEach {
            if (it.eTag.isNullOrEmpty()) {
              uploadItemPartAsync(flashItem, it)
            }
          }
        }
        // Each retry is awaited for up to 30 seconds; a timeout just leaves that part without an
        // eTag.
        for (future in futureList) {
          try {
            future.get(30, TimeUnit.SECONDS)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }

        // For example, parts 1 to 3 with eTags give the map {1=a, 2=b, 3=c}, sent with uploadId
        // and cosPath (an empty string if null).
        if (isAllPartUploaded(flashItem)) {
          val partTagMap = getAllPartTagMap(flashItem)
          uploadCallback?.let {
            TencentPartsManager.completeMultiUpload(
              flashItem.uploadId,
              flashItem.cosPath ?: "",
              partTagMap,
              it
            )
          }
        } else {
          // Logs every part number, not just the ones that failed.
          val stringBuffer = StringBuffer()
          flashItem.partList?.forEach {
            stringBuffer.append("${it.partNumber} ")
          }
          LogX.d("part:$stringBuffer upload failed")
          val rcErrorStatus = Constant.RecordErrorStatus.ERROR_RECORD_UPLOAD_NETWORK_ERROR
          val errorMessage: String? = flashItem.failMsg
          // Falls back to the network-error code when no part or init failure recorded a reason;
          // failMsg may stay null.
          var reason: String? = flashItem.failReason
          if (reason.isNullOrEmpty()) {
            reason = rcErrorStatus.errorCode.toString()
          }
          uploadCallback?.onFail(reason, errorMessage)
        }
      }
    }
  }

  /**
   * A null partNumber becomes key 0 and a null eTag becomes an empty string; with duplicate
   * numbers the last part wins, and a null partList gives an empty map.
   */
  fun getAllPartTagMap(flashItem: HMFlashItem): Map<Int, String> {
    val map: MutableMap<Int, String> = HashMap()
    flashItem.partList?.forEach {
      map[it.partNumber ?: 0] = it.eTag ?: ""
    }
    return map
  }

  fun release() {
    // Queued tasks still run, but later submits are rejected by the executor.
    uploadExecutor.shutdown()
  }

  fun setUploadCallback(callback: UploadCallback) {
    uploadCallback = callback
  }

  fun uploadItemPartAsync(flashItem: HMFlashItem, itemPart: HMFlashItemPart) {
    futureList.add(uploadExecutor.submit {
      uploadItemPart(flashItem, itemPart)
    })
  }

  /**
   * Synchronized so that parallel part threads persist the item one at a time.
   */
  @Synchronized
  fun updateCache(flashItem: HMFlashItem) {
    RecordRepository.updateHMFlashItem(flashItem)
  }

  fun uploadItemPart(flashItem: HMFlashItem, itemPart: HMFlashItemPart) {
    LogX.d("uploadItemPart start: uploadId：${flashItem.uploadId}, partNumber:${itemPart.partNumber} ")

    // Tries initialisation up to three times, sleeping 3 s after each try, so a failing init
    // blocks this thread for about 9 s before the part is dropped.
    if (!isUploadInit) {
      // Try to initialise the multipart upload up to three times
      for (i in 0..2) {
        initPartFile(flashItem)
        Thread.sleep(3000)
        if (isUploadInit) {
          break
        }
      }
      if (!isUploadInit) {
        return
      }
    }
    if (!flashItem.uploadId.isNullOrEmpty()) {
      LogX.d("uploadItemPart parts ${flashItem.partList?.joinToString { "${it.partNumber}" }} ")
      // Writes the eTag onto the item's own part with a matching number, while the file comes from
      // itemPart.filePath.
      flashItem.partList?.forEach { part ->
        if (part.partNumber == itemPart.partNumber) {
          try {
            val file = File(itemPart.filePath)
            val eTag: String? = TencentPartsManager.uploadPart(
              uploadId = flashItem.uploadId,
              partNumber = itemPart.partNumber ?: 0,
              file = file,
              offset = 0,
              cosPath = flashItem.cosPath
            )
            // A null eTag is only logged; the part stays pending for the retry in
            // finishUploadParts.
            if (eTag != null) {
              part.eTag = eTag
              LogX.d("uploadParts onSuccess uploadId：${flashItem.uploadId}, partNumber:${part.partNumber} eTag:$eTag")
              flashItem.partListStatus = UploadStatus.UPLOADING.status
              AudioUtils.calculatePercent(flashItem)
              updateCache(flashItem)
              uploadCallback?.onUploadProgress(flashItem)
            } else {
              LogX.d("uploadParts failed uploadId：${flashItem.uploadId}, partNumber:${part.partNumber}")
            }
          } catch (e: UploadException) {
            val errorMessage: String? = e.message
            val reason: String? = e.errorCode
            flashItem.failMsg = errorMessage
            flashItem.failReason = reason
          }
        }
      }
    }
    LogX.d("----------------------------------------------------> end")
  }

  // Serialised: part threads may initialise at once, and a later call reuses the uploadId set.
  @Synchronized
  fun initPartFile(flashItem: HMFlashItem) {
    TencentLogManager.sendLog(LogConstantEvent.EventInitUpload, flashItem)
    // An existing uploadId means a session already exists, so it is reused instead of a new one
    // being started.
    if (!flashItem.uploadId.isNullOrEmpty()) {
      LogX.d("retry upload")

      isUploadInit = true
      flashItem.partListStatus = UploadStatus.UPLOADING.status
      updateCache(flashItem)
    } else {
      // Without login info outside private mode, a token request is started but not awaited, and
      // no uploadId is set; a later try in uploadItemPart's loop may find the login info in place.
      if (HomingTokenManager.loginInfoBean == null) {
        if (BaseSDKManager.config?.sdkType != SdkType.PRIVATE.type) {
          LogX.d("initPartFile() : initToken()")
          BaseSDKManager.config?.run {
            BaseSDKManager.initToken(this) { result ->
              LogX.d("initPartFile() : initToken():result:$result")
            }
          } ?: return
          return
        }
      }
      // Private mode takes the tenant code from the config; otherwise it is taken from the login
      // info.
      val tenantCode =
        if (BaseSDKManager.config?.sdkType == SdkType.PRIVATE.type) {
          BaseSDKManager.config?.employee?.tenantCode
        } else {
          HomingTokenManager.loginInfoBean?.employee?.tenantCode
        }
      val sceneCode = CosPathManager.BizSceneCode.FACEANSWER
      val cosPath = CosPathManager.getCustomCosPath(sceneCode, tenantCode, type = "wav")

      flashItem.cosPath = cosPath

      try {
        val uploadId = TencentPartsManager.initMultiUpload(cosPath)

        // A null or empty id leaves isUploadInit false, so uploadItemPart tries again.
        if (!uploadId.isNullOrEmpty()) {
          LogX.d("initMultiUpload Success uploadId: $uploadId")

          isUploadInit = true
          flashItem.uploadId = uploadId
          flashItem.partListStatus = UploadStatus.UPLOADING.status
          updateCache(flashItem)
        } else {
          LogX.d("initMultiUpload Fail()")

        }
      } catch (e: UploadException) {
        val errorMessage: String? = e.message
        val reason: String? = e.errorCode
        flashItem.failMsg = errorMessage
        flashItem.failReason = reason
      }
    }
  }

  /**
   * Also true when partList is null or empty.
   */
  fun isAllPartUploaded(flashItem: HMFlashItem): Boolean {
    flashItem.partList?.forEach {
      if (it.eTag.isNullOrEmpty()) {
        return false
      }
    }
    return true
  }
}
