package org.libpag;

import android.content.res.AssetManager;

/** TEST-SIDE STAND-IN of libpag's file (see {@link PAGView}): names the asset it was loaded from. */
public class PAGFile extends PAGComposition {
    public final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    public static PAGFile Load(AssetManager assets, String path) {
        return new PAGFile(path);
    }
}
