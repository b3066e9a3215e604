/*
 * A GalleryEntry carrying only the row's text, set at construction.
 */
package unnamed;

/** The retry row at the end of a CListView's entries. */
public final class TextListItem extends GalleryEntry {
    public TextListItem(String text) {
        this.text = text;
    }
}
