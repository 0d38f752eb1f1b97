/*
 * Wraps calls to several server endpoints: each method builds one HttpRequest, fires it, and
 * relays the outcome through a RequestCallback. Every method passes an anonymous HttpCallback
 * whose handlers call the HttpCallback super method first, then either the caller's onSuccess with
 * the raw response string or onFailure with no arguments. The methods differ in three choices. One
 * is whether the value stored under "Authorization" in SpUtils is sent as a header. Another is
 * whether the address is used as given or prefixed with CallConfig.getBaseUrl. The last is which
 * timeout argument createWithTimeout gets. Some methods also show a toast before reporting
 * failure.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ApiClient extends BaseApi {
    /**
     * Sends a GET with the stored Authorization token. On error the base handler runs and
     * callback gets onFailure.
     */
    public void checkExist(Context context,HashMap<String, Object> params,final RequestCallback callback){
        // The token is read from SpUtils on every call rather than cached, so a newly saved value
        // applies to the very next request.
        String Authorization = SpUtils.getString(context, "Authorization");
        // The relative path goes to url() with no CallConfig.getBaseUrl prefix, so any joining
        // with a host is left to HttpRequest; params are attached as parameters of the GET.
        HttpRequest.create(context).url("/ExamplePlatform.Customer.Api/Customer/CheckExist").asGet().params(params)
                .header("Authorization", Authorization)
                .execute(new HttpCallback() {
            @Override
            public void onResponse(String s) {
                // super runs before the caller is notified, so HttpCallback's own handling of the
                // response always comes first; the string reaches onSuccess unparsed.
                super.onResponse(s);
                callback.onSuccess(s);
            }

            @Override
            public void onError(Exception e) {
                // onFailure takes no arguments, so the exception goes no further than the super
                // handler and the caller learns only that the request failed.
                super.onError(e);
                callback.onFailure();
            }
        });
    }

    public void checkSamePhone(Context context,String params,final RequestCallback callback){
        String Authorization = SpUtils.getString(context, "Authorization");
        // asText marks the body as plain text, and the params string, passed as the second
        // argument of executeWithBody, is the body itself; the Authorization header is read as in
        // checkExist.
        HttpRequest.create(context).url("/ExamplePlatform.Declaration.Api/Declaration/CheckSamePhone").asText().header("Authorization", Authorization).executeWithBody(new HttpCallback() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                callback.onSuccess(s);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                callback.onFailure();
            }
        },params);
    }
    public void postToUrl(Context context, String url,Map<String,Object> params, final RequestCallback callback){
        String Authorization = SpUtils.getString(context, "Authorization");
        // Sends a GET to url exactly as passed in, with no base-URL prefix, plus the map as
        // request parameters and the stored Authorization header.
        HttpRequest.create(context).url(url).asGet().params(params).header("Authorization",Authorization).execute(new HttpCallback() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                callback.onSuccess(s);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // TextUtils.isEmpty is true for both null and "", so an exception with no message
                // shows the fixed fallback text rather than a blank toast; the toast comes before
                // onFailure, so it appears even if the caller's handler does nothing.
                if (!TextUtils.isEmpty(e.getMessage())){
                    ToastUtils.show(e.getMessage());
                }else {
                    ToastUtils.show("服务异常,请重试!");
                }
                callback.onFailure();
            }
        });
    }
    public void getFromPath(Context context,String path,HashMap<String, Object> params,final RequestCallback callback){
        // No Authorization header is sent here. The address is the base URL and path joined with
        // no separator added, so path must carry its own leading slash if the base lacks a
        // trailing one.
        HttpRequest.createWithTimeout(context,20).url(CallConfig.getBaseUrl(context)+path).params(params).asGet().execute(new HttpCallback() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                callback.onSuccess(s);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                callback.onFailure();
            }
        });
    }
    /**
     * Sets no body type, so HttpRequest's default is used. As in checkExist, errors reach
     * callback.onFailure.
     */
    public void postBody(Context context, String url, String body,final RequestCallback callback){
        String Authorization = SpUtils.getString(context, "Authorization");
        // url is used exactly as passed in, and body is the second argument of executeWithBody;
        // unlike postToUrl, a failure shows no toast.
        HttpRequest.create(context).url(url).header("Authorization",Authorization).executeWithBody(new HttpCallback() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                callback.onSuccess(s);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                callback.onFailure();
            }
        },body);
    }
    public void getFromUrl(Context context,String url,HashMap<String, Object> params,final RequestCallback callback){
        String Authorization = SpUtils.getString(context, "Authorization");
        // Same request shape as postToUrl, but built with createWithTimeout(context,60), the
        // larger of the two timeout arguments used in this class.
        HttpRequest.createWithTimeout(context,60).url(url).asGet().params(params).header("Authorization",Authorization).execute(new HttpCallback() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                callback.onSuccess(s);
            }
            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Error reporting matches postToUrl: the exception message if present, else the
                // fallback text, then onFailure.
                if (!TextUtils.isEmpty(e.getMessage())){
                    ToastUtils.show(e.getMessage());
                }else {
                    ToastUtils.show("服务异常,请重试!");
                }
                callback.onFailure();
            }
        });
    }
    public void postLongToPath(Context context, String path,HashMap<String, Object> params, final RequestCallback callback){
        // No asGet or other type call is made, so the request method is whatever HttpRequest uses
        // by default. Params go through params() and no Authorization header is sent. Timeout
        // argument 60 is shared only with saveCtmcallInfoForm among the base-URL methods; the
        // others pass 20.
        HttpRequest.createWithTimeout(context,60).url(CallConfig.getBaseUrl(context)+path).params(params).execute(new HttpCallback() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                callback.onSuccess(s);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (!TextUtils.isEmpty(e.getMessage())){
                    ToastUtils.show(e.getMessage());
                }else {
                    ToastUtils.show("服务异常,请重试!");
                }
                callback.onFailure();
            }
        });
    }
    public void gainMinQrCode(Context context,HashMap<String, Object> params,final RequestCallback callback){
        // Gson turns the map into a JSON object; for example, a map holding page → 1 becomes
        // {"page":1}. That string becomes the body given to executeWithBody, and asJson marks it
        // as JSON.
        String json = new Gson().toJson(params);
        // The same map is also handed to params(), so its entries are both serialized into the
        // body and registered as request parameters; what HttpRequest does with the latter when a
        // body is sent is decided there.
        HttpRequest.createWithTimeout(context,20).url(CallConfig.getBaseUrl(context)+"/ExamplePlatform.ThreePartyDockingManagement.Api/WeixinStore/GainMinQrCode").asJson().params(params).executeWithBody(new HttpCallback() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                callback.onSuccess(s);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                callback.onFailure();
            }
        },json);
    }
    public void postToPath(Context context, String path,HashMap<String, Object> params, final RequestCallback callback){
        // Same shape as postLongToPath but with timeout argument 20, and errors reach onFailure
        // without a toast.
        HttpRequest.createWithTimeout(context,20).url(CallConfig.getBaseUrl(context)+path).params(params).execute(new HttpCallback() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                callback.onSuccess(s);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                callback.onFailure();
            }
        });
    }
    public void saveCtmicallForm(Context context,HashMap<String, Object> params, final RequestCallback callback){
      // The endpoint path is fixed and appended to the base URL. Like the other save methods, it
      // sends params with HttpRequest's default method and no Authorization header.
      HttpRequest.createWithTimeout(context,20).url(CallConfig.getBaseUrl(context)+"/api/Ctmicall/SaveAppForm").params(params).execute(new HttpCallback() {
          @Override
          public void onResponse(String s) {
              super.onResponse(s);
              callback.onSuccess(s);
          }

          @Override
          public void onError(Exception e) {
              super.onError(e);
              callback.onFailure();
          }
      });
    }
    public void saveCtmcallInfoForm(Context context,HashMap<String, Object> params, final RequestCallback callback){
        // Passes timeout argument 60, where saveCtmicallForm and saveRvinfoForm pass 20.
        HttpRequest.createWithTimeout(context,60).url(CallConfig.getBaseUrl(context)+"/api/Ctmcallinfo/SaveAppForm").params(params).execute(new HttpCallback() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                callback.onSuccess(s);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                callback.onFailure();
            }
        });
    }
    public void saveRvinfoForm(Context context,HashMap<String, Object> params, final RequestCallback callback){
        HttpRequest.createWithTimeout(context,20).url(CallConfig.getBaseUrl(context)+"/api/Rvinfo/SaveAppForm").params(params).execute(new HttpCallback() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                callback.onSuccess(s);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                callback.onFailure();
            }
        });
    }
}
