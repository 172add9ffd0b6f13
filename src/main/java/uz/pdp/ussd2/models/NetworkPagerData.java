/*
 * Holds one package or tariff as read from a database snapshot and exposes it through getters
 * only. Most values come in three forms, a plain one and Kr and Ru variants for the other
 * languages, while order and ussd have one.
 */
package uz.pdp.ussd2.models;

/**
 * A package or tariff. "order" is a whole number kept as a string.
 */
public class NetworkPagerData {
    /**
     * A whole number kept as text, so comparing it as a string would put "10" before "9".
     */
    private String order;
    private String nomi;
    private String nomiKr;
    private String nomiRu;
    private String narxi;
    private String narxiKr;
    private String narxiRu;
    private String muddati;
    private String muddatiKr;
    private String muddatiRu;
    private String mb;
    private String mbKr;
    private String mbRu;
    private String description;
    private String descriptionKr;
    private String descriptionRu;
    /**
     * The code to dial for this package; it has no language variants.
     */
    private String ussd;

    public String getOrder() {
        return order;
    }

    public String getNomi() {
        return nomi;
    }

    public String getNomiKr() {
        return nomiKr;
    }

    public String getNomiRu() {
        return nomiRu;
    }

    public String getNarxi() {
        return narxi;
    }

    public String getNarxiKr() {
        return narxiKr;
    }

    public String getNarxiRu() {
        return narxiRu;
    }

    public String getMuddati() {
        return muddati;
    }

    public String getMuddatiKr() {
        return muddatiKr;
    }

    public String getMuddatiRu() {
        return muddatiRu;
    }

    public String getMb() {
        return mb;
    }

    public String getMbKr() {
        return mbKr;
    }

    public String getMbRu() {
        return mbRu;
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

    public String getUssd() {
        return ussd;
    }
}
