/*
 * Holds splash or banner settings, either parsed from a server JSON object or built for a route by
 * of. In both cases imageUrl is passed through ApiClient.getImageUrl last.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The splash of a PhoneGap page or the banner of the HTML mode. */
public final class SplashConfig implements Serializable {
    /** 0 image that opens the first action when tapped, 1 image only, else none. */
    public int imageMode = -1;
    public String imageUrl = "";
    public ArrayList actionItems = new ArrayList();
    public int displayTime;
    public int backgroundColor = 0xFFFFFFFF;
    public boolean touchSkip = true;

    public SplashConfig() {
    }

    /** The splash or banner the server gives with an entry (its key "splash"). */
    public SplashConfig(JSONObject o) {
        this.imageMode = o.optInt("imageMode", -1);
        this.imageUrl = o.optString("imageUrl", "");
        this.actionItems = ActionItem.listOf(o.optJSONArray("actionItems"));
        this.displayTime = o.optInt("displayTime");
        this.backgroundColor = o.optInt("backgroundColor", 0xFFFFFFFF);
    }

    /** The splash of a route: the one the server gives with the entry, else the entry's icon for 1.5 s (none without either). */
    public static SplashConfig of(Context c, ActionItem a) {
        // A route's own splash object is reused and changed in place, not copied. With no action
        // item, or no splash on it, a fresh default object is used.
        SplashConfig splash = a != null && a.splash != null ? a.splash : new SplashConfig();
        // Example: a route with no splash and a non-empty icon URL gets imageMode 1, the icon as
        // its image and displayTime 1500. With an empty icon, the default mode -1 stays.
        if (a != null && a.splash == null && a.iconUrl.length() > 0) {
            splash.imageMode = 1;
            splash.imageUrl = a.iconUrl;
            splash.displayTime = 1500;
        }
        // Runs in every case, including the empty URL of a default config, with width and height
        // 0.
        splash.imageUrl = ApiClient.getImageUrl(c, splash.imageUrl, 0, 0);
        return splash;
    }
}
