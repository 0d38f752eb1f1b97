/*
 * Loads an InputStream for a Uri. a() accepts a Uri when ys1.d approves it. b() builds a jv1.a
 * from a qg2 wrapping the Uri and from xh3.g(context, model), but only when ys1.e accepts the size
 * and the options carry a duration of -1. The nested factory creates a new loader with its stored
 * context on each d call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * 按Uri加载输入流的加载器
 */
public class UriStreamLoader implements jv1<Uri, InputStream> {
    public final Context context;

    public UriStreamLoader(Context context) {
        // Keeps the application context rather than the caller's, so the loader does not hold on
        // to an Activity.
        this.context = context.getApplicationContext();
    }

    @Nullable
    @Override
    public jv1.a<InputStream> b(@NonNull Uri model, int width, int height,
            @NonNull gl2 options) {
        // 尺寸或选项不满足时不处理
        if (!ys1.e(width, height) || !isDurationUnset(options)) {
            return null;
        }
        return new jv1.a<>(new qg2(model), xh3.g(context, model));
    }

    @Override
    public boolean a(@NonNull Uri model) {
        return ys1.d(model);
    }

    public final boolean isDurationUnset(gl2 options) {
        Long duration = options.c(an3.d);
        // A missing option gives null and therefore false, which makes b() return null; only an
        // explicit -1 passes, so 0 or 5000 both fail.
        return duration != null && duration == -1;
    }


    public static class UriStreamLoaderFactory implements kv1<Uri, InputStream> {
        public final Context context;

        public UriStreamLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public jv1<Uri, InputStream> d(ew1 factories) {
            // A fresh loader is created on every call, and its constructor swaps in the
            // application context.
            return new UriStreamLoader(context);
        }

    }
}
