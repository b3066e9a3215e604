/*
 * Shows one picture full width in the image viewer's web view. The URL is worked out in the
 * background from a SourceID or a direct link and wrapped in a small HTML page. onPostExecute then
 * loads that page on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client844777.ImageViewerActivity;

/** Loads the image viewer's page: the picture (a SourceID or a URL) at the screen's width. */
public final class ReloadTask extends AsyncTask<Object, Void, String> {
    private final ImageViewerActivity activity;
    private final String sourceId;
    private String url;

    public ReloadTask(ImageViewerActivity activity, String sourceId) {
        this.activity = activity;
        // A null id becomes "", so startsWith in imageUrl never sees null.
        this.sourceId = sourceId == null ? "" : sourceId;
    }

    /** The picture's URL: as given when it starts with http, else the server's image of that id. */
    public static String imageUrl(android.app.Activity a, String sourceId) {
        // The screen's pixel size is passed as the requested image size.
        android.util.DisplayMetrics dm = a.getResources().getDisplayMetrics();
        return sourceId.startsWith("http") ? sourceId : ApiClient.getImageUrl(a, sourceId, dm.widthPixels, dm.heightPixels);
    }

    @Override
    protected String doInBackground(Object... params) {
        // url is kept in a field because onPostExecute needs it as the base URL.
        this.url = imageUrl(this.activity, this.sourceId);
        // Double quotes are escaped so the URL cannot end the src attribute early; the image fills
        // the width on a black page with no margin.
        return "<html><body style=\"margin:0;background:#000\"><img src=\"" + this.url.replace("\"", "&quot;")
                + "\" style=\"width:100%\"></body></html>";
    }

    @Override
    protected void onPostExecute(String html) {
        // The picture URL serves as the base, so the page loads with that origin.
        this.activity.webView.loadDataWithBaseURL(this.url, html, "text/html", "utf-8", null);
    }
}
