/*
 * Shows a flat list of photos as thumbnail cells, each with its file size, and tracks which cell
 * positions the user has checked. The adapter keeps its own copy of the photo list and a set of
 * selected positions. The selectable flag decides whether the check icon toggles that set or only
 * forwards clicks to the host. Toggles, select-all and reset report the new count through the
 * SelectionListener, and list replacements or removals report whether any photo remains. Selection
 * is held by position, so setPhotos and removePhotos clear it before changing the list.
 */
package com.lorbevel.gui.photo.browser;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.tools.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Photo;
import unnamed.SizeFormatter;
import unnamed.StringDecoder2;

public class PhotoAdapter extends RecyclerView.Adapter {
    /**
     * One light grey drawable, built in the static block, shared by every adapter instance and
     * shown by Glide until a thumbnail loads.
     */
    private static final ColorDrawable PLACEHOLDER;
    private String sourceTag;
    private List<Photo> photos;
    private Activity activity;
    private SelectionListener listener;
    /**
     * Positions into photos, not Photo objects, so they only have meaning for the list they were
     * taken from.
     */
    private Set<Integer> selectedIndexes;
    /**
     * False until setSelectable(true); while false, bind shows no check icons or selection mask.
     */
    private boolean selectable;

    /**
     * Callbacks to the host; onEmptyStateChanged receives true when at least one photo remains.
     */
    public interface SelectionListener {
        void onCountChanged(int count);

        void onItemClick(int position);

        void onEmptyStateChanged(boolean notEmpty);

        void onItemLongPress();
    }

    public PhotoAdapter(Activity activity, String str, List<Photo> list, List<Integer> list2, SelectionListener selectionListener) {
        this.activity = activity;
        sourceTag = str;
        // Copied so later changes the caller makes to its own list do not alter the adapter's
        // list.
        photos = new ArrayList(list);
        if (list2 != null) {
            // Preselected positions such as [0, 3] are kept as given; duplicates collapse in the
            // set.
            selectedIndexes = new HashSet(list2);
        } else {
            selectedIndexes = new HashSet();
        }
        listener = selectionListener;
    }

    final class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        View selectMask;
        TextView sizeText;
        AppCompatImageView checkIcon;
        AppCompatImageView hintIcon;

        PhotoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.Zd);
            selectMask = view.findViewById(R.id.be);
            checkIcon = view.findViewById(R.id.ae);
            hintIcon = view.findViewById(R.id.ce);
            sizeText = view.findViewById(R.id.de);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder vg = (PhotoViewHolder) holder;
            // Every part of the recycled cell is hidden and the old image cleared first, so a view
            // reused from another position keeps none of its checks, mask or picture.
            vg.thumbnail.setVisibility(View.GONE);
            vg.thumbnail.setImageDrawable(null);
            vg.selectMask.setVisibility(View.GONE);
            vg.checkIcon.setVisibility(View.GONE);
            vg.hintIcon.setVisibility(View.GONE);
            vg.thumbnail.setVisibility(View.VISIBLE);
            Glide.with(activity).load(photos.get(position).path).placeholder(PLACEHOLDER)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(vg.thumbnail);
            // The hint icon appears only when sourceTag equals this decoded tag.
            if (TextUtils.equals(sourceTag, StringDecoder2.decode("", ""))) {
                vg.hintIcon.setVisibility(View.VISIBLE);
            }
            if (selectable) {
                vg.checkIcon.setVisibility(View.VISIBLE);
                // Looked up by position, so the check state follows the slot rather than the photo
                // object.
                if (selectedIndexes.contains(position)) {
                    vg.checkIcon.setImageResource(R.drawable.a7);
                    vg.selectMask.setVisibility(View.VISIBLE);
                } else {
                    vg.checkIcon.setImageResource(R.drawable.K6);
                    vg.selectMask.setVisibility(View.GONE);
                }
            }
            // File.length() gives 0 for a missing file, so such a cell shows the formatted size of
            // zero bytes.
            vg.sizeText.setText(SizeFormatter.format(new File(photos.get(position).path).length()));
            // Listeners are rebound on every bind because they capture this position.
            bindThumbListeners(vg, position);
            bindCheckListeners(vg, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PhotoViewHolder(View.inflate(activity, R.layout.v4, null));
    }

    private void bindThumbListeners(PhotoViewHolder vg, final int position) {
        vg.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        vg.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onItemLongPress();
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    private void bindCheckListeners(final PhotoViewHolder vg, final int position) {
        // The branch is chosen at bind time; setSelectable calls notifyDataSetChanged, so each
        // visible cell rebinds with the listeners for the new mode.
        if (selectable) {
            vg.checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedIndexes.contains(position)) {
                        // Set has only remove(Object), so the int is boxed and the matching
                        // element is removed.
                        selectedIndexes.remove(position);
                        vg.checkIcon.setImageResource(R.drawable.K6);
                        vg.selectMask.setVisibility(View.GONE);
                    } else {
                        selectedIndexes.add(position);
                        vg.checkIcon.setImageResource(R.drawable.a7);
                        vg.selectMask.setVisibility(View.VISIBLE);
                    }
                    if (listener != null) {
                        // The count sent is the set size after the toggle: with 2 selected,
                        // unchecking one reports 1.
                        listener.onCountChanged(selectedIndexes.size());
                    }
                }
            });
        } else {
            // Same click and long-press forwarding as the thumbnail.
            vg.checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            vg.checkIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        listener.onItemLongPress();
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public void setSelectable(boolean z) {
        selectable = z;
        // Leaving selection mode drops the set without calling onCountChanged.
        if (!z) {
            selectedIndexes.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the set and reports a count of 0, leaving the selectable flag as it is.
     */
    public final void reset() {
        selectedIndexes.clear();
        if (listener != null) {
            listener.onCountChanged(0);
        }
        notifyDataSetChanged();
    }

    public final void setPhotos(List<Photo> list) {
        selectedIndexes.clear();
        photos = new ArrayList(list);
        // Reports false for an empty list and true otherwise; the selection was cleared above
        // without a count callback.
        if (photos.isEmpty()) {
            if (listener != null) {
                listener.onEmptyStateChanged(false);
            }
        } else if (listener != null) {
            listener.onEmptyStateChanged(true);
        }
        notifyDataSetChanged();
    }

    public final void removePhotos(List<Photo> list) {
        selectedIndexes.clear();
        for (int i = 0; i < list.size(); i++) {
            // removeAll drops every photo equal to any entry of list, as decided by Photo's
            // equals.
            photos.removeAll(list);
        }
        if (photos.isEmpty()) {
            if (listener != null) {
                listener.onEmptyStateChanged(false);
            }
        } else if (listener != null) {
            listener.onEmptyStateChanged(true);
        }
        notifyDataSetChanged();
    }

    public final void selectAll() {
        // Adds every position from 0 to size-1; for 4 photos the set becomes {0, 1, 2, 3} and the
        // count reported is 4.
        for (int i = 0; i < photos.size(); i++) {
            selectedIndexes.add(i);
        }
        if (listener != null) {
            listener.onCountChanged(photos.size());
        }
        notifyDataSetChanged();
    }

    public final List<Photo> getSelectedPhotos() {
        ArrayList arrayList = new ArrayList();
        // HashSet iteration order is unspecified, so the result need not follow list order.
        for (Integer num : selectedIndexes) {
            arrayList.add(photos.get(num.intValue()));
        }
        return arrayList;
    }

    public final int getSelectedCount() {
        return selectedIndexes.size();
    }

    public final ArrayList<Integer> getSelectedIndexes() {
        // A copy, so the caller can change it without touching the adapter's set.
        return new ArrayList(selectedIndexes);
    }

    static {
        PLACEHOLDER = new ColorDrawable(Color.LTGRAY);
    }

    public List<Photo> getPhotos() {
        // Returns the adapter's own list, so changes made through it bypass notifyDataSetChanged
        // and the listener.
        return photos;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
