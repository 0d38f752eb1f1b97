/*
 * Keeps every recording, with its list of audio flashes, as one list stored in CacheUtil. Each
 * method reads the whole list, changes it in memory and, when it writes, stores the whole list
 * back, replacing what was saved before. Records are matched by faceAnswerRecordId, and flashes
 * inside a record by flashId.
 */
package com.tortanex.sdk.base.repository

import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.bean.HMRecordItem
import com.tortanex.sdk.base.record.RecordStatus
import com.tortanex.sdk.base.record.UploadStatus
import com.tortanex.sdk.base.util.CacheUtil
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object RecordRepository {

    private val repositoryLock = ReentrantLock()
    /**
     * The one cache key under which the entire record list is saved.
     */
    const val RECORD_CACHE_LIST_DB = "RECORD_CACHE_LIST_DB"

    @Synchronized
    fun getAll(): List<HMRecordItem> {
        System.currentTimeMillis()
        repositoryLock.withLock {
            // A null result from getList counts as an empty list, so an empty cache gives no
            // records rather than an error.
            val cachedAllRecordCacheList =
                (CacheUtil.getList(RECORD_CACHE_LIST_DB, Array<HMRecordItem>::class.java))
                    ?.toMutableList() ?: mutableListOf()
            return cachedAllRecordCacheList
        }
    }


    @Synchronized
    fun getHMRecordItem(faceAnswerId: String?): HMRecordItem? {
        System.currentTimeMillis()
        repositoryLock.withLock {
            val cachedAllRecordCacheList =
                (CacheUtil.getList(RECORD_CACHE_LIST_DB, Array<HMRecordItem>::class.java))
                    ?.toMutableList() ?: mutableListOf()

            // Returns the first matching record; a null faceAnswerId matches a record whose id is
            // also null.
            return cachedAllRecordCacheList.find { it.faceAnswerRecordId == faceAnswerId }
        }
    }

    @Synchronized
    fun getHMFlashItemById(faceAnswerId: String?, flashId: String?): HMFlashItem? {
        System.currentTimeMillis()
        repositoryLock.withLock {
            val cachedAllRecordCacheList =
                (CacheUtil.getList(RECORD_CACHE_LIST_DB, Array<HMRecordItem>::class.java))
                    ?.toMutableList() ?: mutableListOf()

            val hmRecordItem = cachedAllRecordCacheList.find { it.faceAnswerRecordId == faceAnswerId }

            // Null when the record is missing, its flashList is null, or no flash has this
            // flashId.
            return hmRecordItem?.flashList?.find {
                it?.flashId == flashId
            }
        }
    }

    /**
     * Every flash of every record gets flashStatus and status "finished". Any flash whose
     * partListStatus is "uploading", null or empty becomes "failed", while "uploaded" and "failed"
     * stay as they are.
     */
    @Synchronized
    fun initDataBase() {
        System.currentTimeMillis()
        repositoryLock.withLock {
            // getAll re-enters both held locks; its records are changed in place here and then
            // written back.
            val allRecords = getAll()
            allRecords.forEach { record ->
                record.flashList?.forEach { flash ->
                    flash?.flashStatus = RecordStatus.FINISHED.status
                    flash?.status = RecordStatus.FINISHED.status
                    if (flash?.partListStatus == UploadStatus.UPLOADING.status || flash?.partListStatus.isNullOrEmpty()) {
                        // 仍在上传中或没有上传状态的，改为上传失败
                        flash?.partListStatus = UploadStatus.FAILED.status
                    }
                }
            }

            CacheUtil.putList(RECORD_CACHE_LIST_DB, allRecords)
            return
        }
    }

    /**
     * Appends without checking for an existing record with the same id, so duplicates can be
     * stored and lookups see only the first. A null item does nothing.
     */
    @Synchronized
    fun insertHMRecordItem(item: HMRecordItem?) {
        item?.apply {
            System.currentTimeMillis()
            repositoryLock.withLock {
                val cachedRecordCacheList =
                    (CacheUtil.getList(
                        RECORD_CACHE_LIST_DB,
                        Array<HMRecordItem>::class.java
                    ))?.toMutableList()
                        ?: mutableListOf()

                cachedRecordCacheList.add(this)


                CacheUtil.putList(RECORD_CACHE_LIST_DB, cachedRecordCacheList)
            }
        }
    }

    @Synchronized
    fun insertHMFlashItem(item: HMFlashItem?) {
        item?.apply {
            System.currentTimeMillis()
            repositoryLock.withLock {
                val cachedRecordCacheList =
                    (CacheUtil.getList(
                        RECORD_CACHE_LIST_DB,
                        Array<HMRecordItem>::class.java
                    ))?.toMutableList()
                        ?: mutableListOf()

                val hmRecordItem =
                    cachedRecordCacheList.find { this.faceAnswerRecordId == it.faceAnswerRecordId }
                // If no record has this flash's faceAnswerRecordId, or its flashList is null, the
                // flash is not added, yet the unchanged list is still rewritten.
                hmRecordItem?.flashList?.add(this)

                CacheUtil.putList(RECORD_CACHE_LIST_DB, cachedRecordCacheList)
            }
        }
    }

    /**
     * Replaces every record with the same faceAnswerRecordId and keeps the list order. When
     * nothing matches nothing is added; upsertHMRecordItem covers that case.
     */
    @Synchronized
    fun updateHMRecordItem(item: HMRecordItem?) {
        item?.apply {
            System.currentTimeMillis()
            repositoryLock.withLock {
                val cachedRecordCacheList =
                    (CacheUtil.getList(
                        RECORD_CACHE_LIST_DB,
                        Array<HMRecordItem>::class.java
                    ))?.toMutableList()
                        ?: mutableListOf()

                val updatedHMRecordItemList =
                    cachedRecordCacheList.map {
                        if (it.faceAnswerRecordId == this.faceAnswerRecordId) {
                            this
                        } else {
                            it
                        }
                    }

                CacheUtil.putList(RECORD_CACHE_LIST_DB, updatedHMRecordItemList)
            }
        }
    }

    @Synchronized
    fun updateHMFlashItem(item: HMFlashItem?) {
        item?.apply {
            System.currentTimeMillis()
            repositoryLock.withLock {
                val cachedRecordCacheList =
                    (CacheUtil.getList(
                        RECORD_CACHE_LIST_DB,
                        Array<HMRecordItem>::class.java
                    ))?.toMutableList()
                        ?: mutableListOf()

                val hmRecordItem =
                    cachedRecordCacheList.find { this.faceAnswerRecordId == it.faceAnswerRecordId }

                // Rebuilds flashList as a new ArrayList with each flash of the same flashId
                // swapped for item. A null flashList stays null.
                hmRecordItem?.flashList =
                    hmRecordItem?.flashList?.map {
                        if (it?.flashId == this.flashId) {
                            this
                        } else {
                            it
                        }
                    }?.toCollection(ArrayList())

                CacheUtil.putList(RECORD_CACHE_LIST_DB, cachedRecordCacheList)
            }
        }
    }


    @Synchronized
    fun upsertHMRecordItem(item: HMRecordItem?) {
        item?.apply {
            System.currentTimeMillis()
            // This lookup only chooses the path, and insert or update then read the list again.
            // The @Synchronized monitor is held across both steps, so other calls on this object
            // cannot change the list in between.
            val hmRecordItem = repositoryLock.withLock {
                val cachedRecordCacheList =
                    (CacheUtil.getList(
                        RECORD_CACHE_LIST_DB,
                        Array<HMRecordItem>::class.java
                    ))?.toMutableList()
                        ?: mutableListOf()

                cachedRecordCacheList.find { this.faceAnswerRecordId == it.faceAnswerRecordId }
            }
            if (hmRecordItem == null) {
                insertHMRecordItem(this)
            } else {
                updateHMRecordItem(this)
            }
        }
    }

    /**
     * Removes every record with this id. A null id does nothing, and an unknown id rewrites the
     * list unchanged.
     */
    @Synchronized
    fun deleteHMRecordItemById(faceAnswerId: String?) {
        faceAnswerId?.apply {
            System.currentTimeMillis()
            repositoryLock.withLock {
                val cachedRecordCacheList =
                    (CacheUtil.getList(
                        RECORD_CACHE_LIST_DB,
                        Array<HMRecordItem>::class.java
                    ))?.toMutableList()
                        ?: mutableListOf()

                val filteredList = cachedRecordCacheList.filter { faceAnswerId != it.faceAnswerRecordId }

                CacheUtil.putList(RECORD_CACHE_LIST_DB, filteredList)
            }
        }
    }

    @Synchronized
    fun deleteHMFlashItemById(faceAnswerId: String?, flashId: String?) {
        System.currentTimeMillis()
        repositoryLock.withLock {
            val cachedRecordCacheList =
                (CacheUtil.getList(
                    RECORD_CACHE_LIST_DB,
                    Array<HMRecordItem>::class.java
                ))?.toMutableList() ?: mutableListOf()

            val hmRecordItem =
                cachedRecordCacheList.find { faceAnswerId == it.faceAnswerRecordId }

            val flash = hmRecordItem?.flashList?.find { it?.flashId == flashId }

            try {
                flash?.apply {
                    // Files are touched only for a flash with a non-empty flashId, but the entry
                    // is removed below in either case.
                    if (!flash.flashId.isNullOrEmpty()) {
                        val originalPath = flash.flashFilePath
                        originalPath?.apply {
                            val file = File(originalPath)
                            if (file.exists()) {
                                file.delete()
                            }
                            // 去掉 .wav 后缀得到的 pcm 路径
                            val pcmPath =
                                originalPath.split(".wav").getOrNull(0)

                            // For example, "/data/rec/a1.wav" gives "/data/rec/a1", which is
                            // deleted recursively, so a directory of that name goes with its
                            // contents. A path without ".wav" yields originalPath itself, which
                            // was already deleted.
                            pcmPath?.apply {
                                val pcmPathFile = File(pcmPath)
                                if (pcmPathFile.exists()) {
                                    pcmPathFile.deleteRecursively()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure while deleting files is only printed, so the cache entry is still
                // removed.
                e.printStackTrace()
            }

            // Drops every flash with this flashId. When flashId is null, null entries and flashes
            // with a null flashId are dropped.
            hmRecordItem?.flashList = hmRecordItem?.flashList?.filter { it?.flashId != flashId }?.toCollection(ArrayList())

            // The record was changed in place inside cachedRecordCacheList, so saving that list
            // stores the removal.
            CacheUtil.putList(RECORD_CACHE_LIST_DB, cachedRecordCacheList)
        }
    }
}
