/*
 * Builds and sends the request that fetches temporary credentials. getCredential chooses the
 * endpoint path and decides whether to authenticate with the configured accessToken or with a sign
 * value. sign concatenates the method, a URI normalized by urlToUri, any header pairs and the app
 * secret, then MD5-encodes the result. MyCredentialProvider subscribes to the returned Observable.
 */
package com.tortanex.sdk.tencent

import android.net.Uri
import android.text.TextUtils
import com.tortanex.sdk.base.constant.AppGlobalHost
import com.tortanex.sdk.base.http.interceptor.CommonInterceptor
import com.tortanex.sdk.tencent.constant.MD5
import com.het.http.HttpClient
import com.het.http.model.HttpParams
import java.util.TreeMap
import rx.Observable

object TencentApi {
    /**
     * 地址转为URI，不以http(s)://开头时按isHttps补全协议头，并按isHttps统一协议
     */
    private fun urlToUri(isHttps: Boolean, url: String): String {
        var url = url
        if (!url.contains("://")) {
            url = if (isHttps) {
                "https://$url"
            } else {
                "http://$url"
            }
        }
        if (!isHttps) {
            if (url.contains("://")) {
                url = url.replace("https://", "http://")
            }
        } else {
            if (url.contains("://")) {
                url = url.replace("http://", "https://")
            }
        }
        var uri = Uri.parse(url).buildUpon().build().toString()

        return uri
    }

    fun getCredential(customCredentialPath: String): Observable<String> {
        var customCredentialPath = customCredentialPath
        val spaceUrl = AppGlobalHost.getWebHost()
        val httpParams = HttpParams()
        // A TreeMap keeps keys sorted, which fixes the order in which sign appends them; the map
        // stays empty here, so no pairs enter the signature.
        val headers: MutableMap<String?, String?> = TreeMap()
        httpParams.put("appId", TencentManager.mTencentConfig.appId)
        httpParams.put("version", "1")
        // An explicit path is posted as given, and a non-empty accessToken takes precedence over
        // signing.
        if (!TextUtils.isEmpty(customCredentialPath)) {
            if (TencentManager.mTencentConfig.accessToken.isNotEmpty()) {
                httpParams.put("accessToken", TencentManager.mTencentConfig.accessToken)
            } else {
                httpParams.put(
                    "sign",
                    sign(true, spaceUrl + customCredentialPath, headers)
                )
            }
        } else {
            // 使用默认路径，判断是否需要sign参数
            if (TencentManager.mTencentConfig.accessToken.isNotEmpty()) {
                // Default path: token requests go to tencentSecretApi, signed ones to
                // tencentSecretApiWithSign, and in the signed case the URL passed to sign uses the
                // same path that is posted.
                httpParams.put("accessToken", TencentManager.mTencentConfig.accessToken)
                customCredentialPath = "/apigateway/tencentSecretApi/clifedata/getCredential"
            } else {
                httpParams.put(
                    "sign",
                    sign(
                        true,
                        "$spaceUrl/apigateway/tencentSecretApiWithSign/clifedata/getCredential",
                        headers
                    )
                )
                customCredentialPath =
                    "/apigateway/tencentSecretApiWithSign/clifedata/getCredential"
            }
        }
        // Exactly one of accessToken or sign is in the params at this point, together with appId
        // and version 1.
        return HttpClient.post(customCredentialPath)
            .params(httpParams)
            .addInterceptor(CommonInterceptor())
            .asObservable(String::class.java)
    }

    fun sign(
        isHttps: Boolean,
        url: String,
        params: Map<String?, String?>
    ): String {
        // Signature input is "POST" + uri + "key=value&" for each pair + appSecrete; with no pairs
        // it is POST, then the https URL, then the secret directly, and the whole string is
        // MD5-encoded.
        val stringBuilder = StringBuilder()
        stringBuilder.append("POST")

        // uri
        stringBuilder.append(urlToUri(isHttps, url))

        for (key in params.keys) {
            // Keys are cast to String, so a null key in params would throw here.
            val name = key as String
            stringBuilder.append(name).append("=").append(params[name]).append("&")
        }

        stringBuilder.append(TencentManager.mTencentConfig.appSecrete)
        return MD5.encode(stringBuilder.toString())
    }
}
