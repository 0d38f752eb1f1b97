package unnamed

import android.os.Build
import android.text.TextUtils
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.service.AppointService
import com.drarotec.hmapp.cloud.service.CommonService
import com.drarotec.hmapp.cloud.service.CustomerService
import com.drarotec.hmapp.cloud.service.PayService
import com.drarotec.hmapp.cloud.service.SceneService
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The cloud services (Retrofit) over the app's OkHttp client. Each request goes to the server
 * address stored at login (CallConfig.getServerIp) and carries the cloud headers and the stored
 * Authorization, as ApiResultHandler sends them.
 */
class HttpManager private constructor() {

    private val cloudInterceptor = Interceptor { chain ->
        val context = App.getAppContext()
        val original = chain.request()
        var server = CallConfig.getServerIp(context)?.trim().orEmpty()
        if (server.isNotEmpty() && !server.startsWith("http://") && !server.startsWith("https://")) {
            server = "http://$server"
        }
        val builder = original.newBuilder()
        if (server.isNotEmpty()) {
            val base = server.toHttpUrl()
            builder.url(original.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build())
        }
        builder.header("platform", "2")
            .header("phonetype", Build.MODEL ?: "")
            .header("systemVersion", Build.VERSION.RELEASE ?: "")
            .header("appversion", "1.0")
        val token = SpUtils.getString(context, "Authorization")
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", token)
        }
        chain.proceed(builder.build())
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("http://127.0.0.1/")
            .client(HttpRequest.getInstance().okHttpClient.newBuilder().addInterceptor(cloudInterceptor).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val commonService by lazy { retrofit.create(CommonService::class.java) }
    private val customerService by lazy { retrofit.create(CustomerService::class.java) }
    private val sceneService by lazy { retrofit.create(SceneService::class.java) }
    private val appointService by lazy { retrofit.create(AppointService::class.java) }
    private val payService by lazy { retrofit.create(PayService::class.java) }

    fun commonService(): CommonService = commonService

    fun customerService(): CustomerService = customerService

    fun sceneService(): SceneService = sceneService

    fun appointService(): AppointService = appointService

    fun payService(): PayService = payService

    companion object {
        @JvmStatic
        val instance: HttpManager by lazy { HttpManager() }
    }
}
