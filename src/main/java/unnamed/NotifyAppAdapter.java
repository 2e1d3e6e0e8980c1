/*
 * Lists apps for the notification cleaner settings, each with its icon, name and a whitelist
 * switch. setItems copies the given list, and each bind resets the recycled switch before wiring
 * it to that row's item. Flipping the switch changes the item and saves it through AppCache.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.List;

/** Apps of the notification cleaner settings; the switch puts an app on the whitelist (its notifications stay). */
public class NotifyAppAdapter extends RecyclerView.Adapter<NotifyAppAdapter.Holder> {
    private final Context context;
    private final AppCache appCache;
    private final List<NotificationAppInfo> items = new ArrayList<>();

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView labelView;
        final SwitchCompat whiteSwitch;

        Holder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.notify_app_icon);
            labelView = itemView.findViewById(R.id.notify_app_label);
            whiteSwitch = itemView.findViewById(R.id.notify_app_switch);
        }
    }

    public NotifyAppAdapter(Context context) {
        this.context = context;
        // Each adapter has its own AppCache, which is used only to save switch changes.
        this.appCache = new AppCache(context);
    }

    public void setItems(List<NotificationAppInfo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final NotificationAppInfo info = items.get(position);
        holder.iconView.setImageDrawable(AppIconHelper.getAppIcon(context, info.getPackageName()));
        // Falls back to the package name when the app name is null, so no row shows an empty
        // label.
        holder.labelView.setText(info.getAppName() != null ? info.getAppName() : info.getPackageName());
        // A recycled holder still carries the listener of the row it showed before. Clearing it
        // first stops setChecked from writing this row's state into the previous app's item.
        holder.whiteSwitch.setOnCheckedChangeListener(null);
        holder.whiteSwitch.setChecked(info.isWhite());
        holder.whiteSwitch.setOnCheckedChangeListener((button, checked) -> {
            // The shared item object is changed in place, so a later rebind shows the new state,
            // and AppCache.update then saves it.
            info.setWhite(checked);
            appCache.update(info);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
