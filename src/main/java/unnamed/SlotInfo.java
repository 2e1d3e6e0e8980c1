package unnamed;

// The ad slot a placement config points at.
public class SlotInfo {
    private String unitId;

    public String getUnitId() {
        return unitId;
    }
}
