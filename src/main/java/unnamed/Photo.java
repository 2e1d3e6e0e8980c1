package unnamed;

import java.io.File;

/** One picture or video file: its path, its category (MediaTrash.IMAGE_TYPE / VIDEO_TYPE), its folder and date. */
public class Photo {
    public String path;
    public String type;
    public String folderPath;
    public long date;

    public Photo(String path, String type, long date) {
        this.path = path;
        this.type = type;
        this.date = date;
        this.folderPath = new File(path).getParent();
    }
}
