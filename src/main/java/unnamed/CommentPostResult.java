/*
 * Parses the reply to a posted comment. A missing comment object is replaced by an empty one, so
 * comment is never null and carries default fields.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to a posted comment: the stored comment. */
public final class CommentPostResult {
    public ApiResult status;
    public CommentItem comment;

    public CommentPostResult(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        JSONObject comment = o.optJSONObject("comment");
        this.comment = new CommentItem(comment == null ? new JSONObject() : comment);
    }
}
