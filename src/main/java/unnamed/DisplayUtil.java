/*
 * Stateless static helpers used across pages: dp-to-pixel conversion, resource lookup by name, a
 * login gate, MD5 hashing, a connectivity check, JPEG encoding and two-decimal price text. Only
 * checkLogin reads shared state, the static login flag on MyApplication, and it may start another
 * page as a side effect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zhui.client844777.MyApplication;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

/**
 * Screen, resource, network and login helpers.
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dipToPx(Context c, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example 11dp at density
        // 1.5 gives 16.5 + 0.5 = 17.
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int getDrawableId(Context c, String name) {
        // getIdentifier returns 0 when no drawable has that name, so callers must treat 0 as not
        // found.
        return c.getResources().getIdentifier(name, "drawable", c.getPackageName());
    }

    public static int getLayoutId(Context c, String name) {
        return c.getResources().getIdentifier(name, "layout", c.getPackageName());
    }

    /** True when the shop user is logged in; otherwise opens the phone login and returns false. */
    public static boolean checkLogin(Context c) {
        if (MyApplication.isWsLoggedIn) {
            return true;
        }
        // The login page is launched before returning false, so callers should stop their own work
        // on false and let that page take over.
        ActionItem item = new ActionItem();
        item.actionId = 209;
        ActionLauncher.launch(c, item, null);
        return false;
    }

    public static String hash(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            // Each digest byte is masked to 0-255 and written as two lowercase hex digits, so a
            // successful hash is always 32 characters; byte -1 becomes "ff".
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, this falls back to the hex of String.hashCode. A
            // null text still throws, because hashCode is called outside the try.
            return Integer.toHexString(text.hashCode());
        }
    }

    public static boolean isNetworkAvailable(Context c) {
        NetworkInfo info = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 drops any alpha channel. Once recycle is true, the caller must not
        // use the bitmap again.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static String formatPrice(String price) {
        // parseDouble throws on null or non-numeric text. Formatting rounds to two places in the
        // default locale, so "3.456" becomes "3.46", and some locales use a comma.
        return String.format("%.2f", Double.parseDouble(price));
    }
}
