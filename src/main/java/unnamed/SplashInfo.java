/*
 * Parses the home splash from JSON. A null object keeps the defaults: an empty image, clickMode 0,
 * three seconds and an empty action list.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The splash image of the home page, how long it shows and what a tap opens.
 */
public final class SplashInfo implements Serializable {
    public String imageUrl = "";
    public int clickMode;
    public int showSeconds = 3;
    public ArrayList actions = new ArrayList();

    public SplashInfo(JSONObject o) {
        if (o == null) {
            return;
        }
        this.imageUrl = o.optString("imageUrl", "");
        this.clickMode = o.optInt("clickMode");
        // A missing showSeconds stays 3, matching the field's default.
        this.showSeconds = o.optInt("showSeconds", 3);
        this.actions = ActionItem.listOf(o.optJSONArray("actions"));
    }
}
