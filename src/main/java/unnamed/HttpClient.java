/*
 * Holds the app's static HTTP helpers, all built on HttpURLConnection. open sets the timeouts, and
 * read checks for a 2xx code, drains the body and always disconnects. request adds an optional
 * time-limited file cache keyed by a hash of the URL and can turn a GET URL into a form POST.
 * upload builds a multipart body in memory and streams it in 4 KB chunks while reporting progress.
 * getBitmap and download read whole bodies into memory. Every failure surfaces as a thrown
 * exception.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's HTTP access: JSON requests with an optional file cache, images and downloads.
 */
public final class HttpClient {
    private HttpClient() {
    }

    /**
     * GETs url, or POSTs its query as a form body, and parses the answer. Throws on any I/O, HTTP
     * or JSON error. With useCache and cacheSeconds > 0 a stored answer younger than that is used.
     */
    public static JSONObject request(Context c, String url, int cacheSeconds, boolean useCache, boolean post) throws Exception {
        // Caching is in effect only when both useCache is true and cacheSeconds is positive; in
        // that case the cache is consulted first and written after a successful fetch.
        boolean cached = useCache && cacheSeconds > 0;
        File cacheFile = new File(c.getCacheDir(), DisplayUtil.hash(url));
        // The 1000L makes the product a long: 3,000,000 s is 3,000,000,000 ms, which is more than
        // an int can hold. A file exactly cacheSeconds old counts as stale.
        if (cached && cacheFile.exists() && System.currentTimeMillis() - cacheFile.lastModified() < cacheSeconds * 1000L) {
            return new JSONObject(new String(Files.readAllBytes(cacheFile.toPath()), StandardCharsets.UTF_8));
        }
        HttpURLConnection conn;
        if (post) {
            int q = url.indexOf('?');
            conn = open(q < 0 ? url : url.substring(0, q));
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write((q < 0 ? "" : url.substring(q + 1)).getBytes(StandardCharsets.UTF_8));
            out.close();
        } else {
            conn = open(url);
        }
        String body = new String(read(conn), StandardCharsets.UTF_8);
        // Parsing happens before the cache write, so an answer that is not valid JSON throws and
        // is never stored.
        JSONObject json = new JSONObject(body);
        if (cached) {
            FileOutputStream fos = new FileOutputStream(cacheFile);
            fos.write(body.getBytes(StandardCharsets.UTF_8));
            fos.close();
        }
        return json;
    }

    /**
     * POSTs the postData pairs and the files as multipart/form-data and parses the answer. While
     * sending, pic.progress goes from 0 to 99 and the adapter is redrawn through handler.
     */
    public static JSONObject upload(Context c, String url, String postData, UploadFile[] files, android.os.Handler handler,
                                    final PicGridAdapter adapter, PhotoInfo pic) throws Exception {
        // The boundary uses the current time so that part separators differ between uploads.
        String boundary = "----upload" + System.currentTimeMillis();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Each name=value pair becomes a text part with its value URL-decoded. Empty pairs are
        // skipped, so an empty postData adds no parts, and a pair without '=' gets an empty value.
        for (String pair : postData.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.length() > 0) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + (eq < 0 ? pair : pair.substring(0, eq))
                        + "\"\r\n\r\n" + java.net.URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), "UTF-8") + "\r\n")
                        .getBytes(StandardCharsets.UTF_8));
            }
        }
        // File parts are named file0, file1, and so on in array order; a file with null data still
        // sends its headers with an empty body.
        for (int i = 0; i < files.length; i++) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file" + i + "\"; filename=\"" + files[i].fileName
                    + "\"\r\nContent-Type: " + files[i].contentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            if (files[i].data != null) {
                body.write(files[i].data);
            }
            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        byte[] data = body.toByteArray();
        HttpURLConnection conn = open(url);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        // Fixed-length streaming makes HttpURLConnection send each write at once instead of
        // buffering the whole body, so the progress below follows the actual sending.
        conn.setFixedLengthStreamingMode(data.length);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        Runnable redraw = new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        };
        // The body is written in 4096-byte slices, and the last slice is shortened to what
        // remains.
        for (int off = 0; off < data.length; off += 4096) {
            out.write(data, off, Math.min(4096, data.length - off));
            // Progress is capped at 99 until the answer arrives; for 10,000 bytes the values are
            // 40, 81, then 99, since 12,288*99/10,000 is 121. The long arithmetic keeps large
            // bodies from overflowing.
            pic.progress = (int) Math.min(99, (off + 4096L) * 99 / data.length);
            // Each slice posts the same redraw Runnable, so the adapter refreshes on the handler's
            // thread and never on this one.
            handler.post(redraw);
        }
        out.close();
        return new JSONObject(new String(read(conn), StandardCharsets.UTF_8));
    }

    public static Bitmap getBitmap(Context c, String url) throws Exception {
        byte[] data = read(open(url));
        // BitmapFactory.decodeByteArray returns null for data it cannot decode, and that case
        // becomes an exception carrying the URL.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new Exception("Not an image: " + url);
        }
        return bitmap;
    }

    public static void download(Context c, String url, OutputStream out) throws Exception {
        // The whole body is read into memory before it is written to out, and out is left open for
        // the caller.
        out.write(read(open(url)));
    }

    static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The connection is allowed 15 s to connect and 30 s of silence while reading.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        return conn;
    }

    static byte[] read(HttpURLConnection conn) throws Exception {
        try {
            int code = conn.getResponseCode();
            // Any code outside 200–299 throws; for example, 304 / 100 is 3.
            if (code / 100 != 2) {
                throw new Exception("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            in.close();
            return buf.toByteArray();
        } finally {
            // disconnect runs both on success and when the status check or the read throws.
            conn.disconnect();
        }
    }
}
