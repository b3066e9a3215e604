/*
 * A plain serializable holder for one grid image; id defaults to an empty string.
 */
package unnamed;

import java.io.Serializable;

/**
 * One image of an image grid; id is the image URL.
 */
public final class SourceItem implements Serializable {
    public String id = "";

    public SourceItem() {
    }
}
