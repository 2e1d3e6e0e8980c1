/*
 * Holds the view ids and text settings for one native ad show. Many getters are aliases, so each
 * asset role's id can be read under three or four names. Only keyword has a setter here, so in
 * this class the other fields keep 0 or null.
 */
package unnamed;

// Parameters of one native ad show: keyword, placement, layout and the view id of each asset role.
public class AdParams {
    private String keyword;
    private String placement;
    private String detail;
    private int layoutId;
    private String layoutName;
    private int buttonId;
    private int adContainerId;
    private int advertiserId;
    private int titleView;
    private int descriptionView;
    private int ctaView;
    private int iconView;
    private int mediaView;
    private int imageView;
    private int containerView;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPlacement() {
        return placement;
    }

    public String getDetail() {
        return detail;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public int getButtonId() {
        return buttonId;
    }

    /**
     * Reads adContainerId, a different field from the containerView returned by
     * getOptionsContentId and containerId.
     */
    public int getContainerId() {
        return adContainerId;
    }

    public int getAdvertiserId() {
        return advertiserId;
    }

    public int getTitleId() {
        return titleView;
    }

    public int getTitleViewId() {
        return titleView;
    }

    /**
     * The renderer finds the headline view by this id; getTitleId, getTitleViewId and titleId
     * return the same value.
     */
    public int getHeadlineViewId() {
        return titleView;
    }

    public int getBodyId() {
        return descriptionView;
    }

    public int getBodyViewId() {
        return descriptionView;
    }

    public int getTextViewId() {
        return descriptionView;
    }

    public int getCallToActionId() {
        return ctaView;
    }

    public int getCallToActionViewId() {
        return ctaView;
    }

    public int getIconId() {
        return iconView;
    }

    public int getIconViewId() {
        return iconView;
    }

    public int getMediaContentId() {
        return mediaView;
    }

    /**
     * The renderer uses this as the id of the ViewGroup that receives its MediaView;
     * getMediaContentId, getMediaViewId and mediaId return the same value.
     */
    public int getMediaContainerId() {
        return mediaView;
    }

    public int getMediaViewId() {
        return mediaView;
    }

    public int getImageViewId() {
        return imageView;
    }

    public int getOptionsContentId() {
        return containerView;
    }

    public int titleId() {
        return titleView;
    }

    public int descriptionId() {
        return descriptionView;
    }

    public int ctaId() {
        return ctaView;
    }

    public int iconId() {
        return iconView;
    }

    public int mediaId() {
        return mediaView;
    }

    public int imageId() {
        return imageView;
    }

    public int containerId() {
        return containerView;
    }
}
