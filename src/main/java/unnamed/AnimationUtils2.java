/*
 * Runs two short property animations on views: a half-turn flip of an arrow, chosen by its
 * expanded state, and a brief scale pulse. Each starts at once, runs 250 ms at constant speed and
 * is not returned, so a caller cannot cancel or chain it.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class AnimationUtils2 {
    public static void animateArrow(ImageView ivArrow, boolean isExpanded) {
        float startDegree, endDegree;
        // Expanded turns 0 to 180 degrees and collapsed turns 180 to 0. The start value is fixed,
        // so an arrow caught mid-turn jumps to it first.
        if (isExpanded) {
            startDegree = 0;
            endDegree = 180;
        } else {
            startDegree = 180;
            endDegree = 0;
        }
        ObjectAnimator rotate = ObjectAnimator.ofFloat(ivArrow, "rotation", startDegree, endDegree);
        rotate.setDuration(250);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.start();
    }


    public static void pulse(View view) {
        AnimatorSet set = new AnimatorSet();
        // Both axes go 1 to 1.05 and back to 1 in one run, a 5% swell that ends at normal size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.05f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.05f, 1);

        set.playTogether(scaleX, scaleY);
        set.setDuration(250);
        set.setInterpolator(new LinearInterpolator());
        set.start();
    }
}
