package org.libpag;

/** TEST-SIDE STAND-IN of libpag's composition (see {@link PAGView}): holds no layers. */
public class PAGComposition {
    public void removeAllLayers() {
    }
}
