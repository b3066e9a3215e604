/*
 * Holds the page number and the page count. Paging.of always returns an instance, so callers need
 * no null check.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The paging block of a paged answer: the page returned and the number of pages. */
public final class Paging implements Serializable {
    public int page;
    public int pageCount;

    public Paging() {
    }

    public Paging(JSONObject o) {
        // Absent values read as 0, so a block like {"page":2} gives page 2 and pageCount 0.
        this.page = o.optInt("page");
        this.pageCount = o.optInt("pageCount");
    }

    /** The paging of an answer (a zero block when it has none). */
    static Paging of(JSONObject json) {
        JSONObject o = json.optJSONObject("paging");
        return o == null ? new Paging() : new Paging(o);
    }
}
