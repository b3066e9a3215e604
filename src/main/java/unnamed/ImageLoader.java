/*
 * Loads images into ImageViews with ImageLoadTask3. An 8 MB memory cache and a weak map from each
 * view to its current task are static, so every ImageLoader shares them. A cached URL is shown at
 * once; otherwise a new task replaces and cancels the view's previous one, the default image shows
 * meanwhile, and a task the executor refuses is queued with its arguments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.RejectedExecutionException;

/**
 * Loads images into views through ImageLoadTask3, with a memory cache shared by all loaders and a
 * queue for tasks the executor refused.
 */
public final class ImageLoader {
    /**
     * The LruCache limit is in bytes because sizeOf returns each bitmap's byte count; once the
     * total passes 8 MB, the least recently used bitmaps are evicted.
     */
    private static final LruCache<String, Bitmap> SHARED_CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * Weak keys let a view that is no longer used drop its entry; all access goes through the
     * BOUND lock.
     */
    private static final Map<ImageView, ImageLoadTask3> BOUND = new WeakHashMap<ImageView, ImageLoadTask3>();
    Context context;
    final LruCache<String, Bitmap> cache = SHARED_CACHE;
    final ArrayList<QueuedImageTask> queue = new ArrayList<QueuedImageTask>();

    public ImageLoader(Context context) {
        this.context = context;
    }

    /** The task currently bound to the view, or null. */
    static ImageLoadTask3 taskFor(ImageView v) {
        if (v == null) {
            return null;
        }
        synchronized (BOUND) {
            return BOUND.get(v);
        }
    }

    public void loadImage(Context ctx, String url, ImageView view, int width, int height, String cacheKey, int mode) {
        loadImage(ctx, url, view, null, width, height, cacheKey, mode);
    }

    public void loadImage(Context ctx, String url, ImageView view, Bitmap defaultImage, int width, int height, String cacheKey, int mode) {
        if (view == null) {
            return;
        }
        Bitmap hit = null;
        // The cache is keyed by the URL alone, so the same URL requested at another size reuses
        // the bitmap already stored.
        if (url != null && url.length() > 0) {
            synchronized (this.cache) {
                hit = this.cache.get(url);
            }
        }
        ImageLoadTask3 bound = taskFor(view);
        // An empty URL or a cache hit needs no task, so any bound task is cancelled and unbound;
        // an empty URL shows defaultImage, which may be null and then clears the view.
        if (url == null || url.length() == 0 || hit != null) {
            bind(view, null, bound);
            view.setImageBitmap(hit != null ? hit : defaultImage);
            return;
        }
        // When the view already has an unfinished task for the same URL, nothing restarts, so
        // rebinding a recycled row that is still loading keeps its download.
        if (bound != null && url.equals(bound.imageUrl) && bound.getStatus() != android.os.AsyncTask.Status.FINISHED) {
            return;
        }
        ImageLoadTask3 task = new ImageLoadTask3(this, view);
        task.imageUrl = url;
        // Binding comes before execute, so the view already points to the new task and the old one
        // is cancelled before any work starts.
        bind(view, task, bound);
        view.setImageBitmap(defaultImage);
        try {
            task.execute(ctx, url, cacheKey, width, height, mode);
        } catch (RejectedExecutionException e) {
            this.queue.add(new QueuedImageTask(task, ctx, url, cacheKey, width, height, mode));
        }
    }

    private static void bind(ImageView view, ImageLoadTask3 task, ImageLoadTask3 old) {
        // The old task is cancelled with interruption only when it differs from the new one; a
        // null task removes the view's entry.
        if (old != null && old != task) {
            old.cancel(true);
        }
        synchronized (BOUND) {
            if (task == null) {
                BOUND.remove(view);
            } else {
                BOUND.put(view, task);
            }
        }
    }
}
