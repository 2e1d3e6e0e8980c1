package unnamed;

// A reward payload: its amount and label.
public class AdPayload {
    private String amount;
    private String label;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
