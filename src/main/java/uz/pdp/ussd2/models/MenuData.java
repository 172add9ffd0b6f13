package uz.pdp.ussd2.models;

/**
 * One bok_panel entry: a link or text in the three languages, read by index.
 */
public class MenuData {
    private String url;
    private String urlKr;
    private String urlRu;

    public String getUrl() {
        return url;
    }

    public String getUrlKr() {
        return urlKr;
    }

    public String getUrlRu() {
        return urlRu;
    }
}
