/*
 * Parses the head of a person page: the person and its two buttons, each read from its own key.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The head of a person page (a null part is hidden). */
public final class PersonHeader implements Serializable {
    public PersonInfo person;
    public ButtonInfo followButton;
    public ButtonInfo actionButton;

    public PersonHeader(JSONObject o) {
        JSONObject p = o.optJSONObject("person");
        // With no "person" object the person stays null, which the class comment says hides it.
        this.person = p == null ? null : new PersonInfo(p);
        // Both buttons are read through ButtonInfo.of, so what a missing key gives is up to that
        // helper.
        this.followButton = ButtonInfo.of(o, "followButton");
        this.actionButton = ButtonInfo.of(o, "actionButton");
    }
}
