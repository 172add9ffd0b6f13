package uz.pdp.ussd2.models;

/**
 * An operator node's balance and internet USSD codes.
 */
public class OperatorData {
    private String balans;
    private String networkUssd;

    public String getBalans() {
        return balans;
    }

    public String getNetworkUssd() {
        return networkUssd;
    }
}
