/*
 * A serializable picture with an id, a URL, a title and a nested description holder, read from
 * JSON with empty or zero defaults.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A picture with its title and description. */
public final class ImageItem implements Serializable {
    public long id;
    public String url = "";
    public String title = "";
    /**
     * detail is created along with the object, so it is never null, even for an item built with
     * the no-argument constructor.
     */
    public Detail detail = new Detail();

    /** The description text. */
    public static final class Detail implements Serializable {
        public String text = "";

        public String getText() {
            return this.text;
        }
    }

    public ImageItem() {
    }

    public ImageItem(JSONObject o) {
        this.id = o.optLong("id");
        this.url = o.optString("url", "");
        this.title = o.optString("title", "");
        // The JSON "detail" is a plain string that fills the nested holder's text.
        this.detail.text = o.optString("detail", "");
    }
}
