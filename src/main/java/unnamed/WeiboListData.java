/*
 * Wraps the list object of a data block. A missing list becomes an empty WeiboListPage, so list is
 * never null.
 */
package unnamed;

import org.json.JSONObject;

/** The "data" block of a post's list page. */
public final class WeiboListData {
    public WeiboListPage list;

    public WeiboListData(JSONObject o) {
        JSONObject l = o.optJSONObject("list");
        this.list = new WeiboListPage(l == null ? new JSONObject() : l);
    }
}
