/*
 * Narrows each chained RequestOptions setter to return GlideOptions, so option chains keep this
 * type without casts at call sites. Every method delegates to the superclass and casts its result.
 * The cast holds because those setters return either this object or, once auto-clone is on, a copy
 * made through clone, which keeps the runtime class. With auto-clone the returned object can
 * differ from the receiver, so discarding it can lose the change.
 */
package cn.com.brivirio.toolkit.glide;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
    @NonNull
    @CheckResult
    public final GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies the options set on any BaseRequestOptions onto this one; the argument need not be
        // a GlideOptions.
        return (GlideOptions) super.apply(options);
    }

    @NonNull
    @Override
    public final GlideOptions autoClone() {
        // From here on, mutating calls leave this object untouched and return a modified copy
        // instead.
        return (GlideOptions) super.autoClone();
    }

    @CheckResult
    @Override
    public final GlideOptions clone() {
        // Returns an independent copy; changing the copy does not affect this object's options.
        return (GlideOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @NonNull
    @Override
    public final GlideOptions lock() {
        // After locking, a mutating call throws unless autoClone was called, in which case it
        // works on a copy.
        return (GlideOptions) super.lock();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions optionalCenterCrop() {
        // The optional variants skip resource types that have no matching transformation instead
        // of failing the load.
        return (GlideOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions override(int width, int height) {
        // Fixed target size in pixels, used in place of the size taken from the target view.
        return (GlideOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public final <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Y ties the value's type to the option, so a mismatched value is a compile error.
        return (GlideOptions) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions signature(@NonNull Key key) {
        // The key becomes part of the cache key, so changing it makes earlier cached results miss.
        return (GlideOptions) super.signature(key);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        // Glide rejects multipliers outside 0 to 1; for example 0.5 loads at half the target width
        // and height.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

}
