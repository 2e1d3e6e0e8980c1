/*
 * Wraps one list row so callers can fetch child views by id and set text or images with chained
 * calls. Each id is looked up in the row the first time it is asked for, then served from a
 * per-holder cache.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** View holder that finds and caches its views by id. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Filled lazily by getView. RecyclerView reuses the holder across positions, so the views
     * found once serve every later rebind.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: the caller's expected type decides T, so reading a TextView id into an
        // ImageView variable fails with ClassCastException at the call site.
        return (T) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setImageDrawable(int id, Drawable drawable) {
        ImageView view = getView(id);
        view.setImageDrawable(drawable);
        return this;
    }
}
