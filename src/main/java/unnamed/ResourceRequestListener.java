/*
 * Abstract RequestListener base whose onRelease does nothing, leaving subclasses to implement
 * onResourceReady with its extra isAlternate flag.
 */
package unnamed;

@Deprecated
public abstract class ResourceRequestListener<ResourceT> implements RequestListener<ResourceT> {
    public void onRelease(Object model) {
    }

    public abstract boolean onResourceReady(ResourceT resource, Object model, Target<ResourceT> target, DataSource2 dataSource, boolean isFirstResource, boolean isAlternate);
}
