/*
 * Holds one process-wide map from string keys to ImageItem lists. getInstance creates it lazily
 * with double-checked locking on the volatile field, so racing threads still build only one
 * object.
 */
package unnamed;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageCache {

    public static volatile ImageCache instance;
    public Map<String, List<ImageItem>> cache = new HashMap<>();

    public static ImageCache getInstance() {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null){
                    instance = new ImageCache();
                }
            }
        }
        return instance;
    }
    public Object get(String  key){
        // Throws only if the public cache field was set to null, or if instance is still null
        // because the object was made with new before getInstance ran; a missing key just returns
        // null.
        if (cache == null||instance==null )
            throw new RuntimeException("你必须先初始化");
        else
            return cache.get(key);
    }
    public void put(String key,List<ImageItem> list){
        if (cache != null) {
            cache.put(key, list);
        }
    }
}
