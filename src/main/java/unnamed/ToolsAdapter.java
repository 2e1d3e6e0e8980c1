/*
 * RecyclerView adapter that lists tool entries, each shown as a header or an item row chosen by
 * the entry's view type. An item row shows the entry's text, icon and an action label picked by
 * its type. Tapping the action starts the matching activity, logs an analytics event, marks
 * launched and finishes the host activity. The header holder is remembered when bound, so release
 * can call its release at most once. forClean only switches the item row layout.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.app.AppManagerActivity;
import com.lorbevel.gui.eraser.FileEraseActivity;
import com.lorbevel.gui.large.LargeFileActivity;
import com.lorbevel.gui.notify.NotifyActivity;
import com.lorbevel.gui.photo.sphoto.PhotoHomeActivity;
import com.lorbevel.gui.process.ProcessActivity;
import com.lorbevel.gui.sensitive.SensitiveActivity;
import com.lorbevel.gui.similar.SimilarActivity;
import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ToolsAdapter extends RecyclerView.Adapter {
    private static final String TAG = "";
    private Activity activity;
    private HeaderViewHolder headerHolder;
    /**
     * Holds a copy of the constructor's list, so later changes to the caller's list do not reach
     * the adapter.
     */
    private List<ToolItem> items = new ArrayList<>();
    /**
     * Set only after startActivity returns without throwing; read through isLaunched.
     */
    private boolean launched = false;
    /**
     * Guards release so the header is released at most once, even across threads.
     */
    private AtomicBoolean released = new AtomicBoolean(false);
    private int itemLayoutRes = R.layout.i2;

    public ToolsAdapter(Activity activity, List<ToolItem> items, boolean forClean) {
        this.activity = activity;
        this.items.clear();
        this.items.addAll(items);
        if (forClean) {
            itemLayoutRes = R.layout.h2;
        }
    }

    private void launchTool(final View view) {
        Intent intent = null;
        // The tag is the item's type, set in bindItem, and it picks the target screen.
        int tag = (Integer) view.getTag();
        String source = StringDecoder2.decode("", "");
        // Types without a case, such as 1, leave intent null, so the tap does nothing.
        switch (tag) {
            case 0: {
                source = StringDecoder2.decode("", "");
                intent = new Intent(activity, FileEraseActivity.class);
            }
            break;
            case 5: {
                source = StringDecoder2.decode("", "");
                intent = new Intent(activity, NotifyActivity.class);
            }
            break;
            case 8: {
                source = StringDecoder2.decode("", "");
                intent = new Intent(activity, PhotoHomeActivity.class);
            }
            break;
            case 9: {
                source = StringDecoder2.decode("", "");
                intent = new Intent(activity, LargeFileActivity.class);
            }
            break;
            case 12: {
                source = StringDecoder2.decode("", "");
                intent = new Intent(activity, AppManagerActivity.class);
            }
            break;
            case 13: {
                source = StringDecoder2.decode("", "");
                intent = new Intent(activity, ProcessActivity.class);
            }
            break;
            case 14: {
                source = StringDecoder2.decode("", "");
                intent = new Intent(activity, SimilarActivity.class);
            }
            break;
            case 15: {
                source = StringDecoder2.decode("", "");
                intent = new Intent(activity, SensitiveActivity.class);
            }
            break;

        }
        // A failed start is swallowed and launched stays false, but the host activity is still
        // finished.
        if (null != activity && null != intent) {
            try {
                Analytics.logEvent(activity, StringDecoder2.decode("", ""), source);
                activity.startActivity(intent);
                // Sets the enter animation and a fade-out for the leaving screen; it must follow
                // startActivity to take effect.
                activity.overridePendingTransition(R.anim.E, android.R.anim.fade_out);
                launched = true;
            } catch (Exception ignored) {

            }
            activity.finish();
        }
    }

    private void bindItem(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // position indexes the same list that holds the header entries, since getItemViewType
        // reads types from it.
        final ToolItem item = items.get((position));
        itemHolder.title.setText(item.getTitle());
        itemHolder.subtitle.setText(item.getSubtitle());
        itemHolder.icon.setImageDrawable(activity.getResources().getDrawable(item.getIconRes()));
        // Type 0 gets Da, 5 gets Ma, 8 and 9 get Qa, and every other type gets Ja.
        if (item.getType() == 0) {
            itemHolder.action.setText(R.string.Da);
        } else if (item.getType() == 5) {
            itemHolder.action.setText(R.string.Ma);
        } else if (item.getType() == 8 || item.getType() == 9) {
            itemHolder.action.setText(R.string.Qa);
        } else if (item.getType() == 12 || item.getType() == 13) {
            itemHolder.action.setText(R.string.Ja);
        } else {
            itemHolder.action.setText(R.string.Ja);
        }
        itemHolder.action.setTag(item.getType());
        itemHolder.action.setOnClickListener(v -> launchTool(v));
    }

    public void release() {
        // Does nothing until a header has been bound; getAndSet then lets only the first call
        // reach the header.
        if (null != headerHolder && !this.released.getAndSet(true)) {
            headerHolder.release();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Any view type other than VIEW_TYPE_HEADER is bound as an item, matching
        // onCreateViewHolder.
        if ((getItemViewType(position) == VIEW_TYPE_HEADER)) {
            bindHeader(viewHolder, position);
        } else {
            bindItem(viewHolder, position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            return new HeaderViewHolder(inflater.inflate(R.layout.g2, viewGroup, false), activity);
        } else {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            return new ItemViewHolder(inflater.inflate(itemLayoutRes, viewGroup, false));
        }
    }

    private void bindHeader(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Only records the holder for release; if several headers are bound, the last one is kept.
        headerHolder = (HeaderViewHolder) viewHolder;
    }

    public boolean isLaunched() {
        return launched;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry supplies its own view type, and 0 means header.
        return items.get(position).getViewType();
    }

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;
}
