/*
 * Exposes native objects to a web view's JavaScript. Each one is created by reflection from a
 * class name and handed the activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

/** Adds native objects to a page's JavaScript by class name. */
public final class PluginManager {
    private final Activity activity;
    private final WebView webView;

    public PluginManager(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** Creates className (constructor taking the Activity) and exposes it to the page as jsName. */
    @SuppressLint("JavascriptInterface")
    public void addService(String jsName, String className) {
        try {
            // The class must have a public constructor taking exactly an Activity; the new object
            // becomes the global jsName in the page's JavaScript.
            this.webView.addJavascriptInterface(Class.forName(className).getConstructor(Activity.class).newInstance(this.activity), jsName);
        } catch (Exception e) {
            // A missing class, a missing constructor or an exception thrown by it is logged under
            // "AppDebug", and nothing is added.
            ApiClient.error("AppDebug", "plugin " + className, e);
        }
    }
}
