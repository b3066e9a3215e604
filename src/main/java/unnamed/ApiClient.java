/*
 * Builds every request the app makes to its server. get() joins the server root, a path, the .aspx
 * suffix, a query and AppConfig's common parameters, then hands the URL to HttpClient.request;
 * most public methods wrap the returned JSON in a result class. param() normalizes an action's
 * free-form parameter string so it can follow the fixed query. A few calls take a full URL built
 * elsewhere and bypass get(). handleUrl decides for the web view whether a link stays in the page,
 * opens a route or leaves for another app, and getImageUrl makes image addresses absolute and
 * sized.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * The server calls of the app, each a GET of one page into its result class, and the log.
 */
public final class ApiClient {
    private ApiClient() {
    }

    public static void log(String msg) {
        Log.d("AppDebug", msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /** GETs PATH.aspx?query plus the common parameters. */
    static JSONObject get(Context c, String path, String query) throws Exception {
        // Example: path "/content/Module" with query "PageID=5" gives
        // ROOT/content/Module.aspx?PageID=5&AppSID=... The common parameters begin with '&', so
        // the query must not end with one. The arguments 0, true, false are passed to HttpClient
        // unchanged.
        return HttpClient.request(c, AppConfig.getServerUrl(c, "") + path + "." + AppConfig.pageSuffix + "?" + query
                + AppConfig.getCommonParams(c), 0, true, false);
    }

    /** An action parameter string joined after "&" unless it starts with "&" or "?". */
    static String param(String p) {
        // Null or empty gives an empty string, so callers can always append the result.
        if (p == null || p.length() == 0) {
            return "";
        }
        // Examples: "a=1" and "&a=1" both give "&a=1", and "?a=1" gives "&a=1". A query copied
        // from a URL can therefore be appended as it is.
        return p.startsWith("&") || p.startsWith("?") ? "&" + p.substring(1) : "&" + p;
    }

    /** The category groups of a shop (each group's items non-null). */
    public static java.util.ArrayList<CategoryGroup> getShopCategories(Context c, String shopParam) throws Exception {
        // The shop parameter is normalized, then its leading '&' is dropped, because here it opens
        // the query; an empty parameter stays empty.
        JSONObject o = get(c, "/weshop/shop/WsShopCategories", param(shopParam).length() > 0 ? param(shopParam).substring(1) : "");
        java.util.ArrayList<CategoryGroup> groups = new java.util.ArrayList<CategoryGroup>();
        // A missing categories array yields an empty list instead of an exception.
        for (int i = 0; o.optJSONArray("categories") != null && i < o.optJSONArray("categories").length(); i++) {
            groups.add(new CategoryGroup(o.optJSONArray("categories").optJSONObject(i)));
        }
        return groups;
    }

    public static LoadTask removeFavorite(Context c, long itemId, long groupId) throws Exception {
        return new LoadTask(get(c, "/weshop/item/WsUserFavDel", "ItemId=" + itemId + "&GroupId=" + groupId));
    }

    public static CommentPostResult postComment(Context c, long itemId, String text, long replyUserId, long replyCommentId,
                                                long shopId, String picIds, String orderParams) throws Exception {
        // The comment text and picture ids are URL-encoded, so both must be non-null;
        // URLEncoder.encode throws on null. The numeric ids are sent as they are, and orderParams
        // joins through param().
        return new CommentPostResult(get(c, "/weshop/item/WsCommentAdd", "itemId=" + itemId + "&shopId=" + shopId + "&content="
                + java.net.URLEncoder.encode(text, "UTF-8") + "&replyUserId=" + replyUserId + "&replyId=" + replyCommentId
                + "&PicIds=" + java.net.URLEncoder.encode(picIds, "UTF-8") + param(orderParams)));
    }

    public static ApiResult deleteComment(Context c, long id) throws Exception {
        // Only the StatusInfo block of the answer is kept, as in likeComment.
        return new ApiResult(get(c, "/weshop/item/WsCommentDel", "commentId=" + id).optJSONObject("StatusInfo"));
    }

    public static ApiResult likeComment(Context c, long id) throws Exception {
        return new ApiResult(get(c, "/weshop/item/WsCommentLike", "commentId=" + id).optJSONObject("StatusInfo"));
    }

    public static CommentPage getItemCommentPage(Context c, String param, int page, int size) throws Exception {
        // The item list and the approval list share this query shape and the CommentPage result;
        // only the endpoint differs.
        return new CommentPage(get(c, "/weshop/item/WsCommentList", "CurrentPage=" + page + "&PageSize=" + size + param(param)));
    }

    public static CommentPage getApprovalCommentPage(Context c, String param, int page, int size) throws Exception {
        return new CommentPage(get(c, "/weshop/item/WsCommentApprovalList", "CurrentPage=" + page + "&PageSize=" + size + param(param)));
    }

    /** A module page: /content/Module.aspx?PageID plus the action's parameters. */
    public static ModulePage getModulePage(Context c, String pageId, String params) throws Exception {
        // pageId is URL-encoded, so it must be non-null.
        return new ModulePage(get(c, "/content/Module", "PageID=" + java.net.URLEncoder.encode(pageId, "UTF-8") + param(params)));
    }

    /** A content page: /content/Show.aspx (s1, s2 ignored). */
    public static HtmlPage fetchPage(Context c, int zid, int actionId, String sourceId, String params, int page, int noOptimize, String s1,
                                     String s2, int width, ActionItem item, boolean detail) throws Exception {
        // sourceId is URL-encoded, so it must be non-null. Detail is sent as 1 or 0, and a null
        // item sends ViewType 0.
        return new HtmlPage(get(c, "/content/Show", "ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + java.net.URLEncoder.encode(sourceId, "UTF-8")
                + "&CurrentPage=" + page + "&NoOptimize=" + noOptimize + "&Width=" + width + "&Detail=" + (detail ? 1 : 0)
                + "&ViewType=" + (item == null ? 0 : item.viewType) + param(params)));
    }

    /** A page of conversations: /weshop/user/WsMsgLastList. */
    public static MessageListResult fetchMessages(Context c, int size, int page) throws Exception {
        return new MessageListResult(get(c, "/weshop/user/WsMsgLastList", "PageSize=" + size + "&CurrentPage=" + page));
    }

    /** A page of one conversation (param "&toUID=N"): /weshop/user/WsMsgList. */
    public static MessageResult loadMessageList(Context c, String param, int size, int page) throws Exception {
        return new MessageResult(get(c, "/weshop/user/WsMsgList", "PageSize=" + size + "&CurrentPage=" + page + param(param)));
    }

    public static PageResponse getFriendDynamics(Context c, int page, int size) throws Exception {
        return new PageResponse(get(c, "/weshop/user/WsFriendDynamic", "CurrentPage=" + page + "&PageSize=" + size));
    }

    /** A page of a homepage's goods with its owner (param "&hpUid=N"): /weshop/user/WsHomePage. */
    public static OrderListResponse getHomePage(Context c, String param, int page, int size) throws Exception {
        // The second OrderListResponse argument is false here and true in fetchOrderList.
        return new OrderListResponse(get(c, "/weshop/user/WsHomePage", "CurrentPage=" + page + "&PageSize=" + size + param(param)), false);
    }

    public static OrderListResponse loadPersonalCenter(Context c, long userId, int page, int size) throws Exception {
        // Example: userId 42 becomes the param "&hpUid=42" and goes through getHomePage.
        return getHomePage(c, "&hpUid=" + userId, page, size);
    }

    /** A page of homepage dynamics from the full URL the homepage built. */
    public static OrderListResponse fetchOrderList(Context c, String url, int page, int size) throws Exception {
        // The url must already carry a query and the common parameters, because paging is appended
        // with '&' and get() is bypassed.
        return new OrderListResponse(HttpClient.request(c, url + "&CurrentPage=" + page + "&PageSize=" + size, 0, true, false), true);
    }

    /** A homepage owner's info from the full URL the homepage built. */
    public static PersonalCenterResponse fetchPersonalInfo(Context c, String url) throws Exception {
        // The same direct HttpClient call as fetchOrderList, without paging.
        return new PersonalCenterResponse(HttpClient.request(c, url, 0, true, false));
    }

    public static PersonalCenterResponse cancelFollow(Context c, long userId) throws Exception {
        return new PersonalCenterResponse(get(c, "/weshop/user/WsFollowCancel", "hpUid=" + userId));
    }

    public static UserInfoResult getUserInfo(Context c) throws Exception {
        // Empty query: the user is the one named by AppConfig's login token in the common
        // parameters.
        return new UserInfoResult(get(c, "/weshop/user/WsUserInfo", ""));
    }

    /** A page of a post's list; key is the list's query (e.g. "wid=9&type=1"). */
    public static WeiboListResult loadWeiboList(Context c, String key, int page, boolean flag) throws Exception {
        // key opens the query unchanged, so it must not begin with '&'. No page size is sent.
        return new WeiboListResult(get(c, "/weshop/social/WsWeiboList", key + "&CurrentPage=" + page));
    }

    public static String getImageUrl(Context c, String url, int w, int h) {
        // A null or empty URL gives an empty string, never a sized URL.
        if (url == null || url.length() == 0) {
            return "";
        }
        // Anything not starting with http (which also covers https), file:, /mnt or content: is
        // taken as relative to the server root. A missing leading slash is added, so "img/a.jpg"
        // becomes ROOT/img/a.jpg.
        if (!url.startsWith("http") && !url.startsWith("file:") && !url.startsWith("/mnt") && !url.startsWith("content:")) {
            url = AppConfig.getServerUrl(c, "") + (url.startsWith("/") ? "" : "/") + url;
        }
        // Only positive sizes are sent: w=100, h=0 gives "w=100", and w=100, h=50 gives
        // "w=100&h=50".
        String size = (w > 0 ? "w=" + w : "") + (w > 0 && h > 0 ? "&" : "") + (h > 0 ? "h=" + h : "");
        if (size.length() == 0) {
            return url;
        }
        // The size is joined with '?' or '&' depending on an existing query: "x.jpg?v=2" with
        // w=100 becomes "x.jpg?v=2&w=100".
        return url + (url.indexOf('?') < 0 ? "?" : "&") + size;
    }

    public static String getImageUrl(Context c, String url, int w) {
        // Height 0, so only the width is requested.
        return getImageUrl(c, url, w, 0);
    }

    public static String resolveUrl(Context c, String url, String cacheKey) {
        // Sizes 0 and 0 only make the URL absolute; cacheKey does not affect the result.
        return getImageUrl(c, url, 0, 0);
    }

    /** The form or page of a route-3 item: /action/Action. */
    public static ActionData loadActionData(Context c, int zid, int actionId, String sourceId, String param, ActionItem a, boolean flag) throws Exception {
        // Unlike get(), the root comes from the item's siteId, which is used as is when it is a
        // full http address, so a must be non-null. SourceID is added, encoded, only when
        // non-empty.
        return new ActionData(HttpClient.request(c, AppConfig.getServerUrl(c, a.siteId) + "/action/Action." + AppConfig.pageSuffix + "?ActionID=" + actionId
                + "&ZID=" + zid + AppConfig.getCommonParams(c) + (sourceId == null || sourceId.length() == 0 ? "" : "&SourceID="
                + java.net.URLEncoder.encode(sourceId, "UTF-8")) + param(param), 0, true, false));
    }

    /**
     * What a link in a web page does. "actionitems:N" opens the action items of group N (ActionGroupTask); a link of this
     * server with ActionGroupID names a group, one with ActionID opens that route; other http(s) pages load in the web view;
     * other schemes go to the system.
     */
    public static UrlAction handleUrl(Context c, String url) {
        UrlAction result = new UrlAction();
        // Parsing "" for a null url keeps u non-null; the null case then returns the fresh result
        // untouched.
        android.net.Uri u = android.net.Uri.parse(url == null ? "" : url);
        if (url == null) {
            return result;
        } else if (url.startsWith("actionitems:")) {
            // Example: "actionitems: 7" loads group 7 in the background. The group number is the
            // text after the 12-character prefix, trimmed.
            new ActionGroupTask(c, Integer.parseInt(url.substring(12).trim())).execute();
        } else if (url.startsWith(AppConfig.getServerUrl(c, "") + "/") && u.getQueryParameter("ActionGroupID") != null) {
            result.type = UrlActionType.ACTIONGROUP;
            result.value = u.getQueryParameter("ActionGroupID");
        } else if (url.startsWith(AppConfig.getServerUrl(c, "") + "/") && u.getQueryParameter("ActionID") != null) {
            // A route link is rebuilt into an ActionItem from its query: a missing ZID reads as 0,
            // and a missing SourceID or ActionParam as empty. The item is launched at once, with
            // no container.
            ActionItem a = new ActionItem();
            a.zid = Integer.parseInt(u.getQueryParameter("ZID") == null ? "0" : u.getQueryParameter("ZID"));
            a.actionId = Integer.parseInt(u.getQueryParameter("ActionID"));
            a.sourceId = u.getQueryParameter("SourceID") == null ? "" : u.getQueryParameter("SourceID");
            a.actionParam = u.getQueryParameter("ActionParam") == null ? "" : u.getQueryParameter("ActionParam");
            ActionLauncher.launch(c, a, null);
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            // Only this branch asks the web view to load the page itself.
            result.loadInWebView = true;
            result.type = UrlActionType.WEB;
            result.value = url;
        } else {
            try {
                // Other schemes go to whatever app handles them. NEW_TASK is added only when c is
                // not an Activity, as in ActionLauncher.start.
                c.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, u)
                        .addFlags(c instanceof Activity ? 0 : android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                // When no app takes the link, the failure is only logged.
                error("AppDebug", "no app for " + url, e);
            }
        }
        return result;
    }

    public static CartResult getShopCartList(Context c) throws Exception {
        return new CartResult(get(c, "/weshop/order/WsShopCartList", ""));
    }

    public static ReceiverInfoBean fetchReceiverInfo(Context c) throws Exception {
        return new ReceiverInfoBean(get(c, "/weshop/user/WsReceiverList", ""));
    }

    /** Saves an edited receiver (WsReceiverEdit). */
    public static ApiResult submitReceiver(Context c, FreightParams receiver) throws Exception {
        String charset = "UTF-8";
        // Free-text fields are URL-encoded and must be non-null. Ids, region codes, areaCode,
        // phoneExt and IsDefault are sent as they are.
        return new ApiResult(get(c, "/weshop/user/WsReceiverEdit", "ReceiverId=" + receiver.id + "&Province=" + receiver.province + "&City=" + receiver.city
                + "&District=" + receiver.district + "&postCode=" + java.net.URLEncoder.encode(receiver.postCode, charset) + "&address=" + java.net.URLEncoder.encode(receiver.address, charset)
                + "&receiverName=" + java.net.URLEncoder.encode(receiver.receiverName, charset) + "&mobileNumber=" + java.net.URLEncoder.encode(receiver.mobile, charset)
                + "&areaCode=" + receiver.areaCode + "&phoneNumber=" + java.net.URLEncoder.encode(receiver.phone, charset) + "&phoneExt=" + receiver.phoneExt
                + "&IsDefault=" + receiver.isDefault).optJSONObject("StatusInfo"));
    }

    /** The sub-regions of a region; parent 1 gives the provinces. */
    public static CityListResult getCityList(Context c, int parentId) throws Exception {
        return new CityListResult(get(c, "/weshop/user/WsCityList", "ParentId=" + parentId));
    }

    public static FreightResponse2 fetchFreight(Context c, String identity, int buyCount, long receiverId, long skuId) throws Exception {
        // All values, including the order identity, are sent unencoded.
        return new FreightResponse2(get(c, "/weshop/order/WsOrderYunfeiCalculator", "OrderIdentity=" + identity + "&BuyCount=" + buyCount
                + "&ReceiverId=" + receiverId + "&SkuId=" + skuId));
    }

    public static LogisticResult getLogisticInfo(Context c, String param) throws Exception {
        // param() keeps its leading '&' here, so the URL reads "...aspx?&..." when a parameter is
        // given.
        return new LogisticResult(get(c, "/weshop/order/WsOrderLogistic", param(param)));
    }

    /** A page of the user's orders; filter is the list's "FilterType=N". */
    public static MyOrderData requestMyOrders(Context c, String filter, int size, int page) throws Exception {
        return new MyOrderData(get(c, "/weshop/order/WsOrderList", "PageSize=" + size + "&CurrentPage=" + page + param(filter)));
    }

    public static OrderDetail requestOrderDetail(Context c, String orderId) throws Exception {
        return new OrderDetail(get(c, "/weshop/order/WsOrderDetail", "OrderId=" + orderId));
    }

    /** A page of a content list; mode 11/12/18/19 with page 0 asks for one random item. */
    public static ListInfo fetchList(Context c, ActionItem a, String listId, int page, int mode, boolean refresh) throws Exception {
        if (a.actionId == 261) { // the favourites page from their own endpoint, as FavListLoadTask fetches the first
            return new ListInfo(get(c, "/weshop/item/WsItemFavList", "CurrentPage=" + page + "&PageSize=20" + param(a.actionParam)));
        }
        // Page size is fixed at 20. listId and sourceId are sent unencoded, and the item's
        // parameters come last.
        return new ListInfo(get(c, "/content/List", "ZID=" + a.zid + "&ActionID=" + a.actionId + "&SourceID=" + a.sourceId + "&ListID=" + listId
                + "&CurrentPage=" + page + "&PageSize=20&Mode=" + mode + "&ViewType=" + a.viewType + param(a.actionParam)));
    }

    /** The first page of the favourites. */
    public static ListInfo reloadList(Context c) throws Exception {
        // The same as the favourites branch of fetchList for page 1, but without the item's
        // parameters.
        return new ListInfo(get(c, "/weshop/item/WsItemFavList", "CurrentPage=1&PageSize=20"));
    }

    /** The URL of a map card's picture. */
    public static String buildRequest(Context c, String cardId, double lat, double lng) {
        // This only builds the picture URL, it does not fetch it. The coordinates use Java's
        // default double formatting, e.g. 39.9.
        return AppConfig.getServerUrl(c, "") + "/content/MapCard." + AppConfig.pageSuffix + "?CardId=" + cardId + "&Lat=" + lat + "&Lng=" + lng
                + AppConfig.getCommonParams(c);
    }

    public static void showDialog(Activity a, String title, String msg, int icon) {
        // The OK button only closes the dialog. The call must be made on the UI thread.
        new AlertDialog.Builder(a).setIcon(icon).setTitle(title).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }
}
