package com.lorbevel.gui.process;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListItemBinding;
import unnamed.ProcessItem;
import unnamed.SizeFormatter;

/** Rows of the phone-boost app list: icon, name, app size; a tap hands the package on. */
public class ProcessAdapter extends RecyclerView.Adapter<ProcessAdapter.ViewHolder> {

    public interface ItemActionListener {
        void onItemAction(String packageName);
    }

    private final Activity activity;
    private List<ProcessItem> items = new ArrayList<>();
    private ItemActionListener listener;
    private ProcessItem selectedItem;

    public ProcessAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ProcessItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ProcessItem getSelectedItem() {
        return selectedItem;
    }

    public void removeItem(ProcessItem item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProcessItem item = items.get(position);
        holder.binding.icon.setImageDrawable(item.icon);
        holder.binding.label.setText(item.appName);
        holder.binding.description.setText(SizeFormatter.format(item.sizeKb * 1000L));
        holder.itemView.setOnClickListener(v -> {
            selectedItem = item;
            if (listener != null) {
                listener.onItemAction(item.packageName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListItemBinding binding;

        ViewHolder(ListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
