/*
 * Parses an order detail answer into goods rows, receiver, summary and actions. Receiver and
 * summary start with empty strings and are only overwritten when their objects exist, so they are
 * never null. After the goods rows one blank OrderItem is always appended; its null goods marks
 * the receiver-and-summary row, so an answer with three goods gives four items.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** An order: goods rows plus the receiver row, receiver, summary and the order's actions. */
public final class OrderDetail implements Serializable {
    public ApiResult result;
    public ArrayList<OrderItem> items = new ArrayList<OrderItem>();
    public Receiver receiver = new Receiver();
    public Summary summary = new Summary();
    public ArrayList<ActionItem> actions;

    public OrderDetail(JSONObject o) {
        this.result = new ApiResult(o.optJSONObject("StatusInfo"));
        JSONArray a = o.optJSONArray("items");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.items.add(new OrderItem(a.optJSONObject(i)));
        }
        // Appended even when "items" is absent, so the list always holds at least this one row,
        // and it is always last.
        this.items.add(new OrderItem());
        JSONObject r = o.optJSONObject("receiver");
        if (r != null) {
            this.receiver.name = r.optString("name", "");
            this.receiver.phone = r.optString("phone", "");
            this.receiver.address = r.optString("address", "");
        }
        JSONObject s = o.optJSONObject("summary");
        if (s != null) {
            this.summary.label = s.optString("label", "");
            this.summary.value = s.optString("value", "");
        }
        // ActionItem.listOf receives null when "actions" is absent.
        this.actions = ActionItem.listOf(o.optJSONArray("actions"));
    }

    public static final class Receiver implements Serializable {
        public String name = "";
        public String phone = "";
        public String address = "";
    }

    public static final class Summary implements Serializable {
        public String label = "";
        public String value = "";
    }
}
