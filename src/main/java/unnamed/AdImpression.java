package unnamed;

import java.util.Map;

// One paid impression as the revenue callbacks describe it. The describing map's keys are hidden (""), so no field can be
// told apart: the record keeps the map and answers the defaults.
public class AdImpression {
    private Map<String, Object> values;
    private String adFormat;
    private String adSource;
    private String adType;
    private String adUnitId;
    private String creativeId;
    private String currency;
    private String network;
    private String precision;
    private Double revenue = 0.0;
    private String slotId;
    private boolean bidding;

    public static AdImpression fromMap(Map<String, Object> map) {
        AdImpression impression = new AdImpression();
        impression.values = map;
        return impression;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNetwork() {
        return network;
    }

    public String getPrecision() {
        return precision;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getSlotId() {
        return slotId;
    }

    public boolean isBidding() {
        return bidding;
    }
}
