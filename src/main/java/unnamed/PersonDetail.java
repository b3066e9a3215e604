/*
 * Builds a person page from JSON: a header that is always present and a goods gallery that is null
 * when the "goods" object is missing.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A person page: the header and the goods gallery (null hides it). */
public final class PersonDetail implements Serializable {
    public PersonHeader header;
    public GoodsList goods;

    public PersonDetail(JSONObject o) {
        JSONObject h = o.optJSONObject("header");
        // A missing "header" is parsed from an empty object, so header is never null; its person
        // then comes out null.
        this.header = new PersonHeader(h == null ? new JSONObject() : h);
        this.goods = SocialJson.goods(o, "goods");
    }
}
