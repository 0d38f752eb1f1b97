package com.drarotec.hmapp.testing;

import fi.iki.elonen.NanoHTTPD;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The consult page's local file server binds the fixed port 56880, which test JVMs running side by
 * side share: tests of the pages that don't use it keep it from starting, with
 * {@code @Config(instrumentedPackages = "fi.iki.elonen", shadows = ShadowNoFileServer.class)}.
 */
@Implements(NanoHTTPD.class)
public class ShadowNoFileServer {
    @Implementation
    protected void start(int timeout, boolean daemon) {
    }
}
