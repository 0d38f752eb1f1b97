/*
 * Exposes a wrapped Bitmap resource as a BitmapDrawable resource. get builds a new BitmapDrawable
 * on every call from the stored Resources and the current bitmap, while size and recycle go
 * straight to the wrapped resource. initialize is passed on only when the wrapped resource also
 * implements wf1. The static c returns null for a null resource instead of building a wrapper.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class km1 implements a23<BitmapDrawable>, wf1 {
    public final a23<Bitmap> bitmapResource;
    public final Resources resources;

    @Nullable
    public static a23<BitmapDrawable> c(@NonNull Resources resources, @Nullable a23<Bitmap> resource) {
        if (resource == null) {
            return null;
        }
        return new km1(resources, resource);
    }

    @Override
    @NonNull
    public Class<BitmapDrawable> a() {
        return BitmapDrawable.class;
    }

    @Override
    @NonNull
    public BitmapDrawable get() {
        return new BitmapDrawable(this.resources, this.bitmapResource.get());
    }

    @Override
    public int getSize() {
        return this.bitmapResource.getSize();
    }

    @Override
    public void initialize() {
        a23<Bitmap> resource = this.bitmapResource;
        if (resource instanceof wf1) {
            ((wf1) resource).initialize();
        }
    }

    @Override
    public void recycle() {
        this.bitmapResource.recycle();
    }

    public km1(@NonNull Resources resources, @NonNull a23<Bitmap> resource) {
        this.resources = vs2.d(resources);
        this.bitmapResource = vs2.d(resource);
    }
}
