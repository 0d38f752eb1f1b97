/*
 * Holder for a media pick outcome: a success flag and the chosen LocalMedia list, which stays null
 * and success false with the no-argument constructor.
 */
package unnamed;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class MediaResult {
    public boolean success;
    public ArrayList<LocalMedia> medias;

    public MediaResult() {
    }

    public MediaResult(boolean success, ArrayList<LocalMedia> medias) {
        this.success = success;
        this.medias = medias;
    }
}
