/*
 * Sets a drawable as a view's background through Glide, sized to the view's measured width and
 * height and optionally shaped. Each public method picks a shape from its radius arguments. If the
 * view has not been measured yet, it registers a one-shot layout listener that repeats the same
 * load after layout. Otherwise it loads at once into an anonymous target that calls setBackground.
 * Each listener class runs the same Glide chain as the matching immediate branch.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;

public class GlideBackgroundUtil {

    /**
     * glide加载对象，并对控件使用(or不使用)圆角支持
     *
     * @param view          要显示图片的控件
     * @param drawable      要显示的图片
     * @param cornerRadius1 第一个圆角半径
     * @param cornerRadius2 第二个圆角半径
     * @param cornerRadius3 第三个圆角半径
     * @param cornerRadius4 第四个圆角半径
     */
    public static void applyCornerBackground(View view, Drawable drawable, float cornerRadius1, float cornerRadius2,
                                             float cornerRadius3, float cornerRadius4) {
        // This is an exact float comparison: only radii of exactly 0 take the untransformed path.
        // For example, 0.01 on a single corner already applies RoundedCornersTransformation3.
        if (cornerRadius1 == 0 && cornerRadius2 == 0 && cornerRadius3 == 0 && cornerRadius4 == 0) {
            // 如果控件的大小是0，那么等待控件大小确定后再展示图片
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                // Loading is deferred only when both measured sizes are 0. A view measured as 0 by
                // 40 loads now with override(0, 40).
                view.addOnLayoutChangeListener(new PlainBackgroundListener(view, drawable));
            } else {
                // The anonymous target captures the view and only sets its background; clearing
                // the load leaves the view unchanged.
                Glide.with(view).load(drawable).override(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new BitmapTarget<Drawable>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onResourceReady(@NonNull Drawable resource, @Nullable FilterCallback<? super Drawable> transition) {
                        view.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        } else {
            // 如果控件的大小是0，那么等待控件大小确定后再展示图片
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                view.addOnLayoutChangeListener(new CornerBackgroundListener(view, cornerRadius1, cornerRadius2, cornerRadius3, cornerRadius4, drawable));
            } else {
                // All four radii go to RoundedCornersTransformation3 in the order given, together
                // with the view's context.
                RoundedCornersTransformation3 transformation = new RoundedCornersTransformation3(view.getContext(), cornerRadius1, cornerRadius2, cornerRadius3, cornerRadius4);
                Glide.with(view).load(drawable).transform(transformation).override(view.getMeasuredWidth(), view.getMeasuredHeight())
                        .into(new BitmapTarget<Drawable>() {
                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void onResourceReady(@NonNull Drawable resource, @Nullable FilterCallback<? super Drawable> transition) {
                                view.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }
    }

    /**
     * @param view     要显示图片的控件
     * @param drawable 要显示的图片
     * @param radius   整体只管一个圆角
     */
    public static void applyRoundedBackground(View view, Drawable drawable, float radius) {
        // A radius of exactly 0 still applies CropTransformation but adds no rounding.
        if (radius == 0.0f) {
            // 如果控件的大小是0，那么等待控件大小确定后再展示图片
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                // PendingBackgroundListener repeats this branch's asDrawable and
                // CropTransformation load once layout has happened.
                view.addOnLayoutChangeListener(new PendingBackgroundListener(view, drawable));
            } else {
                Glide.with(view).asDrawable().load(drawable).transform(new CropTransformation()).override(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new BitmapTarget<Drawable>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onResourceReady(@NonNull Drawable resource, @Nullable FilterCallback<? super Drawable> transition) {
                        view.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        } else {
            // 如果控件的大小是0，那么等待控件大小确定后再展示图片
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                // RoundedBackgroundListener keeps the float radius and applies the same int cast
                // when it fires.
                view.addOnLayoutChangeListener(new RoundedBackgroundListener(view, drawable, radius));
            } else {
                // CropTransformation runs before RoundedCornersTransformation2. The radius is cast
                // to int, so 7.9f becomes 7 and any value below 1 becomes 0.
                Glide.with(view).load(drawable).transform(new CropTransformation(), new RoundedCornersTransformation2((int) radius))
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new BitmapTarget<Drawable>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onResourceReady(@NonNull Drawable resource, @Nullable FilterCallback<? super Drawable> transition) {
                        view.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }
    }
}
