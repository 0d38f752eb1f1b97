/*
 * Overlays a repeated, rotated text watermark on an activity's content area. A shared builder
 * holds text, color, size and rotation; showOn copies these into a new WatermarkDrawable, sets it
 * as background of a full-size FrameLayout at 30% alpha and adds that layout to
 * android.R.id.content. The drawable reads the builder's texts list at draw time: when it is
 * non-empty the lines are drawn as stacked blocks, otherwise the single text is tiled, and with
 * neither nothing is drawn.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.List;

public class WatermarkBuilder {

    /**
     * Shared instance created lazily by getInstance; each drawable reads texts from the builder
     * that created it.
     */
    public static WatermarkBuilder instance;
    public String text = "";
    public int color = 0xAEAEAEAE;
    public float textSize = 18f;
    public float rotation = -25f;
    /**
     * 用于分行展示的水印参数，会导自定义的字符串信息无效
     */
    public List<String> texts;

    public static WatermarkBuilder getInstance() {
        // Creates the instance on the first call and returns that same object afterwards.
        if (instance == null) {
            synchronized (WatermarkBuilder.class) {
                instance = new WatermarkBuilder();
            }
        }
        return instance;
    }

    /**
     * Setters return the shared instance rather than this, so chaining assumes the builder came
     * from getInstance.
     */
    public WatermarkBuilder setRotation(float rotationdegrees) {//用于设置角度

        this.rotation = rotationdegrees;
        return instance;
    }

    public WatermarkBuilder setText(String text) { //用于设置自定义字符串

        this.text = text;
        return instance;
    }

    public WatermarkBuilder setColor(int color) {
        this.color = color;
        return instance;
    }

    public WatermarkBuilder setTextSize(float textSize) {
        this.textSize = textSize;
        return instance;
    }

    /**
     * @param sp A scale-independent pixel (sp or dp) value to be converted to pixels.
     * @return A int value to represent Pixel equivalent to complex unit.
     */
    public static int spToPx(float sp) {
        // Multiplies by the system scaled density and rounds to nearest, e.g. 18 sp at density 2.0
        // gives 36.5, truncated to 36.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public void show(Activity activity) {
        // Uses the builder's current text.
        showOn(activity, text);
    }

    public void showOn(Activity activity, String text) {

        // The drawable gets a snapshot of text, color, size and rotation, so later setter calls
        // affect only watermarks shown afterwards; texts is not copied and is read on every draw.
        WatermarkDrawable watermarkDrawable = new WatermarkDrawable();
        watermarkDrawable.text = text;
        watermarkDrawable.color = color;
        watermarkDrawable.textSize = textSize;
        watermarkDrawable.rotation = rotation;

        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        FrameLayout coverLayout = new FrameLayout(activity);
        coverLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverLayout.setBackground(watermarkDrawable);
        // View alpha 0.3 multiplies the paint color's own alpha, keeping the text faint over the
        // content.
        coverLayout.setAlpha(0.3f);

        // As the last child of the content frame the cover draws above the existing views; every
        // call stacks one more layer.
        viewGroup.addView(coverLayout);
    }

    public class WatermarkDrawable extends Drawable {
        public String text;
        public int color;
        public float textSize;
        public float rotation;

        public Paint paint = new Paint();

        @Override
        public void draw(@NonNull Canvas canvas) {
            //分行显示
            if (texts != null && texts.size() > 0) {
                // Bounds right and bottom serve as width and height, which assumes the bounds
                // start at 0,0.
                int mWidth = getBounds().right;
                int mHeight = getBounds().bottom;
                canvas.drawColor(0x00ff0000);

                paint.setColor(color);
                paint.setAntiAlias(true);
                paint.setTextSize(spToPx(textSize));

                // save and restore undo the rotation once the blocks are drawn.
                canvas.save();
                canvas.rotate(rotation);
                //找出最多的一行文字
                float maxTextLength = 0;
                // The widest line sets the horizontal step, so blocks in one row do not overlap.
                for (int index = 0; index < texts.size(); index++) {
                    if (maxTextLength < paint.measureText(texts.get(index))) {
                        maxTextLength = paint.measureText(texts.get(index));
                    }
                }

                // Rows start a tenth of the height down and advance by that plus 80 px, e.g.
                // height 1000 puts rows at 100, 280, 460, 640, 820 and 1000.
                int spaceY = mHeight / 10;
                int positionY = spaceY;
                for (int positionRowIndex = 0; positionY <= mHeight; positionRowIndex++) {
                    // Rows start one width left of the origin to cover area exposed by the
                    // rotation; odd rows shift by the widest line to stagger blocks, which repeat
                    // every two widths.
                    float fromX = -mWidth + (positionRowIndex % 2) * maxTextLength;
                    while (fromX < mWidth) {
                        int positionTY = 0;
                        for (String curText : texts) {
                            canvas.drawText(curText, fromX, positionY + positionTY, paint);
                            // Lines inside one block sit 50 px apart.
                            positionTY += 50;
                        }
                        fromX += 2 * maxTextLength;
                    }
                    positionY += spaceY + 80;
                }
                canvas.restore();
            }
            //按原先整行显示（未设置分行文字时采用）
            else if (!TextUtils.isEmpty(text)) {
                int mWidth = getBounds().right;
                int mHeight = getBounds().bottom;

                // The diagonal bounds the rotated tiling, e.g. 300 by 400 gives 500, so rows every
                // 50 from 50 to 500 with copies every 100 along each row.
                final int mMaxOutterSize = (int) Math.sqrt(mWidth * mWidth + mHeight * mHeight);

                paint.setColor(color);
                paint.setTextSize(spToPx(textSize));
                paint.setAntiAlias(true);
                float mTextWidth = paint.measureText(text);

                canvas.drawColor(Color.TRANSPARENT);

                canvas.rotate(rotation);

                int mSpaceY = mMaxOutterSize / 10;
                for (int y = mSpaceY, result = 0; y <= mMaxOutterSize; y += mSpaceY, ++result) {
                    float mY = y;
                    // Odd rows start one text width further right, staggering the copies between
                    // rows.
                    float mX = -mWidth + (result % 2) * mTextWidth;
                    while (mX < mWidth) {
                        canvas.drawText(text, mX, mY, paint);
                        mX += mMaxOutterSize / 5;
                    }
                }
                canvas.save();
                canvas.restore();
            }
        }

        @Override
        public void setAlpha(@IntRange(from = 0, to = 255) int i) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            // Translucent because the background stays transparent apart from the text.
            return PixelFormat.TRANSLUCENT;
        }
    }

}
