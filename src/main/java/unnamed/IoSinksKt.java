/*
 * Static helpers that pass their arguments unchanged to lh2 or mh2 and return the result: va3 for
 * sinks, ob3 for sources, and qe or re for the buffered forms. The file helpers declare
 * FileNotFoundException and the socket helpers IOException, both thrown on from the delegate. The
 * class holds no state, and the $default forms pass their trailing int and Object through as
 * given.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class IoSinksKt {
    public static final va3 appendFileSink(File file, boolean z) throws FileNotFoundException {
        return lh2.d(file, z);
    }

    public static va3 appendFileSink$default(File file, boolean z, int i, Object obj) throws FileNotFoundException {
        return lh2.g(file, z, i, obj);
    }

    public static final va3 blackholeSink() {
        return mh2.a();
    }

    public static final qe bufferSink(va3 sink) {
        return mh2.b(sink);
    }

    public static final re bufferSource(ob3 source) {
        return mh2.c(source);
    }

    public static final va3 openFileSink(File file) throws FileNotFoundException {
        return lh2.b(file);
    }

    public static final ob3 openFileSource(File file) throws FileNotFoundException {
        return lh2.h(file);
    }

    public static final boolean isGetsockNameError(AssertionError assertionError) {
        return lh2.c(assertionError);
    }

    public static final va3 streamSink(OutputStream outputStream) {
        return lh2.e(outputStream);
    }

    public static final va3 socketSink(Socket socket) throws IOException {
        return lh2.f(socket);
    }

    public static final ob3 streamSource(InputStream inputStream) {
        return lh2.i(inputStream);
    }

    public static final ob3 socketSource(Socket socket) throws IOException {
        return lh2.j(socket);
    }
}
