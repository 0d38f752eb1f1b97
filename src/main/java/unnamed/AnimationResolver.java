/*
 * Maps a gravity and a show flag to a picker slide-in or slide-out animation resource, and returns
 * -1 for any gravity other than plain bottom.
 */
package unnamed;

import android.view.Gravity;

import com.drarotec.hmapp.R;

public class AnimationResolver {

    public static int getSlideAnimation(int gravity, boolean show) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return show ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
            default:
                return -1;
        }
    }
}
