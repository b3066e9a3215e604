/*
 * Shows the card for one map place. onCreate builds MapCardLayout, which hands its views back
 * through the bind methods. initMapCard then reads the MapItem from the "mapitem" extra, parses
 * its coordinates, loads the marker icon and posts MapCardLoader to the handler. MapCardLoader
 * fills the card through the get methods. Loader shows the marker in an image view at once and
 * swaps in the fetched picture when it arrives.
 */
package cn.zhui.client844777;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ApiClient;
import unnamed.HttpClient;
import unnamed.MapCardLayout;
import unnamed.MapCardLoader;
import unnamed.MapItem;

/** The card of a place on the map: picture, title, address, company and a phone row that dials. */
public final class MapCardActivity extends BaseActivity {
    public ImageView imageView;
    public final Loader loader = new Loader();
    private TextView titleView;
    private TextView addressView;
    private TextView companyView;
    private TextView phoneView;
    private RelativeLayout callLayout;
    private MapItem cardInfo;
    private double latitude;
    private double longitude;
    private Drawable markerIcon;

    /** Shows the marker at once, then the place's picture once it has been fetched. */
    public static final class Loader {
        /**
         * Each call starts its own thread, so two calls on the same view may finish in either
         * order.
         */
        public void load(Context c, final String url, Drawable marker, final ImageView target, double lat, double lng, Object cb, int flags) {
            // The marker shows first, so the view is never empty while the fetch runs, and the
            // marker stays if the fetch fails.
            target.setImageDrawable(marker);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap b = HttpClient.getBitmap(target.getContext(), url);
                        // The bitmap is posted to the view so it is set on the UI thread, not on
                        // the fetching thread.
                        target.post(new Runnable() {
                            @Override
                            public void run() {
                                target.setImageBitmap(b);
                            }
                        });
                    } catch (Exception e) {
                        // On failure only a log entry is written.
                        ApiClient.error("MapCardActivity", "picture failed", e);
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        addPage(new MapCardLayout(this, this));
    }

    public static void bindPhotoView(MapCardActivity a, ImageView v) {
        a.imageView = v;
    }

    public static void bindTitleView(MapCardActivity a, TextView v) {
        a.titleView = v;
    }

    public static void bindAddressView(MapCardActivity a, TextView v) {
        a.addressView = v;
    }

    public static void bindCompanyView(MapCardActivity a, TextView v) {
        a.companyView = v;
    }

    public static void bindPhoneView(MapCardActivity a, TextView v) {
        a.phoneView = v;
    }

    public static void bindCallLayout(MapCardActivity a, RelativeLayout v) {
        a.callLayout = v;
    }

    public static TextView getTitleView(MapCardActivity a) {
        return a.titleView;
    }

    public static TextView getAddressView(MapCardActivity a) {
        return a.addressView;
    }

    public static TextView getCompanyView(MapCardActivity a) {
        return a.companyView;
    }

    public static TextView getPhoneView(MapCardActivity a) {
        return a.phoneView;
    }

    public static View getCallButton(MapCardActivity a) {
        // The whole phone row layout acts as the call button.
        return a.callLayout;
    }

    /** Reads the place from the "mapitem" extra and fills the card. */
    public static void initMapCard(MapCardActivity a) {
        a.cardInfo = (MapItem) a.getIntent().getSerializableExtra("mapitem");
        // An empty coordinate becomes 0. Any other non-number throws NumberFormatException.
        a.latitude = a.cardInfo.latitude.equals("") ? 0 : Double.parseDouble(a.cardInfo.latitude);
        a.longitude = a.cardInfo.longitude.equals("") ? 0 : Double.parseDouble(a.cardInfo.longitude);
        a.markerIcon = a.getResources().getDrawable(R.drawable.pin);
        // Posted last, so MapCardLoader finds the card, coordinates and marker already set when it
        // runs.
        a.handler.post(new MapCardLoader(a));
    }

    public static MapItem getCardInfo(MapCardActivity a) {
        return a.cardInfo;
    }

    public static double getLatitude(MapCardActivity a) {
        return a.latitude;
    }

    public static double getLongitude(MapCardActivity a) {
        return a.longitude;
    }

    public static Drawable getMarkerIcon(MapCardActivity a) {
        return a.markerIcon;
    }
}
