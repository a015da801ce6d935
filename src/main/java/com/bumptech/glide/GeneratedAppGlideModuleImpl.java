/*
 * Makes Glide skip manifest module parsing and exclude no module classes. Every RequestManager is
 * built by the GlideRequests constructor, so the managers Glide returns are GlideRequests
 * instances.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import cn.com.brivirio.toolkit.glide.GlideRequests;

/**
 * What Glide's annotation processor generates for the app (Glide loads it by this name): request
 * managers are the toolkit's GlideRequests, so the app's Glide.with(...) casts hold.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
