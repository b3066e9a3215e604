/*
 * Copies a map place's fields from JSON through CartItem.text and keeps latitude and longitude as
 * strings, so callers must parse them and handle empty values before use.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A place on the map: coordinates in degrees (may be "") and its card's details. */
public final class MapItem implements Serializable {
    public String title;
    public String address;
    public String company;
    public String phone;
    public String cardId;
    public String latitude;
    public String longitude;

    public MapItem(JSONObject o) {
        this.title = CartItem.text(o, "title");
        this.address = CartItem.text(o, "address");
        this.company = CartItem.text(o, "company");
        this.phone = CartItem.text(o, "phone");
        this.cardId = CartItem.text(o, "cardId");
        this.latitude = CartItem.text(o, "latitude");
        this.longitude = CartItem.text(o, "longitude");
    }
}
