/*
 * Google Maps info-window adapter that reuses one inflated bubble layout for every marker and sets
 * its title text to the marker's title, drawn in white.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.CListGMapView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
  /**
   * Inflated once in the constructor and returned for each marker, so each call overwrites the
   * previous marker's title.
   */
  private final View mInfoView;
  
  public MarkerInfoWindowAdapter(final CListGMapView mapView) {
    mInfoView = mapView.getLayoutInflater()
    		.inflate(R.layout.baidu_mapapi_overlay, null);
  }
  
  @Override
    public final View getInfoContents(final Marker marker) {
      // The map asks getInfoWindow first; since that always returns the bubble, this null is not
      // used for the window.
      return null;
    }
  
  @Override
  public final View getInfoWindow (final Marker marker) {
    final String title = marker.getTitle();
    final TextView titleView = (TextView) mInfoView.findViewById(R.id.bubbleTitle);
    if (title != null) {
      // marker title is shown in white
      final SpannableString text = new SpannableString(title);
      // The span covers the whole title, from 0 to its length.
      text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), 0);
      titleView.setText(text);
    } else {
      // A null title clears the text so an earlier marker's title does not remain.
      titleView.setText("");
    }
    return mInfoView;
  }
}
