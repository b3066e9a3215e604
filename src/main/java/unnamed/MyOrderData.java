/*
 * Parses one page of the user's orders into the status, the page count and a list of Order rows
 * built inline from each JSON object. Absent strings become empty strings. An order without an
 * "action" object gets a null action, so code that launches it has to check for null first.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of the user's orders (the "MyOrderList" extra). */
public final class MyOrderData implements Serializable {
    public ApiResult result;
    public int pageCount;
    public ArrayList<Order> orders = new ArrayList<Order>();

    public MyOrderData(JSONObject o) {
        this.result = new ApiResult(o.optJSONObject("StatusInfo"));
        // Defaults to 1 when the answer has no pageCount, so a single page is assumed.
        this.pageCount = o.optInt("pageCount", 1);
        JSONArray a = o.optJSONArray("orders");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject row = a.optJSONObject(i);
            Order order = new Order();
            order.orderNo = row.optString("orderNo", "");
            order.title = row.optString("title", "");
            order.imageUrl = row.optString("imageUrl", "");
            order.statusText = row.optString("statusText", "");
            order.amountText = row.optString("amountText", "");
            order.action = row.optJSONObject("action") == null ? null : new ActionItem(row.optJSONObject("action"));
            this.orders.add(order);
        }
    }

    /**
     * A plain holder with no defaults of its own; only the MyOrderData constructor fills it.
     */
    public static final class Order implements Serializable {
        public String orderNo;
        public String title;
        public String imageUrl;
        public String statusText;
        public String amountText;
        public ActionItem action;
    }
}
