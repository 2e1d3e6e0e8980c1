package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The photos of one folder. */
public class MediaFolder {
    public String path;
    public final List<Photo> photos = new ArrayList<>();
}
