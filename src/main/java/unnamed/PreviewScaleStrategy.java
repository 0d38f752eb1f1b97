/*
 * Scores and crops a preview size against a wanted size. getScale returns 0 for a preview with a
 * non-positive side. Otherwise it multiplies an upscaling penalty by 1/score², where score sums
 * the scaled-to-wanted ratios of the two sides; when scaled equals want, score is 2 and the area
 * factor is 0.25. getRect centers the scaled size over want.
 */
package unnamed;

import android.graphics.Rect;

public class PreviewScaleStrategy extends ScaleStrategy {

    @Override
    public float getScale(Dimensions preview, Dimensions want) {
        if (preview.width <= 0 || preview.height <= 0) {
            return 0f;
        }
        Dimensions scaled = preview.scaleTo(want);
        float scaleX = (float) scaled.width * 1.0f / (float) preview.width;
        if (scaleX > 1.0f) {
            // Scaling up is penalized: a factor of 2 becomes 0.5 raised to 1.1, about 0.47.
            scaleX = (float) Math.pow(1.0f / scaleX, 1.1);
        }
        float areaScore = (float) scaled.width * 1.0f / (float) want.width + (float) scaled.height * 1.0f / (float) want.height;
        float areaScale = (1.0f / areaScore) / areaScore;
        return scaleX * areaScale;
    }

    @Override
    public Rect getRect(Dimensions preview, Dimensions want) {
        Dimensions scaled = preview.scaleTo(want);
        new StringBuilder().append("Preview: ").append(preview).append("; Scaled: ").append(scaled).append("; Want: ").append(want);
        // Example: scaled 1200x800 and want 1000x800 give dx 100 and dy 0, so the rect is (-100,
        // 0, 1100, 800).
        int dx = (scaled.width - want.width) / 2;
        int dy = (scaled.height - want.height) / 2;
        return new Rect(-dx, -dy, scaled.width - dx, scaled.height - dy);
    }
}
