/*
 * Map SDK listener that logs network and permission state codes. It alerts the user with a map
 * network error toast, using the MyApplication instance to supply the context this listener lacks.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.MyApplication;
import cn.zhui.client844777.R;

import com.baidu.mapapi.MKGeneralListener;

public final class NetworkEventListener implements MKGeneralListener {
    public NetworkEventListener() {
        super();
    }

    public final void onGetNetworkState(int iError) {
        ApiClient.log("MyGeneralListener", "onGetNetworkState error is "
                + iError);
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_net_error),
                Toast.LENGTH_LONG).show();
    }

    public final void onGetPermissionState(int iError) {
        ApiClient.log("MyGeneralListener", "onGetPermissionState error is "
                + iError);
        // In the permission callback, only code 0 shows the toast and clears mapKeyValid; other
        // codes are only logged.
        if (iError == 0)
        {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_net_error),
                Toast.LENGTH_LONG).show();
            MyApplication.instance.mapKeyValid = false;
        }
    }
}
