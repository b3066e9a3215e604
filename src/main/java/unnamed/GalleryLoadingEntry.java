/*
 * An entry that adds no data: every field keeps its empty default, and only its distinct type sets
 * it apart.
 */
package unnamed;

/** The placeholder after the last loaded entry of a gallery while more pages exist. */
public final class GalleryLoadingEntry extends GalleryEntry {
    public GalleryLoadingEntry() {
    }
}
