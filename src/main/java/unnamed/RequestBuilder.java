/*
 * Adds several body sources to a base HTTP request and chooses one when the body is built. An
 * explicit RequestBody wins first; string content, raw bytes and a file come next, each used only
 * when a media type is set; failing all of these, a body is built from the form params. Custom
 * serialization writes the transient media type as a string and parses it back on read.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class RequestBuilder<T, R extends RequestBuilder> extends BaseRequest<T, R> {

    public transient MediaType mediaType;
    public RequestBody body;
    public String content;
    public boolean streaming = false;
    public transient File file;
    public byte[] bytes;
    public boolean useCache = false;
    private static final long serialVersionUID = -6459175248476927501L;

    public RequestBuilder(String url) {
        super(url);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // An empty string, which is what the writer uses for a null media type, leaves mediaType
        // null after reading.
        String mediaTypeStr = (String) in.readObject();
        if (!TextUtils.isEmpty(mediaTypeStr)) {
            mediaType = MediaType.parse(mediaTypeStr);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(mediaType == null ? "" : mediaType.toString());
    }

    public R setStringContent(String content) {
        this.content = content;
        this.mediaType = RequestParams.MEDIA_TYPE_TEXT;
        return (R) this;
    }

    @Override
    public RequestBody generateRequestBody() {
        // When useCache is set, url is rebuilt from baseUrl and params before the body source is
        // chosen.
        if (useCache) {
            url = HttpUtils.createUrlFromParams(baseUrl, params);
        }
        if (body != null) {
            return body;
        }

        if (content != null && mediaType != null) {
            return RequestBody.create(content, mediaType);
        }

        if (bytes != null && mediaType != null) {
            return RequestBody.create(bytes, mediaType);
        }

        if (file != null && mediaType != null) {
            return RequestBody.create(file, mediaType);
        }

        return HttpUtils.createRequestBody(params, streaming);
    }

    public Request.Builder buildRequest(RequestBody body) {
        try {
            // The body length is added as a Content-Length header. If reading the length throws,
            // the header is skipped and the request is still built from the current headers.
            header("Content-Length", String.valueOf(body.contentLength()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return HttpUtils.appendHeaders(new Request.Builder(), headers);
    }

    public R setStreaming(boolean streaming) {
        this.streaming = streaming;
        return (R) this;
    }

    public R addFormFile(String name, File file) {
        params.put(name, file);
        return (R) this;
    }
}
