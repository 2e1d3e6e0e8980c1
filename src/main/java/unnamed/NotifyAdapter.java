/*
 * Shows captured notifications and lets a tap open one. setItems fills a private copy that
 * onBindViewHolder reads by position, and each row binds its app icon, title, text and post time.
 * A tap runs open, which sends the notification's content intent or, if there is none, launches
 * the target app. open then removes the item from NotificationStore and from this adapter's list
 * by id.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Captured notifications (rows of layout r4); a tap opens the notification and removes it. */
public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.Holder> {
    private final Context context;
    /**
     * Adapter positions index into this copy, never into the caller's list, so later changes to
     * that list show only after the next setItems.
     */
    private final List<NotificationInfo> items = new ArrayList<>();

    static class Holder extends RecyclerView.ViewHolder {
        final ItemNotificationBinding binding;

        Holder(ItemNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public NotifyAdapter(Context context) {
        this.context = context;
    }

    /** Copies the list: the caller's list keeps changing on other threads. */
    public void setItems(List<NotificationInfo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position returns null and notifies nothing. Otherwise only that one row is
     * reported as removed, so the rows after it shift up by one.
     */
    public NotificationInfo removeItemAt(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        NotificationInfo removed = items.remove(position);
        notifyItemRemoved(position);
        return removed;
    }

    /**
     * Removes only the first row whose getId() matches info's with ==, and that row goes through
     * removeItemAt. If no row matches, the list and the view stay as they are.
     */
    public void removeItem(NotificationInfo info) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == info.getId()) {
                removeItemAt(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The click listener captures the item, not the position, so an id lookup still finds it
        // after rows above it are removed.
        final NotificationInfo info = items.get(position);
        ItemNotificationBinding binding = holder.binding;
        binding.iconImage.setImageDrawable(AppIconHelper.getAppIcon(context, info.getTargetPackage()));
        binding.titleText.setText(info.getNotificationTitle());
        binding.contentText.setText(info.getContentText());
        // Shows only the time of day of getPostTime(), read as epoch milliseconds, in the device
        // locale's short style with no date.
        binding.timeText.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(info.getPostTime())));
        holder.itemView.setOnClickListener(v -> open(info));
    }

    /**
     * An existing content intent is preferred. The launch intent is only a fallback, and a package
     * with no launcher activity opens nothing.
     */
    private void open(NotificationInfo info) {
        PendingIntent contentIntent = info.contentIntent;
        try {
            if (contentIntent != null) {
                contentIntent.send();
            } else {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(info.getTargetPackage());
                if (launch != null) {
                    context.startActivity(launch);
                }
            }
        } catch (PendingIntent.CanceledException | RuntimeException e) {
            // the app or its intent is gone: the row is removed all the same
        }
        // The row leaves the store first and then this list. This runs even when opening threw,
        // because the catch above swallows the failure.
        NotificationStore.getInstance(context).removeItem(info);
        removeItem(info);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
