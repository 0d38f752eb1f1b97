package unnamed;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The steps RequestBuilder takes to turn its params and headers into an okhttp request.
 */
public class HttpUtils {

    /**
     * The address with the params added as its query.
     */
    public static String createUrlFromParams(String url, Map<String, ?> params) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null || params == null) {
            return url;
        }
        HttpUrl.Builder query = parsed.newBuilder();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            if (param.getValue() != null && !(param.getValue() instanceof File)) {
                query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return query.build().toString();
    }

    /**
     * A form of the params, or a multipart body when a param is a file or streaming is asked for.
     */
    public static RequestBody createRequestBody(Map<String, ?> params, boolean streaming) {
        boolean hasFile = false;
        for (Object value : params.values()) {
            hasFile |= value instanceof File;
        }
        if (!hasFile && !streaming) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, ?> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, ?> param : params.entrySet()) {
            Object value = param.getValue();
            if (value instanceof File) {
                File file = (File) value;
                multipart.addFormDataPart(param.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.parse("application/octet-stream")));
            } else if (value != null) {
                multipart.addFormDataPart(param.getKey(), String.valueOf(value));
            }
        }
        return multipart.build();
    }

    public static Request.Builder appendHeaders(Request.Builder builder, Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder;
    }
}
