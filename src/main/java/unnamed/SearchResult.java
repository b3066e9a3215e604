/*
 * Parses one page of a shop goods search: the status, the goods found and the paging numbers.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One page of the shop's goods search. */
public final class SearchResult {
    public ApiResult status;
    public ArrayList items = new ArrayList();
    /**
     * Never null; when the answer has no "page" object both numbers stay 0.
     */
    public Page page = new Page();

    /** The page reached and the number of pages. */
    public static final class Page {
        public int currentPage;
        public int pageCount;
    }

    public SearchResult(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        JSONArray a = o.optJSONArray("items");
        // Goods keep the server's order; a missing array gives an empty page.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.items.add(new GoodsInfo(a.optJSONObject(i)));
        }
        JSONObject p = o.optJSONObject("page");
        if (p != null) {
            this.page.currentPage = p.optInt("currentPage");
            this.page.pageCount = p.optInt("pageCount");
        }
    }
}
