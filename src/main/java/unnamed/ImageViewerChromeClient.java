/*
 * Reports page-load progress to the image viewer's window progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client844777.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient {

    private ImageViewerActivity activity;

    public ImageViewerChromeClient(ImageViewerActivity imageViewerActivity) {
        this.activity = imageViewerActivity;
    }

    public void onProgressChanged(WebView paramWebView, int newProgress) {
        // WebView progress runs from 0 to 100 while Activity.setProgress takes 0 to 10000, so 45
        // becomes 4500.
        this.activity.setProgress(newProgress * 100);
    }
}
