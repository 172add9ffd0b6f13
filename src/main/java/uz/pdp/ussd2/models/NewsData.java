/*
 * Holds one news item read from the database, with texts in three language forms; NewsFragment
 * keeps only items whose company equals the selected operator's name.
 */
package uz.pdp.ussd2.models;

/**
 * One news item. company is UMS, UZMOBILE, UCELL, BEELINE or PERFECTUM.
 */
public class NewsData {
    private String company;
    private String name;
    private String nameKr;
    private String nameRu;
    private String description;
    private String descriptionKr;
    private String descriptionRu;
    private String url;
    /**
     * Links come in only two forms, a plain one and a Ru variant, unlike the texts.
     */
    private String urlRu;
    private String time;

    public String getCompany() {
        return company;
    }

    public String getName() {
        return name;
    }

    public String getNameKr() {
        return nameKr;
    }

    public String getNameRu() {
        return nameRu;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionKr() {
        return descriptionKr;
    }

    public String getDescriptionRu() {
        return descriptionRu;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlRu() {
        return urlRu;
    }

    public String getTime() {
        return time;
    }
}
