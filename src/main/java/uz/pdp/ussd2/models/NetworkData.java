package uz.pdp.ussd2.models;

/**
 * One tab of a tabbed section: its title and info in the three languages. "order" is a whole number kept as a string.
 */
public class NetworkData {
    private String order;
    private String name;
    private String nameKr;
    private String nameRu;
    private String info;
    private String infoKr;
    private String infoRu;

    public String getOrder() {
        return order;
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

    public String getInfo() {
        return info;
    }

    public String getInfoKr() {
        return infoKr;
    }

    public String getInfoRu() {
        return infoRu;
    }
}
