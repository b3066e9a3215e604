/*
 * Computes the server root and the query tail that every request ends with. getServerUrl returns a
 * siteId that is itself a full http address; otherwise it returns the configured server URL with
 * trailing slashes removed, so paths starting with '/' join without doubling. getCommonParams
 * appends the app id, the URL-encoded login token, the version name and the platform. loginString
 * is shared static state that every later request sends.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client844777.R;

import java.net.URLEncoder;

/**
 * Where the server is and the parameters every request carries.
 */
public final class AppConfig {
    /** The login token; the server knows the user by it. */
    public static String loginString = "";
    public static final String pageSuffix = "aspx";

    private AppConfig() {
    }

    public static String getServerUrl(Context c, String siteId) {
        if (siteId != null && siteId.startsWith("http")) {
            return siteId;
        }
        String url = c.getString(R.string.server_url);
        // Every trailing slash goes, so a root ending in "//" loses both.
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static String getCommonParams(Context c) {
        String version = "1.0";
        try {
            version = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            return "&AppSID=" + c.getString(R.string.app_sid) + "&LoginStr=" + URLEncoder.encode(loginString, "UTF-8")
                    + "&Ver=" + version + "&Platform=android";
        } catch (Exception e) {
            // If the version lookup or the encoding throws, the token is sent raw; version stays
            // "1.0" only when the lookup itself failed.
            return "&AppSID=" + c.getString(R.string.app_sid) + "&LoginStr=" + loginString + "&Ver=" + version + "&Platform=android";
        }
    }
}
