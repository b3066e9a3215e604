/*
 * WebView client for the image viewer that reports load failures in a long toast; page-finished
 * handling only calls the default.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client844777.ImageViewerActivity;
import cn.zhui.client844777.R;

public final class ImageViewerWebClient extends WebViewClient {
    private ImageViewerActivity activity;

    public ImageViewerWebClient(ImageViewerActivity imageViewerActivity){
       this.activity=imageViewerActivity;
    }

    public void onReceivedError(WebView paramWebView, int paramInt, String description, String paramString2) {
        // The toast text is the loadErrors string, a colon and the WebView's error description.
        // The failing URL and error code are not shown.
        Toast.makeText(activity, this.activity.getString(R.string.loadErrors) + ": " + description, Toast.LENGTH_LONG).show();
    }

    public void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
    }
}
