/*
 * Narrows the return type of the superclass's chainable methods to this class, so a call chain
 * keeps this type. Each override forwards its arguments unchanged to the superclass method of the
 * same name and casts the result. No fields or state are added here. The cast succeeds only when
 * the superclass call returns an instance of this class; otherwise a ClassCastException is thrown
 * at the call site. Every behaviour beyond the cast, including any required order of calls,
 * belongs to the superclass.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * A generic class that can handle setting options and starting loads
 * for generic resource types.
 *
 * @param <TranscodeType> The type of resource that will be delivered.
 */
public class GlideTypedRequestBuilder<TranscodeType> extends m13<TranscodeType> {
    /**
     * Hands all four arguments unchanged to the superclass constructor; this class keeps nothing
     * of its own.
     */
    public GlideTypedRequestBuilder(
            @NonNull com.bumptech.glide.a glide,
            @NonNull u13 requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> q0(@Nullable t13<TranscodeType> requestListener) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.q0(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> a(@NonNull ya<?> requestOptions) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    /**
     * No arguments; the result is only cast, so any state change happens in the superclass.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> c() {
        return (GlideTypedRequestBuilder<TranscodeType>) super.c();
    }

    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> clone() {
        return (GlideTypedRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Accepts an unbounded Class<?>, so the compiler does not tie the argument to TranscodeType.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> f(@NonNull Class<?> resourceClass) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.f(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> g(@NonNull c10 strategy) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.g(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> h() {
        return (GlideTypedRequestBuilder<TranscodeType>) super.h();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> i(@NonNull q20 strategy) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.i(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> j(@DrawableRes int resourceId) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.j(resourceId);
    }

    /**
     * Like q0, this accepts a null listener of the builder's own TranscodeType.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> E0(@Nullable t13<TranscodeType> requestListener) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.E0(requestListener);
    }

    /**
     * The Drawable, Uri, File, Object and String variants below all accept null and pass it on as
     * given; no null filtering is done here.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> F0(@Nullable Drawable drawable) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.F0(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> G0(@Nullable Uri uri) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.G0(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> H0(@Nullable File file) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.H0(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> I0(@Nullable Object model) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.I0(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> J0(@Nullable String string) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.J0(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> S() {
        return (GlideTypedRequestBuilder<TranscodeType>) super.S();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> T() {
        return (GlideTypedRequestBuilder<TranscodeType>) super.T();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> U() {
        return (GlideTypedRequestBuilder<TranscodeType>) super.U();
    }

    /**
     * Sizes are not range-checked here; negative or zero values reach the superclass unchanged.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> X(int size) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.X(size);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> Y(int width, int height) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.Y(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> Z(@DrawableRes int resourceId) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.Z(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> a0(@NonNull kt2 priority) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.a0(priority);
    }

    /**
     * The shared type parameter Y makes the compiler reject a value whose type does not match the
     * option's type.
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideTypedRequestBuilder<TranscodeType> f0(@NonNull el2<Y> option, @NonNull Y value) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.f0(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> g0(@NonNull ml1 signature) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.g0(signature);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> h0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.h0(sizeMultiplier);
    }

    /**
     * The boolean is forwarded without interpretation.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> i0(boolean skip) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.i0(skip);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> j0(@Nullable Resources.Theme theme) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.j0(theme);
    }

    /**
     * Takes one Bitmap transformation; o0 below takes several.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> l0(@NonNull ui3<Bitmap> transformation) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.l0(transformation);
    }

    /**
     * Varargs are handed over as one array, so a call with no arguments passes an empty array.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> o0(@NonNull ui3<Bitmap>... transformations) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.o0(transformations);
    }

    /**
     * The flag is forwarded without interpretation.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideTypedRequestBuilder<TranscodeType> p0(boolean flag) {
        return (GlideTypedRequestBuilder<TranscodeType>) super.p0(flag);
    }
}
