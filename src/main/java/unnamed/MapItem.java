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
        this.title = CartItem.s(o, "title");
        this.address = CartItem.s(o, "address");
        this.company = CartItem.s(o, "company");
        this.phone = CartItem.s(o, "phone");
        this.cardId = CartItem.s(o, "cardId");
        this.latitude = CartItem.s(o, "latitude");
        this.longitude = CartItem.s(o, "longitude");
    }
}
