/*
 * Describes one module of a module page. The JSON constructor fills every field, while the
 * no-argument one keeps the field defaults.
 */
package unnamed;

import android.view.animation.Animation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One module of a module page: its type, items and style. */
public final class LayoutConfig implements Serializable {
    public int type;
    public ArrayList<ContentItem> items = new ArrayList<ContentItem>();
    public int columns;
    public int ratioType;
    public boolean hideTitle;
    public int iconSizeType;
    /**
     * These packed ARGB defaults stay in place when the JSON omits titleColor or summaryColor,
     * because the constructor passes the current value as the fallback.
     */
    public int titleColor = 0xFF333333;
    public int summaryColor = 0xFF999999;
    /**
     * pageCount defaults to 1 both here and in the JSON fallback, so a module without the key
     * counts as one page.
     */
    public int pageCount = 1;
    public boolean autoPlay;
    public String searchUrl = "";
    public String layoutName = "";
    /**
     * Being transient, the animation is skipped by serialization, so a deserialized copy has it
     * null and must recreate it.
     */
    public transient Animation flipAnimation;

    public LayoutConfig() {
    }

    public LayoutConfig(JSONObject o) {
        this.type = o.optInt("type");
        JSONArray a = o.optJSONArray("items");
        // Items keep JSON order; a missing array leaves the list empty.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.items.add(new ContentItem(a.optJSONObject(i)));
        }
        this.columns = o.optInt("columns");
        this.ratioType = o.optInt("ratioType");
        this.hideTitle = o.optBoolean("hideTitle");
        this.iconSizeType = o.optInt("iconSizeType");
        this.titleColor = o.optInt("titleColor", this.titleColor);
        this.summaryColor = o.optInt("summaryColor", this.summaryColor);
        this.pageCount = o.optInt("pageCount", 1);
        this.autoPlay = o.optBoolean("autoPlay");
        this.searchUrl = o.optString("searchUrl", "");
        this.layoutName = o.optString("layoutName", "");
    }
}
