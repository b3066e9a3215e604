// Stand-in for the outside billing service's app SDK: payment can't be had here, so every payment
// answers unpaid (status 4000) unless a test's own call sets another answer.
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/** The billing SDK's one call: starts a payment and reports its result to the handler. */
public final class PayService {
    private static volatile String answer = "4000";

    private PayService() {
    }

    /** For tests only: the resultStatus the next payments answer. */
    public static void setAnswer(String status) {
        answer = status;
    }

    public static boolean pay(Activity a, String orderInfo, Handler h, int what) {
        final Message m = Message.obtain(h, what, "resultStatus={" + answer + "};memo={" + ("4000".equals(answer) ? "unpaid" : "") + "};result={}");
        new Thread(new Runnable() {
            @Override
            public void run() {
                m.sendToTarget();
            }
        }).start();
        return true;
    }
}
