package unnamed;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

/** The splash of a PhoneGap page or the banner of the HTML mode. */
public class SplashConfig implements Serializable {
    /** 0 image that opens the first action when tapped, 1 image only, else none. */
    public int imageMode = -1;
    public String imageUrl = "";
    public ArrayList actionItems = new ArrayList();
    public int displayTime;
    public int backgroundColor = 0xFFFFFFFF;
    public boolean touchSkip = true;

    /** The splash of a route: the entry's icon, shown for 1.5 s (none when it has no icon). */
    public static SplashConfig of(Context c, ActionItem a) {
        SplashConfig s = new SplashConfig();
        if (a != null && a.iconUrl.length() > 0) {
            s.imageMode = 1;
            s.imageUrl = ApiClient.getImageUrl(c, a.iconUrl, 0, 0);
            s.displayTime = 1500;
        }
        return s;
    }
}
