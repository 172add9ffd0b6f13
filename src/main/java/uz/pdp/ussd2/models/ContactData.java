package uz.pdp.ussd2.models;

/**
 * A contact, or a USSD code when tel holds the code. "order" is a whole number kept as a string.
 */
public class ContactData {
    private String order;
    private String name;
    private String nameKr;
    private String nameRu;
    private String tel;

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

    public String getTel() {
        return tel;
    }
}
