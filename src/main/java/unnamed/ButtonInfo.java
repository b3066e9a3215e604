/*
 * Reads a person-page button from a JSON object, with text defaulting to empty and active to false
 * when the keys are missing.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A button of a person page: text, whether it is active, and its action. */
public final class ButtonInfo implements Serializable {
    public String text = "";
    public boolean active;
    public ActionItem action;

    public ButtonInfo(JSONObject o) {
        this.text = o.optString("text", "");
        this.active = o.optBoolean("active");
        this.action = SocialJson.action(o, "action");
    }

    /**
     * Returns null rather than an empty button when the key is missing or does not hold an object,
     * so the result must be checked before use.
     */
    static ButtonInfo of(JSONObject o, String key) {
        JSONObject button = o.optJSONObject(key);
        return button == null ? null : new ButtonInfo(button);
    }
}
