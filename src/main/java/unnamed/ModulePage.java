/*
 * Parses a module page from JSON into its status, title, HTML, background colour and image, and an
 * ordered list of LayoutConfig modules. The no-argument constructor leaves every field at its
 * declared default: empty strings, colour 0, an empty module list and a fresh ApiResult.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A module page: server HTML, or else a column of native modules (the "ModulePage" extra). */
public final class ModulePage implements Serializable {
    public ApiResult result = new ApiResult();
    public String title = "";
    public String html = "";
    public int backgroundColor;
    public String backgroundImage = "";
    public ArrayList<LayoutConfig> modules = new ArrayList<LayoutConfig>();

    public ModulePage() {
    }

    public ModulePage(JSONObject o) {
        this.result = new ApiResult(o.optJSONObject("StatusInfo"));
        this.title = o.optString("title", "");
        this.html = o.optString("html", "");
        this.backgroundColor = o.optInt("backgroundColor");
        this.backgroundImage = o.optString("backgroundImage", "");
        // Modules keep the order of the JSON array, and an absent array leaves the list empty.
        JSONArray a = o.optJSONArray("modules");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.modules.add(new LayoutConfig(a.optJSONObject(i)));
        }
    }
}
