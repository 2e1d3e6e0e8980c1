/*
 * A file row of the storage scan under the FILES scan type, titled by its given name and drawn
 * with the icon resource its caller chose; unlike DocumentItem, its constructor sets no path.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** A media file found by the storage scan; not checked by default. */
public class FileEntryItem extends ChildItem {
    private final String name;
    private final int iconRes;

    public FileEntryItem(Context context, String name, int iconRes) {
        this.context = context;
        this.name = name;
        this.iconRes = iconRes;
        this.scanType = ScanType.FILES;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public void loadIconInto(ImageView iconView) {
        if (iconView != null) {
            iconView.setImageResource(iconRes);
        }
    }
}
