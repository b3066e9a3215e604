/*
 * Reads one option from JSON; both the displayed name and the submitted value default to empty
 * strings when missing.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** An option of a drop-down or tag group: the name shown and the value sent. */
public final class CatalogValue implements Serializable {
    public String name;
    public String value;

    public CatalogValue(JSONObject o) {
        this.name = o.optString("name", "");
        this.value = o.optString("value", "");
    }
}
