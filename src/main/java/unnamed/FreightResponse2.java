/*
 * Parses a buy-now freight reply into a status and two optional fee lines, freight and extra. Each
 * fee's price goes through the static price helper, which fills in defaults when the price object
 * is missing.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** Freight and discount of a buy-now order for a count and receiver. */
public final class FreightResponse2 {
    public ApiResult status;
    public Fee freight;
    public Fee extra;

    public FreightResponse2(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        this.freight = Fee.of(o.optJSONObject("freight"));
        // freight and extra are null when their objects are missing, so callers must check them
        // before use.
        this.extra = Fee.of(o.optJSONObject("extra"));
    }

    /** A {currency, amount} price. */
    static PriceInfo price(JSONObject o) {
        PriceInfo p = new PriceInfo(null);
        // The currency defaults to "¥" both when the object is missing and when it lacks
        // "currency". The amount defaults to empty.
        p.currency = o == null ? "¥" : o.optString("currency", "¥");
        p.amount = o == null ? "" : o.optString("amount", "");
        return p;
    }

    /** A fee line: count > 0 when it applies. */
    public static final class Fee implements Serializable {
        public int count;
        public String name = "";
        public String deliver = "";
        public PriceInfo price;

        static Fee of(JSONObject o) {
            // Returning null, not an empty Fee, lets callers tell an absent fee from a zero one.
            if (o == null) {
                return null;
            }
            Fee f = new Fee();
            f.count = o.optInt("count");
            f.name = o.optString("name", "");
            f.deliver = o.optString("deliver", "");
            // price is never null, because price() substitutes defaults for a missing object.
            f.price = price(o.optJSONObject("price"));
            return f;
        }
    }
}
