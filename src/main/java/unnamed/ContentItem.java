/*
 * Parses a module-page cell from JSON. It includes an optional link, which recursively holds
 * another ContentItem, and an optional cover reduced to its id.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One cell of a module page: title, summary, image, its actions and an optional link.
 */
public final class ContentItem implements Serializable {
    public String title = "";
    public String summary = "";
    public String imageUrl = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public Link link = new Link();
    public SourceItem cover;

    public ContentItem(JSONObject o) {
        this.title = o.optString("title", "");
        this.summary = o.optString("summary", "");
        this.imageUrl = o.optString("imageUrl", "");
        this.actions = ActionItem.listOf(o.optJSONArray("actions"));
        JSONObject link = o.optJSONObject("link");
        // Without a link object, link stays a blank Link with type 0 and no target, so link itself
        // is never null.
        if (link != null) {
            this.link.type = link.optInt("type");
            // The target is parsed recursively with this same constructor, so nesting goes as deep
            // as the JSON does; target is null when the link has no target object.
            this.link.target = link.optJSONObject("target") == null ? null : new ContentItem(link.optJSONObject("target"));
        }
        JSONObject cover = o.optJSONObject("cover");
        // cover stays null when absent; when present, only its id is copied into a fresh
        // SourceItem.
        if (cover != null) {
            this.cover = new SourceItem();
            this.cover.id = cover.optString("id", "");
        }
    }

    /** A link to another content item (type 2). */
    public static final class Link implements Serializable {
        public int type;
        public ContentItem target;
    }
}
