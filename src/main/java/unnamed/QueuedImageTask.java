/*
 * Holds the arguments of one image load so it can be started later as a unit. It is a plain set of
 * fields; all of them are filled by the constructor and nothing in it checks them.
 */
package unnamed;

import android.content.Context;

/**
 * An image load that waits for a free executor slot.
 */
final class QueuedImageTask {
    /**
     * The load task the saved arguments are meant for.
     */
    ImageLoadTask3 task;
    Context context;
    String imageUrl;
    String cacheKey;
    int width;
    int height;
    int loadMode;

    QueuedImageTask(ImageLoadTask3 task, Context context, String imageUrl, String cacheKey, int width, int height, int loadMode) {
        this.task = task;
        this.context = context;
        this.imageUrl = imageUrl;
        this.cacheKey = cacheKey;
        this.width = width;
        this.height = height;
        this.loadMode = loadMode;
    }
}
