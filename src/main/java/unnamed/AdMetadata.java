/*
 * Holds one ad's metadata as a plain mutable bean: title, name, description and URL strings, two
 * integer counters and an enabled flag, each with a getter and setter and no validation, so nulls
 * and negative values are kept as given.
 */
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
        // Builds a one-line summary in a fixed field order: name, title, url, description, size,
        // count, enabled. Each string field is followed by a closing quote, each label comes from
        // StringDecoder.decode, and null fields print as null.
        return StringDecoder.decode("", "") + this.name + "'"
                + StringDecoder.decode("", "") + this.title + "'"
                + StringDecoder.decode("", "") + this.url + "'"
                + StringDecoder.decode("", "") + this.description + "'"
                + StringDecoder.decode("", "") + this.size
                + StringDecoder.decode("", "") + this.count
                + StringDecoder.decode("", "") + this.enabled + "}";
    }
}
