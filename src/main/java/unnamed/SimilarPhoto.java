package unnamed;

/** One picture of the similar-photo clean: its absolute path, its size and whether it is checked for deletion. */
public class SimilarPhoto {
    private final String path;
    private final long size;
    private boolean checked;

    public SimilarPhoto(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
