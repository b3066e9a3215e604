/*
 * Pairs a display text with its raw value. A null object or missing keys leave both as empty
 * strings, and getText returns only the display text.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A display text with its raw value, from {"text","value"}. */
public final class TextValue implements Serializable {
    public String text = "";
    public String value = "";

    public TextValue(JSONObject o) {
        if (o != null) {
            this.text = o.optString("text", "");
            this.value = o.optString("value", "");
        }
    }

    public String getText() {
        return this.text;
    }
}
