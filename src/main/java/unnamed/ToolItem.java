package unnamed;

/** One row of the result page's tool list: the header (view type 0) or a tool (view type 1, type = tool tag). */
public class ToolItem {
    private final int viewType;
    private final int type;
    private final String title;
    private final String subtitle;
    private final int iconRes;

    public ToolItem(int viewType, int type, String title, String subtitle, int iconRes) {
        this.viewType = viewType;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
    }

    public int getViewType() {
        return viewType;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIconRes() {
        return iconRes;
    }
}
