package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Contract for HTTP calls. Every method takes request headers in headMaps. GET and file upload
 * report through ResultCallback, while the others use ResultListener2. PATCH, PUT and DELETE send
 * a JSON string that the caller has already built, and form and JSON posts send parameter maps.
 */
public interface HttpRequester {

	/**
	 * get请求
	 */
	void getCallback(Context context, String url, String tag, Map<String, String> headMaps, ResultCallback callback);

	/**
	 * 表单请求
	 */
	void uploadForm(Context context, String url, Map<String, Object> mapParam, Map<String, String> headMaps, ResultListener2 callback, boolean fileUpdateCallback);


	/**
	 * 上传文件
	 *
	 * @param context        请求上下文
	 * @param url            请求路径
	 * @param params         参数集合
	 * @param headMaps       请求头参数
	 * @param callback       回调函数
	 * @param showLoadingDlg 是否显示用户进度框
	 */
	void postFile(Context context, String url, Map<String, Object> params,
										   Map<String, String> headMaps, ResultCallback callback, boolean showLoadingDlg);

	/**
	 * Json 请求
	 */
	void postWithParams(Context context, String url, Map<String, Object> maps, Map<String, String> headMaps, ResultListener2 callback, boolean fileUpdateCallback);


	/**
	 * 发送 patch 请求
	 */
	void patchRequest(Context context, String url, String patchJson, Map<String, String> headMaps, ResultListener2 callback, boolean showLoadingDlg);

	/**
	 * 发送 put 请求
	 */
	void putRequest(Context context, String url, String putJson, Map<String, String> headMaps, ResultListener2 callback, boolean showLoadingDlg);

	/**
	 * 发送 Delete 请求
	 */
	void deleteRequest(Context context, String url, String deleteJson, Map<String, String> headMaps, ResultListener2 callback, boolean showLoadingDlg);
}
