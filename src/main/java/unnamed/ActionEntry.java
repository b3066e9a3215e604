/*
 * Reads one form field from JSON. A missing string key gives an empty string and a missing type
 * gives 0, and the optional values array becomes a list of CatalogValue objects.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One field of a form; type picks how ActionView shows it. */
public final class ActionEntry implements Serializable {
    public int type;
    public String name;
    public String title;
    public String value;
    public String hint;
    public String sourceId;
    public String catalogId;
    public String parent;
    public ArrayList values = new ArrayList();

    public ActionEntry(JSONObject o) {
        this.type = o.optInt("type");
        this.name = o.optString("name", "");
        this.title = o.optString("title", "");
        this.value = o.optString("value", "");
        this.hint = o.optString("hint", "");
        this.sourceId = o.optString("sourceId", "");
        this.catalogId = o.optString("catalogId", "");
        this.parent = o.optString("parent", "");
        JSONArray a = o.optJSONArray("values");
        // The null check in the loop condition leaves values empty rather than failing when the
        // key is missing.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.values.add(new CatalogValue(a.optJSONObject(i)));
        }
    }
}
