/*
 * Builds one row per entry of the items array, none when the array is absent, and keeps next only
 * when it is present and not JSON null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The rows of one list page; next is null when no further page exists. */
public final class WeiboListPage {
    public ArrayList<WeiboListItem> items = new ArrayList<WeiboListItem>();
    public String next;

    public WeiboListPage(JSONObject o) {
        JSONArray a = o.optJSONArray("items");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.items.add(new WeiboListItem(a.optJSONObject(i)));
        }
        // Both checks are needed: optString on a JSON null returns the text "null" rather than a
        // Java null, which would look like another page.
        this.next = o.has("next") && !o.isNull("next") ? o.optString("next") : null;
    }
}
