/*
 * Wraps WebView so that it follows a LifecycleOwner: setLifecycleOwner registers the view as an
 * observer, and onStateChanged then pauses, resumes or destroys it with the owner. The client
 * setters keep typed references alongside the ones WebView holds, so callers can read them back.
 */
package cn.com.brivirio.twhmeeting.ui.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A WebView for the app's pages: JavaScript and DOM storage on, and it follows the lifecycle of
 * its owner (paused with it, destroyed with it).
 */
public class BrowserView extends WebView implements LifecycleEventObserver {

    @Nullable
    private LifecycleOwner lifecycleOwner;
    @Nullable
    private BrowserViewClient browserViewClient;
    @Nullable
    private BrowserChromeClient browserChromeClient;

    /**
     * Settings are applied in the constructor, so pages loaded afterwards run with JavaScript and
     * DOM storage on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Detaches from the previous owner before attaching to the new one, so a view moved between
     * owners gets events from only one of them; null just detaches.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    @Nullable
    public BrowserViewClient getBrowserViewClient() {
        return browserViewClient;
    }

    public void setBrowserViewClient(@Nullable BrowserViewClient client) {
        browserViewClient = client;
        // A null client installs a plain WebViewClient, so the previous client stops receiving
        // callbacks.
        setWebViewClient(client != null ? client : new WebViewClient());
    }

    @Nullable
    public BrowserChromeClient getBrowserChromeClient() {
        return browserChromeClient;
    }

    public void setBrowserChromeClient(@Nullable BrowserChromeClient client) {
        browserChromeClient = client;
        setWebChromeClient(client);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                onResume();
                // pauseTimers and resumeTimers act on all WebViews in the process, not only this
                // one.
                resumeTimers();
                break;
            case ON_PAUSE:
                onPause();
                pauseTimers();
                break;
            case ON_DESTROY:
                // The observer and owner are cleared before destroy, so no later event reaches a
                // destroyed view and the view no longer holds the owner.
                source.getLifecycle().removeObserver(this);
                lifecycleOwner = null;
                stopLoading();
                destroy();
                break;
            default:
                break;
        }
    }

    /** Loads http(s) pages in the view and hands any other scheme (tel:, mailto:, app links) to the system. */
    public static class BrowserViewClient extends WebViewClient {
        private final Context context;

        public BrowserViewClient(@NonNull Context context) {
            this.context = context;
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL with no scheme gives null here, which matches neither check, so it is handed
            // to the system as well.
            String scheme = Uri.parse(url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return false;
            }
            try {
                // NEW_TASK lets the start work when the context is not an Activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException ignored) {
                // no app takes this scheme: the page stays where it is
            }
            // Returning true tells the WebView not to load the URL itself, whether or not an app
            // took it.
            return true;
        }
    }

    /** The chrome client the screens extend for title, icon and progress. */
    public static class BrowserChromeClient extends WebChromeClient {
    }
}
