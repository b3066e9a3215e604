package unnamed;

/** The URL a homepage loads its dynamics or info from. */
public class HomePageConfig {
    public String url;

    public HomePageConfig(String url) {
        this.url = url;
    }
}
