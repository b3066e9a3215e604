/*
 * Parses one page of comments: status, the comments array through CommentItem.listOf, and the page
 * position. When pageInfo is missing, pageIndex and pageCount stay 0 in the freshly made PageInfo,
 * so pageInfo is never null.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** One page of an item's comments (or of the comments to approve). */
public final class CommentPage {
    public ApiResult status;
    public ArrayList<CommentItem> comments;
    public PageInfo pageInfo = new PageInfo();

    /** The page reached and the number of pages. */
    public static final class PageInfo {
        public int pageIndex;
        public int pageCount;
    }

    public CommentPage(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        // Never null, because listOf turns a missing array into an empty list.
        this.comments = CommentItem.listOf(o.optJSONArray("comments"));
        JSONObject pageInfo = o.optJSONObject("pageInfo");
        if (pageInfo != null) {
            this.pageInfo.pageIndex = pageInfo.optInt("pageIndex");
            this.pageInfo.pageCount = pageInfo.optInt("pageCount");
        }
    }
}
