/*
 * Parses one content list page from JSON: status, title and notice, paging, CartItem rows,
 * GalleryEntry entries and ActionItem tabs. items and entries are raw lists filled in JSON order,
 * and they stay empty when their arrays are missing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of a content list (the "ListInfo" extra): status, rows, entries, tabs and paging. */
public final class ListInfo implements Serializable {
    public ApiResult result;
    public ArrayList items = new ArrayList();
    public ArrayList entries = new ArrayList();
    public ArrayList tabs;
    public String notice;
    public String title;
    public PageInfo pageInfo = new PageInfo();

    /** The paging block. */
    public static final class PageInfo implements Serializable {
        public int pageIndex;
        public int pageCount;
    }

    public ListInfo(JSONObject o) {
        this.result = new ApiResult(o.optJSONObject("StatusInfo"));
        // Missing title and notice become empty strings after parsing, even though the fields are
        // declared without a value.
        this.title = o.optString("title", "");
        this.notice = o.optString("notice", "");
        JSONObject p = o.optJSONObject("pageInfo");
        // Without a pageInfo block, pageIndex and pageCount stay 0.
        if (p != null) {
            this.pageInfo.pageIndex = p.optInt("pageIndex");
            this.pageInfo.pageCount = p.optInt("pageCount");
        }
        JSONArray a = o.optJSONArray("items");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.items.add(new CartItem(a.optJSONObject(i)));
        }
        // The variable a is reused for the second array.
        a = o.optJSONArray("entries");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.entries.add(new GalleryEntry(a.optJSONObject(i)));
        }
        this.tabs = ActionItem.listOf(o.optJSONArray("tabs"));
    }
}
