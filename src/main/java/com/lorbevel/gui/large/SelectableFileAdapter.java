/*
 * Shows a list of files in a RecyclerView, each row with a name, a formatted size, an icon and a
 * checkbox, and records the checked rows in a set of positions supplied by the caller. Tapping a
 * row's container flips that row's entry in the set, reports the new state to the
 * SelectionListener and asks for a partial rebind with a payload. The three-argument
 * onBindViewHolder answers that rebind by refreshing only the checkbox. Tapping the icon, title or
 * size passes the row's file to onItemAction instead.
 */
package com.lorbevel.gui.large;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.tools.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import unnamed.SizeFormatter;
import unnamed.OpenableFile;

public final class SelectableFileAdapter extends RecyclerView.Adapter<SelectableFileAdapter.ItemViewHolder> {
    @NotNull
    private List<OpenableFile> items;
    /**
     * Chooses how row icons are drawn in onBindViewHolder: 0 and 1 load the file itself through
     * Glide, 2 to 4 each set one fixed mipmap, and any other value sets nothing.
     */
    private final int fileType;
    @NotNull
    private final SelectionListener listener;
    /**
     * The constructor stores the caller's set itself, so toggles made here are seen by the caller;
     * entries are row indices.
     */
    @NotNull
    private final HashSet<Integer> selectedPositions;
    @NotNull
    private final Context context;

    public SelectableFileAdapter(@NotNull Context context, @NotNull List<OpenableFile> items, int fileType, @NotNull SelectionListener listener, @NotNull HashSet<Integer> selectedPositions) {
        super();
        this.context = context;
        this.items = items;
        this.fileType = fileType;
        this.listener = listener;
        this.selectedPositions = selectedPositions;
    }

  /**
   * Adds the position if absent and removes it if present, then reports the resulting state. For
   * example, a first tap on row 3 adds 3 and reports (true, 3), and a second tap removes it and
   * reports (false, 3). The Boolean.TRUE payload routes the rebind through the payload overload,
   * so the icon is not reloaded.
   */
  private static final void toggleSelection(SelectableFileAdapter adapter, int position, View view) {
        if (adapter.selectedPositions.contains(position)) {
            adapter.selectedPositions.remove(position);
        } else {
            adapter.selectedPositions.add(position);
        }
        adapter.listener.onSelectionChanged(adapter.selectedPositions.contains(position), position);
        adapter.notifyItemChanged(position, Boolean.TRUE);
    }

    @Override
    public void onBindViewHolder(@NotNull ItemViewHolder holder, int position) {
        holder.getTitleView().setText(this.items.get(position).getName());
        holder.getSizeView().setText(SizeFormatter.format(this.items.get(position).getSize()));
        // For values outside 0 to 4, the icon keeps whatever a recycled holder last showed.
        int n = this.fileType;
        if (n != 0 && n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n == 4) {
                        holder.getIconView().setImageResource(R.mipmap.l);
                    }
                } else {
                    holder.getIconView().setImageResource(R.mipmap.k);
                }
            } else {
                holder.getIconView().setImageResource(R.mipmap.j);
            }
        } else {
            com.bumptech.glide.Glide.with(this.context).load(new File(this.items.get(position).getFilePath())).into(holder.getIconView());
        }
        // Holders are reused across rows, so every full bind resets the checkbox from the set
        // rather than trusting its previous state.
        holder.getCheckBox().setChecked(this.selectedPositions.contains(position));
        SelectableFileAdapter adapter = this;
        // Each listener captures the position given to this bind.
        holder.getContainer().setOnClickListener((View view) -> toggleSelection(adapter, position, view));
        holder.getIconView().setOnClickListener((View view) -> onIconClick(adapter, position, view));
        holder.getTitleView().setOnClickListener((View view) -> onTitleClick(adapter, position, view));
        holder.getSizeView().setOnClickListener((View view) -> onSizeClick(adapter, position, view));
    }

    @Override
    public void onBindViewHolder(@NotNull ItemViewHolder holder, int position, @NotNull List<Object> payloads) {
        // An empty payload list means a full rebind. Any payload, such as the one toggleSelection
        // sends, only resyncs the checkbox.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            holder.getCheckBox().setChecked(this.selectedPositions.contains(position));
        }
    }

    /**
     * Redraws every row; the selection set is left as it is, so its indices now address rows of
     * the new list.
     */
    public final void setItems(@NotNull List<OpenableFile> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

  private static final void onIconClick(SelectableFileAdapter adapter, int position, View view) {
        adapter.listener.onItemAction(adapter.items.get(position));
    }

  private static final void onTitleClick(SelectableFileAdapter adapter, int position, View view) {
        adapter.listener.onItemAction(adapter.items.get(position));
    }

  private static final void onSizeClick(SelectableFileAdapter adapter, int position, View view) {
        adapter.listener.onItemAction(adapter.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @NotNull
    public ItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Passes false so the row is not attached here, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.F2, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * onSelectionChanged gets the state after each toggle plus the row index; onItemAction gets
     * the file whose icon, title or size was tapped.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean selected, int position);

        void onItemAction(@NotNull OpenableFile file);
    }

    public static final class ItemViewHolder
    extends RecyclerView.ViewHolder {
        @NotNull
        private final View rootView;
        @NotNull
        private final ImageView iconView;
        @NotNull
        private final TextView titleView;
        @NotNull
        private final TextView sizeView;
        @NotNull
        private final AppCompatCheckBox checkBox;
        @NotNull
        private final FrameLayout container;

        /**
         * Finds each child view once so that later binds reuse the references.
         */
        public ItemViewHolder(@NotNull View view) {
            super(view);
            this.rootView = view;
            this.iconView = view.findViewById(sg.bigo.ads.R.id.icon);
            this.titleView = view.findViewById(R.id.Tl);
            this.sizeView = view.findViewById(R.id.Vl);
            this.checkBox = view.findViewById(R.id.R8);
            this.container = view.findViewById(R.id.K3);
        }

        @NotNull
        public final TextView getSizeView() {
            return this.sizeView;
        }

        @NotNull
        public final FrameLayout getContainer() {
            return this.container;
        }

        @NotNull
        public final ImageView getIconView() {
            return this.iconView;
        }

        @NotNull
        public final View getRootView() {
            return this.rootView;
        }

        @NotNull
        public final AppCompatCheckBox getCheckBox() {
            return this.checkBox;
        }

        @NotNull
        public final TextView getTitleView() {
            return this.titleView;
        }
    }
}
