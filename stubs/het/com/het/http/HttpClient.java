/* Stand-in for the HET http SDK (com.het.http, a vendor SDK with no public coordinate): a remote service; no request leaves this device. */
package com.het.http;

import com.het.http.request.PostRequest;

public class HttpClient {
    public static PostRequest post(String path) {
        return new PostRequest(path);
    }
}
