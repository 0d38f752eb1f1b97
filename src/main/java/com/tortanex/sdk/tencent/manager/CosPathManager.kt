/*
 * Builds unique object keys for uploads. Each key has a fixed prefix, then the scene code from
 * BizSceneCode, then the optional bizMark and tenant segments, then a random file name with the
 * given extension.
 */
package com.tortanex.sdk.tencent.manager

import com.tortanex.sdk.tencent.constant.Constant
import java.util.UUID

object CosPathManager {

    private const val BASE_PATH = "homing"

    /**
     * 根据业务信息生成自定义路径
     * @param sceneCode 业务场景编码
     * @param type      文件后缀名 不带 . 例如 .png 应传"png"
     * @param bizMark   业务标识
     * @param tenantCode    租户编码
     * @return 结果为 homing/#sceneCode#/#bizMark#/#tenantCode#/#UniqueName#.#type#
     * */
    fun getCustomCosPath(sceneCode: BizSceneCode = BizSceneCode.SKIN, tenantCode: String? = "", bizMark: String? = "", type: String = Constant.FileType.FILE_TYPE_PNG): String {
        val buffer = StringBuffer()
        buffer.append(BASE_PATH)
        //业务场景编码
        buffer.append("/" + sceneCode.sceneCode)

        // Null or empty segments are left out rather than added as empty ones. With tenantCode
        // "t1" and no bizMark, the key is homing/skin/t1/<uuid>.png.
        if (!bizMark.isNullOrEmpty()) {
            buffer.append("/" + bizMark)
        }

        if (!tenantCode.isNullOrEmpty()) {
            buffer.append("/" + tenantCode)
        }

        // A UUID without its dashes gives 32 hex characters, so each call yields a new name even
        // for the same inputs.
        val suffix = UUID.randomUUID().toString().replace("-", "")
        // type is added after a dot exactly as given, so passing ".png" would produce "..png".
        buffer.append("/" + suffix + "." + type)
        return buffer.toString()
    }

    /**
     * 业务场景
     * @param sceneCode 业务场景编码
     */
    enum class BizSceneCode(var sceneCode: String) {
        SKIN("skin"),
        USER("user"),
        MATERIAL("material"),
        GOODS("goods"),
        FOLLOWUP("followup"),
        ORDER("order"),
        FACEANSWER("faceanswer")
    }
}
