/*
 * Serializable receiver address that can be built empty or parsed from JSON. It can travel as an
 * intent extra.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One receiver address (the "ReceiverInfo" extra); fullAddress is "province city district street". */
public final class FreightParams implements Serializable {
    public long id;
    public String receiverName = "";
    public String mobile = "";
    public String phone = "";
    public String areaCode = "";
    public String phoneExt = "";
    public String postCode = "";
    public String address = "";
    public String fullAddress = "";
    public int province;
    public int city;
    public int district;
    public boolean isDefault;

    /**
     * Leaves the strings empty, id 0, the region codes 0 and isDefault false, for example for a
     * new address being entered.
     */
    public FreightParams() {
    }

    public FreightParams(JSONObject o) {
        // A missing id gives 0.
        this.id = o.optLong("id");
        this.receiverName = o.optString("receiverName", "");
        this.mobile = o.optString("mobile", "");
        this.phone = o.optString("phone", "");
        this.areaCode = o.optString("areaCode", "");
        this.phoneExt = o.optString("phoneExt", "");
        this.postCode = o.optString("postCode", "");
        this.address = o.optString("address", "");
        this.fullAddress = o.optString("fullAddress", "");
        // The province, city and district codes default to 0 when missing.
        this.province = o.optInt("province");
        this.city = o.optInt("city");
        this.district = o.optInt("district");
        this.isDefault = o.optBoolean("isDefault");
    }
}
