/*
 * A file row of the storage scan under the FILES scan type, titled by the name it was given and
 * shown with one fixed icon; unlike EmptyFolderItem, its constructor sets no enabled or checked
 * state.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.lorbevel.tools.R;

/** A document found by the storage scan; not checked by default. */
public class DocumentItem extends ChildItem {
    private final String name;

    public DocumentItem(Context context, String name, String path) {
        this.context = context;
        this.name = name;
        this.scanType = ScanType.FILES;
        setPath(path);
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public void loadIconInto(ImageView iconView) {
        if (iconView != null) {
            iconView.setImageResource(R.mipmap.k);
        }
    }
}
