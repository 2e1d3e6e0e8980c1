package unnamed;

public class AdMetadata {

    private String title;
    private String name;
    private String description;
    private String url;
    private int count;
    private int size;
    private boolean enabled;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return this.count;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getSize() {
        return this.size;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return this.url;
    }

    public String getName() {
        return this.name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return s85.O0O0O0O("", "") + this.name + "'"
                + s85.O0O0O0O("", "") + this.title + "'"
                + s85.O0O0O0O("", "") + this.url + "'"
                + s85.O0O0O0O("", "") + this.description + "'"
                + s85.O0O0O0O("", "") + this.size
                + s85.O0O0O0O("", "") + this.count
                + s85.O0O0O0O("", "") + this.enabled + "}";
    }
}
