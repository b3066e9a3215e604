/*
 * Holds the one URL that a homepage loads its content from.
 */
package unnamed;

/** The URL a homepage loads its dynamics or info from. */
public final class HomePageConfig {
    public String url;

    public HomePageConfig(String url) {
        this.url = url;
    }
}
