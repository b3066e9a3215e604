/*
 * A CartItem whose only state set here is the title passed in.
 */
package unnamed;

/** The footer row of a feed: "more" while pages remain, tapped to load the next. */
public final class SpecialFeedItem extends CartItem {
    public SpecialFeedItem(String title) {
        this.title = title;
    }
}
