package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the media that the picker put into its result Intent as Uris: a content path stays a
 * content Uri, a file path becomes a file Uri.
 */
public class ImagePickResult {

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
            String path = media.getAvailablePath();
            if (path == null) {
                continue;
            }
            uris.add(PictureMimeType.isContent(path) ? Uri.parse(path) : Uri.fromFile(new File(path)));
        }
        return uris;
    }
}
