package unnamed

import android.content.Context
import com.drarotec.hmapp.flutter.AndroidFlutterActivity
import com.google.gson.GsonBuilder

/**
 * Opens a cloudHmc Flutter page for one record: the common params of FlutterBridge plus the
 * customer code id and the record id.
 */
object Router {
    @JvmStatic
    fun open(context: Context, route: String, ctmCodeId: String?, id: String?) {
        val entity = FlutterBridge.createEntity(context, route, "cloudHmc")
        val data = FlutterBridge.buildCommonParams(context, route)
        data.addProperty("ctmCodeId", ctmCodeId)
        data.addProperty("id", id)
        entity.setData(data)
        AndroidFlutterActivity.startWithRoute(context, GsonBuilder().serializeNulls().create().toJson(entity))
    }
}
