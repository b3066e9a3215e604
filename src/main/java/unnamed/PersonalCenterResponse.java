/*
 * Parses the answer for a homepage owner or an unfollow: the status, the owner's item (null when
 * absent) and the next follow action.
 */
package unnamed;

import org.json.JSONObject;

/** The homepage owner's info, or the answer to an unfollow, with the follow action to use next. */
public final class PersonalCenterResponse {
    public ApiResult status;
    public DynamicItem data;
    public ActionItem followState;

    public PersonalCenterResponse(JSONObject json) {
        this.status = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONObject d = json.optJSONObject("data");
        this.data = d == null ? null : new DynamicItem(d);
        // Null when the answer has no "followState" object.
        this.followState = SocialJson.action(json, "followState");
    }
}
