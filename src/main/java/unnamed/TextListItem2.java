/*
 * Holds just the row's text; WeiboDetailListAdapter gives this class its own view type.
 */
package unnamed;

/** The loading row at the end of a post's list. */
public final class TextListItem2 {
    public String text;

    public TextListItem2(String text) {
        this.text = text;
    }
}
