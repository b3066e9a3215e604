/*
 * Parses an order submission answer. The status comes from StatusInfo, needPay and tid fall back
 * to false and 0 when absent, and payTypes comes from PayType.listOf on the payTypes array.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** The answer to placing an order: whether to pay, the payment id and the ways to pay. */
public final class SubmitResult {
    public ApiResult status;
    public boolean needPay;
    public long tid;
    public ArrayList<PayType> payTypes;

    public SubmitResult(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        this.needPay = o.optBoolean("needPay");
        this.tid = o.optLong("tid");
        this.payTypes = PayType.listOf(o.optJSONArray("payTypes"));
    }
}
