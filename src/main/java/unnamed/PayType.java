/*
 * Parses one payment option: its id, display name and verifyKey string. listOf maps a JSON array
 * to options in the same order and returns an empty list for null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One way to pay, offered on the pay screen. */
public final class PayType implements Serializable {
    public int id;
    public String name = "";
    public String verifyKey = "";

    public PayType(JSONObject o) {
        this.id = o.optInt("id");
        this.name = o.optString("name", "");
        this.verifyKey = o.optString("verifyKey", "");
    }

    public static ArrayList<PayType> listOf(JSONArray a) {
        ArrayList<PayType> list = new ArrayList<PayType>();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(new PayType(a.optJSONObject(i)));
        }
        return list;
    }
}
