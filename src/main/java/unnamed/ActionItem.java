/*
 * Holds one route as a Serializable value that can be built three ways: empty with the field
 * defaults, from a server JSON object, or from a URL. The JSON constructor keeps the same defaults
 * for missing keys: empty strings, and keepHistory and enabled set to true. toQueryValue writes
 * the four core fields back out as a query string.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A route: what to open (actionId) and with which parameters. Sent as the "ActionItem" extra.
 */
public final class ActionItem implements Serializable {
    public int zid;
    public int actionId;
    public String sourceId = "";
    public String actionParam = "";
    public int viewType;
    public String title = "";
    public String iconUrl = "";
    public int iconType;
    public boolean keepHistory = true;
    public int linkType;
    public int openMode;
    public boolean selected;
    public boolean hidden;
    public boolean enabled = true;
    public boolean useApi;
    public ArrayList payTypeList = new ArrayList();
    public String siteId = "";
    public int cacheTime;
    public int uiControl;
    /** The splash (route 403) or banner (route 404) the server gives with the entry, or null. */
    public SplashConfig splash;

    public ActionItem() {
    }

    /** An app link (a URL with ZID and ActionID) as its route; any other URL as a web page (401). */
    public ActionItem(WebUrl u) {
        android.net.Uri uri = android.net.Uri.parse(u.toString());
        // getQueryParameter throws on opaque URIs such as mailto:, so those get null here and fall
        // through to the web page route.
        String zid = uri.isHierarchical() ? uri.getQueryParameter("ZID") : null;
        String actionId = uri.isHierarchical() ? uri.getQueryParameter("ActionID") : null;
        // Example: a URL ending in ?ZID=5&ActionID=12&SourceID=7 gives zid 5, actionId 12,
        // sourceId "7" and viewType 0. A URL without ZID makes parseInt(null) throw
        // NumberFormatException, so it becomes route 401 with the whole URL as actionParam.
        try {
            this.zid = Integer.parseInt(zid);
            this.actionId = Integer.parseInt(actionId);
            this.sourceId = uri.getQueryParameter("SourceID") == null ? "" : uri.getQueryParameter("SourceID");
            this.actionParam = uri.getQueryParameter("ActionParam") == null ? "" : uri.getQueryParameter("ActionParam");
            this.viewType = uri.getQueryParameter("ViewType") == null ? 0 : Integer.parseInt(uri.getQueryParameter("ViewType"));
        } catch (NumberFormatException e) {
            // A bad ViewType also lands here after zid and actionId were already set, and resets
            // them, so any number that fails to parse turns the link into a web page.
            this.zid = 0;
            this.actionId = 401;
            this.sourceId = "";
            this.actionParam = u.toString();
        }
    }

    public ActionItem(JSONObject o) {
        this.zid = o.optInt("zid");
        this.actionId = o.optInt("actionId");
        this.sourceId = o.optString("sourceId", "");
        this.actionParam = o.optString("actionParam", "");
        this.viewType = o.optInt("viewType");
        this.title = o.optString("title", "");
        this.iconUrl = o.optString("iconUrl", "");
        this.iconType = o.optInt("iconType");
        this.keepHistory = o.optBoolean("keepHistory", true);
        this.linkType = o.optInt("linkType");
        this.openMode = o.optInt("openMode");
        this.selected = o.optBoolean("selected");
        this.hidden = o.optBoolean("hidden");
        this.enabled = o.optBoolean("enabled", true);
        this.useApi = o.optBoolean("useApi");
        this.siteId = o.optString("siteId", "");
        this.cacheTime = o.optInt("cacheTime");
        this.uiControl = o.optInt("uiControl");
        // splash stays null unless the key holds a JSON object.
        this.splash = o.optJSONObject("splash") == null ? null : new SplashConfig(o.optJSONObject("splash"));
        JSONArray pays = o.optJSONArray("payTypeList");
        for (int i = 0; pays != null && i < pays.length(); i++) {
            this.payTypeList.add(new PayType(pays.optJSONObject(i)));
        }
    }

    /** The route as one query string (ZID, ActionID, SourceID, ActionParam), e.g. for the server to link back to it. */
    public String toQueryValue() {
        try {
            // Only the two strings are encoded. URLEncoder turns a space into + and & into %26, so
            // a sourceId of "a&b" cannot split the query.
            return "ZID=" + this.zid + "&ActionID=" + this.actionId + "&SourceID=" + java.net.URLEncoder.encode(this.sourceId, "UTF-8")
                    + "&ActionParam=" + java.net.URLEncoder.encode(this.actionParam, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported in Java, so this branch exists only to satisfy the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    /** The ActionItems of a JSON array (null or missing gives an empty list). */
    public static ArrayList<ActionItem> listOf(JSONArray a) {
        ArrayList<ActionItem> list = new ArrayList<ActionItem>();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(new ActionItem(a.optJSONObject(i)));
        }
        return list;
    }
}
