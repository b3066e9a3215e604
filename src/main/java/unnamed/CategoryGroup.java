/*
 * Parses a drawer category group: its id, its title and its child items, with each element of the
 * items array becoming a CategoryItem.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A shop category group of the drawer; without items it is a leaf searched by its id. */
public final class CategoryGroup implements Serializable {
    public long id;
    public String title = "";
    public ArrayList<CategoryItem> items = new ArrayList<CategoryItem>();

    public CategoryGroup(JSONObject o) {
        this.id = o.optLong("id");
        this.title = o.optString("title", "");
        JSONArray a = o.optJSONArray("items");
        // A missing items array leaves the list empty, which is the leaf case.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.items.add(new CategoryItem(a.optJSONObject(i)));
        }
    }
}
