/*
 * Request manager whose builders are GlideRequest instances and whose stored default options are
 * always GlideOptions. The override of as builds each GlideRequest directly. The other entry
 * points (load, asDrawable, asBitmap, downloadOnly) reach as either directly or through the
 * superclass, which is why their casts hold.
 */
package cn.com.brivirio.toolkit.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public final <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every typed builder starts here; this manager is passed in so that it owns the request.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    public final GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    public final void setRequestOptions(@NonNull RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // A plain RequestOptions is copied onto a fresh GlideOptions, so one holding only a
            // disk cache strategy yields a GlideOptions with just that strategy.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public final RequestBuilder<Drawable> asDrawable() {
        // Goes through as, so the result is a GlideRequest even though the declared return type is
        // the wider RequestBuilder.
        return (GlideRequest<Drawable>) as(Drawable.class);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public final RequestBuilder<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }
}
