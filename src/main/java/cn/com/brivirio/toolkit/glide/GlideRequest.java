/*
 * Request builder that keeps the GlideRequest type through every chained call, so option and load
 * methods can be mixed in any order. Each override forwards to RequestBuilder and casts the
 * result. The cast holds because the superclass returns this builder or a clone of it, and clone
 * keeps the runtime class. Instances come from GlideRequests.as, which passes the shared Glide
 * instance, its own manager, the target class and a context.
 */
package cn.com.brivirio.toolkit.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * transcodeClass is the type the finished request delivers, such as Drawable or Bitmap;
     * requestManager is the manager that will track the request.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // Appends to any listeners already set rather than replacing them, so several listeners
        // can observe one request.
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Merges the options into this builder's own; options set in the argument win over ones
        // already set here.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> clone() {
        // Copy with its own options, so setters on the copy leave this builder unchanged.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> load(@Nullable Object model) {
        // A null model is accepted; Glide then treats the load as failed and shows the fallback,
        // error or placeholder drawable, whichever is set first in that order.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    public final GlideRequest<TranscodeType> lock() {
        // After locking, setters throw unless auto-clone is enabled, in which case each returns a
        // modified copy.
        return (GlideRequest<TranscodeType>) super.lock();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    public final GlideRequest<TranscodeType> override(int width, int height) {
        // Fixed width and height in pixels, used instead of the size measured from the target
        // view.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @CheckResult
    public final GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public final <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> signature(@NonNull Key key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    @NonNull
    @CheckResult
    public final GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Must lie between 0 and 1; for example, with a 400 by 200 pixel target, 0.5 requests 200
        // by 100.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    @NonNull
    @CheckResult
    public final GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        // For a resource id, Glide also adds a signature tied to the app's version, so cached
        // results are not reused across app versions.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        // Unless set earlier on this builder, byte array loads default to no disk caching and
        // skipped memory caching.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> load(@Nullable String string) {
        // The string is read as a URL, file path or URI, depending on the model loaders registered
        // with Glide.
        return (GlideRequest<TranscodeType>) super.load(string);
    }

}
