/*
 * Reads a child category from JSON; a missing name gives an empty string and a missing code gives
 * 0.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A child category of the drawer: its name and category id (code). */
public final class CategoryItem implements Serializable {
    public String name = "";
    public long code;

    public CategoryItem(JSONObject o) {
        this.name = o.optString("name", "");
        this.code = o.optLong("code");
    }
}
