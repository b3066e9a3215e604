/*
 * Mutable holder for the homepage info load; pageNo starts at 1, loaded starts false and pageData
 * starts null.
 */
package unnamed;

/** The homepage info load: its URL, whether it loaded, the next page number and the data. */
public final class PageState {
    public HomePageConfig params;
    public boolean loaded;
    public int pageNo = 1;
    public DynamicItem pageData;

    public PageState(HomePageConfig params) {
        this.params = params;
    }
}
