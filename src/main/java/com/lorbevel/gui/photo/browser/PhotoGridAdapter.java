/*
 * Shows photos grouped by folder in a RecyclerView, one row per folder, each row with a header and
 * up to eight thumbnail slots, and keeps track of which photos the user has selected. Selection is
 * stored as one set of photo indexes per folder position, and a cached byte total per folder,
 * summed from File.length() whenever a selection changes. setGroups must run before any selection
 * method, because it creates the empty set for every folder position and those methods use the
 * sets without creating them. Row clicks, checkbox taps and bulk operations change these shared
 * maps and then report the new selected count and empty state through OnPhotoActionListener.
 */
package com.lorbevel.gui.photo.browser;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.tools.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import unnamed.FileTypeUtils;
import unnamed.Logger;
import unnamed.MediaFolder;
import unnamed.Photo;
import unnamed.SizeFormatter;
import unnamed.StringDecoder2;

public class PhotoGridAdapter extends RecyclerView.Adapter {
    /**
     * Holds the adapter's own copy of the folders; setGroups copies into it rather than keeping
     * the caller's list.
     */
    private List<MediaFolder> groups;
    /**
     * Keys are folder positions 0..n-1 as set up by setGroups, and values are photo indexes within
     * that folder; the selection methods read it by position with get(i).
     */
    private SparseArray<Set<Integer>> selectedIndexes;   // folder -> selected photos
    /**
     * Byte totals per folder position, recomputed from file lengths whenever that folder's
     * selection changes; a folder with no entry counts as zero in getTotalSize.
     */
    private SparseArray<Long> totalSizes;                // folder -> size of selected photos
    private Activity activity;
    private String sourceTag;
    private boolean selectable;
    private OnPhotoActionListener listener;

    public PhotoGridAdapter(Activity activity, String resource, OnPhotoActionListener listener) {
        this.activity = activity;
        sourceTag = resource;
        this.listener = listener;
        groups = new ArrayList<>();
        selectedIndexes = new SparseArray<>();
        totalSizes = new SparseArray<>();
    }

    /**
     * Turning selection off empties every folder's set and drops all size totals, so the selection
     * does not come back when selection mode is turned on again; the listener is not told the
     * count changed.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if (!selectable) {
            for (int i = 0; i < selectedIndexes.size(); i++) {
                selectedIndexes.get(i).clear();
            }
            totalSizes.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces all folders and starts every folder with an empty selection; a null list is treated
     * like an empty one and reports no photos to the listener.
     */
    public final void setGroups(List<MediaFolder> groups) {
        this.groups.clear();
        selectedIndexes.clear();
        totalSizes.clear();
        if (groups != null) {
            this.groups.addAll(groups);
            if (listener != null) {
                if (this.groups.isEmpty()) {
                    listener.onEmptyStateChanged(false);
                } else {
                    listener.onEmptyStateChanged(true);
                }
            }

            // Creates a selection set for each position 0..n-1; the later selection code depends
            // on every position having one.
            for (int i = 0; i < groups.size(); i++) {
                selectedIndexes.put(i, new HashSet<Integer>());
            }
        } else {
            if (listener != null) {
                listener.onEmptyStateChanged(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces one folder's selection with the given photo indexes and recomputes that folder's
     * byte total; group must be a position that setGroups filled.
     */
    public final void setSelection(int group, List<Integer> selection) {
        selectedIndexes.get(group).clear();
        selectedIndexes.get(group).addAll(selection);
        // The indexes are stored before the sizes are read, so if a lookup or file read throws,
        // the selection stays changed, the exception is logged, and the folder keeps its previous
        // total.
        try {
            MediaFolder g = groups.get(group);
            long size = 0;
            for (int i = 0; i < selection.size(); i++) {
                size += new File(g.photos.get(selection.get(i)).path).length();
            }
            totalSizes.put(group, size);
        } catch (Exception e) {
            Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
        }

        if (listener != null) {
            listener.onCountChanged(getSelectedCount());
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every folder's selection and all totals but keeps the folders themselves; it does not
     * call the listener.
     */
    public void reset() {
        totalSizes.clear();
        for (int i = 0; i < groups.size(); i++) {
            selectedIndexes.get(i).clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Adds up the cached per-folder totals, so the result reflects file sizes at the time each
     * selection was last changed. Example: totals of 2048 and 512 for two folders give 2560.
     */
    public final long getTotalSize() {
        long total = 0L;
        for (int i = 0; i < totalSizes.size(); i++) {
            int key = totalSizes.keyAt(i);
            Long value = totalSizes.get(key);
            if (value != null) {
                total += value;
            }
        }
        return total;
    }

    @Override
    @NonNull
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the row layout does not take layout params from the
        // RecyclerView.
        return new PhotoViewHolder(View.inflate(activity, R.layout.w4, null));
    }

    /**
     * Rebinds a folder row by first resetting all eight slots, because a recycled holder may still
     * show thumbnails, masks or checkboxes from a folder with more photos, and then filling in the
     * header and the slots this folder needs.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof PhotoViewHolder) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            MediaFolder group = this.groups.get(i);

            String title = FileTypeUtils.getFileName(group.path);
            holder.titleView.setText(title);

            for (int j = 0; j < 8; j++) {
                holder.thumbs[j].setVisibility(View.INVISIBLE);
                holder.thumbs[j].setImageDrawable(null);

                holder.masks[j].setVisibility(View.GONE);
                holder.checkIcons[j].setVisibility(View.GONE);

                // Badge views exist only when sourceTag matches this decoded constant, the same
                // test the view holder uses when it looks them up, so badges is never touched when
                // it is null.
                if (TextUtils.equals(sourceTag, StringDecoder2.decode("", ""))) {
                    holder.badges[j].setVisibility(View.GONE);
                }
            }
            holder.moreCountView.setVisibility(View.GONE);

            bindGroupCheck(holder, group.photos.size());
            bindPhotos(holder, group);
        }
    }

    /**
     * Refreshes the row header from the shared selection state. The position is read from the
     * holder at call time, so it stays correct after rows move.
     */
    private void updateHeader(final PhotoViewHolder holder, int groupSize) {
        if (selectable) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.countView.setVisibility(View.VISIBLE);

            int groupIndex = holder.getAdapterPosition();
            int selectedCount = selectedIndexes.get(groupIndex).size();
            // The folder check icon uses one drawable while only part of the folder is selected
            // and another once every photo is selected.
            if (selectedCount < groupSize) {
                holder.checkIcon.setImageResource(R.drawable.J6);
            } else {
                holder.checkIcon.setImageResource(R.drawable.Z6);
            }

            // With a selection the count text comes from a formatted string resource parsed as
            // HTML, for example 3 and 10 for three of ten photos; with nothing selected it is the
            // plain count joined to the total by a decoded separator.
            if (selectedCount > 0) {
                String str = activity.getResources().getString(R.string.f9, String.valueOf(selectedCount), String.valueOf(groupSize));
                holder.countView.setText(Html.fromHtml(str));
            } else {
                holder.countView.setText(selectedCount + StringDecoder2.decode("", "") + groupSize);
            }
            Long size = totalSizes.get(groupIndex);
            // The size line stays empty until the folder has a positive cached total.
            if (size != null && size > 0) {
                String fileSize =
                        SizeFormatter.format(size);
                holder.sizeView.setText(fileSize);
            } else {
                holder.sizeView.setText(null);
            }
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
            holder.countView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Redraws the header and attaches the folder-level select toggle. bindCheckClick also calls
     * this after each single toggle to refresh the header.
     */
    private void bindGroupCheck(final PhotoViewHolder holder, int size) {
        updateHeader(holder, size);
        holder.checkIcon.setClickable(true);
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int groupIndex = holder.getAdapterPosition();
                MediaFolder group = groups.get(groupIndex);
                List<Photo> mediaFiles = group.photos;
                int count = mediaFiles.size();
                Set<Integer> selectedIndexSet = selectedIndexes.get(groupIndex);

                long totalSize = 0;

                int selectedCount = selectedIndexSet.size();
                // A tap on a fully selected folder clears it, and any other tap selects all photos
                // in it, even if only some were selected before.
                if (selectedCount == count) {
                    selectedIndexSet.clear();

                    // Slot visuals are updated here directly instead of by rebinding the row. The
                    // eighth slot changes only when the folder has exactly eight photos, because
                    // with more than eight that slot is the "more" tile, which has no checkbox.
                    for (int j = 0; j < 7; j++) {
                        holder.masks[j].setVisibility(View.GONE);
                        holder.checkIcons[j].setImageResource(R.drawable.K6);
                    }
                    if (count == 8) {
                        holder.masks[7].setVisibility(View.GONE);
                        holder.checkIcons[7].setImageResource(R.drawable.K6);
                    }
                } else {
                    for (int i = 0; i < count; i++) {
                        selectedIndexSet.add(i);
                        totalSize += new File(mediaFiles.get(i).path).length();
                    }
                    for (int j = 0; j < 7; j++) {
                        holder.masks[j].setVisibility(View.VISIBLE);
                        holder.checkIcons[j].setImageResource(R.drawable.a7);
                    }
                    if (count == 8) {
                        holder.masks[7].setVisibility(View.VISIBLE);
                        holder.checkIcons[7].setImageResource(R.drawable.a7);
                    }
                }
                // In the clearing branch totalSize is still zero, so the folder's cached total is
                // reset to 0.
                totalSizes.put(groupIndex, totalSize);

                updateHeader(holder, count);
                if (listener != null) {
                    listener.onCountChanged(getSelectedCount());
                }
            }
        });
    }

    /**
     * Fills the slots. Up to eight photos each get their own slot with a checkbox; with more,
     * slots 0-6 show the first seven photos and slot 7 shows the eighth photo's thumbnail under a
     * "more" count.
     */
    private void bindPhotos(PhotoViewHolder holder, MediaFolder group) {
        int size = group.photos.size();
        if (size <= 8) {
            for (int j = 0; j < size; j++) {
                holder.thumbs[j].setVisibility(View.VISIBLE);

                // Folders that fit in the grid load File objects at high priority with no
                // animation, while larger folders load the path string with Glide's automatic disk
                // cache strategy.
                Glide.with(activity)
                        .load(new File(group.photos.get(j).path))
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .into(holder.thumbs[j]);

                if (TextUtils.equals(sourceTag, StringDecoder2.decode("", ""))) {
                    holder.badges[j].setVisibility(View.VISIBLE);
                }

                if (selectable) {
                    holder.checkIcons[j].setVisibility(View.VISIBLE);
                    // Checkbox state is read from the folder's selection set, so recycled rows
                    // show the correct checked state and mask.
                    Set<Integer> selectedIndexSet = selectedIndexes.get(holder.getAdapterPosition());
                    if (selectedIndexSet.contains(j)) {
                        holder.checkIcons[j].setImageResource(R.drawable.a7);
                        holder.masks[j].setVisibility(View.VISIBLE);
                    } else {
                        holder.checkIcons[j].setImageResource(R.drawable.K6);
                        holder.masks[j].setVisibility(View.GONE);
                    }
                }

                bindPhotoClick(holder, j, size);
                bindCheckClick(holder, j, size);

            }
        } else {
            for (int j = 0; j < 8; j++) {
                holder.thumbs[j].setVisibility(View.VISIBLE);

                Glide.with(activity)
                        .load(group.photos.get(j).path)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(holder.thumbs[j]);

                if (TextUtils.equals(sourceTag, StringDecoder2.decode("", ""))) {
                    holder.badges[j].setVisibility(View.VISIBLE);
                }
                if (j < 7) {
                    if (selectable) {
                        holder.checkIcons[j].setVisibility(View.VISIBLE);
                        Set<Integer> selectedIndexSet = selectedIndexes.get(holder.getAdapterPosition());
                        if (selectedIndexSet.contains(j)) {
                            holder.checkIcons[j].setImageResource(R.drawable.a7);
                            holder.masks[j].setVisibility(View.VISIBLE);
                        } else {
                            holder.checkIcons[j].setImageResource(R.drawable.K6);
                            holder.masks[j].setVisibility(View.GONE);
                        }
                    }
                } else {
                    // last slot shows how many photos are not displayed
                    holder.moreCountView.setVisibility(View.VISIBLE);
                    // The count is every photo not shown in the first seven slots. Example: a
                    // folder of 12 photos shows 7 thumbnails and a count of 5 after the decoded
                    // prefix.
                    holder.moreCountView.setText(StringDecoder2.decode("", "") + (group.photos.size() - 7));
                }
                bindPhotoClick(holder, j, size);
                bindCheckClick(holder, j, size);
            }
        }
        // The footer is shown only when the folder has more than four photos.
        if (size <= 4) {
            holder.footer.setVisibility(View.GONE);
        } else {
            holder.footer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Click handlers look up the position through the holder when clicked, so they are not tied to
     * the position the row had at bind time.
     */
    private void bindPhotoClick(final PhotoViewHolder holder, final int j, int size) {
        // The "more" tile sends the folder position and a copy of its current selection, so the
        // listener cannot change the adapter's set through that list.
        if (size > 8 && j == 7) {
            holder.thumbs[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreClick(holder.getAdapterPosition(),
                                new ArrayList<>(selectedIndexes.get(holder.getAdapterPosition())));
                    }
                }
            });
        } else {
            holder.thumbs[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the row no longer has a valid position, groups.get throws and the catch
                    // drops the click.
                    try {
                        MediaFolder group = groups.get(holder.getAdapterPosition());
                        Photo photo = group.photos.get(j);
                        if (listener != null) {
                            listener.onPhotoClick(holder.getAdapterPosition(), j, photo);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // The long-press handler is attached only while selection mode is off.
            if (!selectable) {
                holder.thumbs[j].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onItemLongPress();
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Attaches the per-photo checkbox toggle to every slot except the "more" tile of a folder with
     * over eight photos. Taps do nothing while selection mode is off.
     */
    private void bindCheckClick(final PhotoViewHolder holder, final int j, int size) {
        if (size <= 8 || j != 7) {
            holder.checkIcons[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int groupIndex = holder.getAdapterPosition();
                    MediaFolder group = groups.get(groupIndex);
                    if (selectable) {
                        Set<Integer> selection = selectedIndexes.get(groupIndex);
                        // A missing set is created here, so a toggle still works for a position
                        // that setGroups did not fill.
                        if (selection == null) {
                            selection = new HashSet<>();
                            selectedIndexes.put(groupIndex, selection);
                        }
                        if (selection.contains(j)) {
                            selection.remove(j);
                            holder.checkIcons[j].setImageResource(R.drawable.K6);
                            holder.masks[j].setVisibility(View.GONE);
                        } else {
                            selection.add(j);
                            holder.checkIcons[j].setImageResource(R.drawable.a7);
                            holder.masks[j].setVisibility(View.VISIBLE);
                        }
                        // The folder total is recomputed over the whole selection rather than
                        // adjusted by one file. If a lookup throws, the previous total is kept
                        // while the selection change stays.
                        long selectedSize = 0;
                        try {
                            for (int i : selection) {
                                selectedSize += new File(group.photos.get(i).path).length();
                            }
                            totalSizes.put(groupIndex, selectedSize);
                        } catch (Exception e) {

                        }

                        // Binding the group check again redraws the header count, size and icon,
                        // and attaches a new folder toggle listener.
                        bindGroupCheck(holder, size);
                        if (listener != null) {
                            listener.onCountChanged(getSelectedCount());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    public MediaFolder getGroup(int groupIndex) {
        try {
            return groups.get(groupIndex);
        } catch (Exception e) {

        }
        return null;

    }


    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Visits positions 0 to the map size minus one as keys; a position with no set counts as zero.
     */
    public final int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < selectedIndexes.size(); i++) {
            Set<Integer> selection = selectedIndexes.get(i);
            if (selection != null) {
                count += selection.size();
            }
        }
        return count;
    }

    /**
     * Collects the selected photos folder by folder. Order within a folder follows the HashSet's
     * iteration order, which is not guaranteed to be ascending.
     */
    public List<Photo> getSelectedPhotos() {
        List<Photo> list = new ArrayList<>();
        for (int i = 0; i < selectedIndexes.size(); i++) {
            for (int j : selectedIndexes.get(i)) {
                list.add(groups.get(i).photos.get(j));
            }
        }
        return list;
    }

    /**
     * Removes photos by equality from every folder, clears every selection, sets each folder's
     * total to zero, and then drops folders left with no photos, so later rows move up to the
     * freed positions.
     */
    public final void removePhotos(List<Photo> removingPhotos) {
        List<MediaFolder> folders = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).photos.removeAll(removingPhotos);
            selectedIndexes.get(i).clear();
            totalSizes.put(i, 0L);

            if (groups.get(i).photos.isEmpty()) {
                folders.add(groups.get(i));
            }
        }
        // Empty folders are collected first and removed after the loop, so removing them does not
        // shift the positions the loop is still visiting.
        groups.removeAll(folders);

        if (groups.isEmpty()) {
            if (listener != null) {
                listener.onEmptyStateChanged(false);
            }
        } else {
            if (listener != null) {
                listener.onEmptyStateChanged(true);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Selects every photo in every folder and recomputes each folder's total from its file
     * lengths; it does not call the listener.
     */
    public void selectAll() {
        totalSizes.clear();

        for (int i = 0; i < groups.size(); i++) {
            MediaFolder g = groups.get(i);
            Set<Integer> selection = selectedIndexes.get(i);
            selection.clear();
            long size = 0;
            for (int j = 0; j < g.photos.size(); j++) {
                selection.add(j);
                size += new File(g.photos.get(j).path).length();
            }
            totalSizes.put(i, size);
        }

        notifyDataSetChanged();
    }

    /**
     * Callbacks the owner uses to react to taps and selection changes. In onEmptyStateChanged,
     * true means at least one folder remains.
     */
    public interface OnPhotoActionListener {
        void onPhotoClick(int group, int photo, Photo mediaFile);

        void onMoreClick(int group, ArrayList<Integer> selectedIndexes);

        void onCountChanged(int count);

        void onItemLongPress();

        void onEmptyStateChanged(boolean hasPhoto);
    }

    /**
     * Looks up the row's eight thumbnail slots, each with a checkbox, a selection mask and an
     * optional badge. Slot index j in each array refers to the same grid position, and the bind
     * code depends on that.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView sizeView;
        TextView countView;

        AppCompatImageView checkIcon;
        ImageView[] thumbs;
        AppCompatImageView[] checkIcons;
        View[] masks;
        TextView moreCountView;
        AppCompatImageView[] badges;
        View footer;

        PhotoViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.od);
            sizeView = itemView.findViewById(R.id.nd);
            countView = itemView.findViewById(R.id.ld);

            checkIcon = itemView.findViewById(R.id.md);
            thumbs = new ImageView[8];
            thumbs[0] = itemView.findViewById(R.id.qd);
            thumbs[1] = itemView.findViewById(R.id.rd);
            thumbs[2] = itemView.findViewById(R.id.sd);
            thumbs[3] = itemView.findViewById(R.id.td);
            thumbs[4] = itemView.findViewById(R.id.Hd);
            thumbs[5] = itemView.findViewById(R.id.Id);
            thumbs[6] = itemView.findViewById(R.id.Jd);
            thumbs[7] = itemView.findViewById(R.id.Kd);

            checkIcons = new AppCompatImageView[8];
            checkIcons[0] = itemView.findViewById(R.id.ud);
            checkIcons[1] = itemView.findViewById(R.id.vd);
            checkIcons[2] = itemView.findViewById(R.id.wd);
            checkIcons[3] = itemView.findViewById(R.id.xd);

            checkIcons[4] = itemView.findViewById(R.id.Md);
            checkIcons[5] = itemView.findViewById(R.id.Nd);
            checkIcons[6] = itemView.findViewById(R.id.Od);
            checkIcons[7] = itemView.findViewById(R.id.Pd);

            masks = new View[8];
            masks[0] = itemView.findViewById(R.id.yd);
            masks[1] = itemView.findViewById(R.id.zd);
            masks[2] = itemView.findViewById(R.id.Ad);
            masks[3] = itemView.findViewById(R.id.Bd);

            masks[4] = itemView.findViewById(R.id.Qd);
            masks[5] = itemView.findViewById(R.id.Rd);
            masks[6] = itemView.findViewById(R.id.Sd);
            masks[7] = itemView.findViewById(R.id.Td);

            // The badges array is created only under this condition. Every other access to badges
            // checks the same condition first.
            if (TextUtils.equals(sourceTag, StringDecoder2.decode("", ""))) {
                badges = new AppCompatImageView[8];
                badges[0] = itemView.findViewById(R.id.Cd);
                badges[1] = itemView.findViewById(R.id.Dd);
                badges[2] = itemView.findViewById(R.id.Ed);
                badges[3] = itemView.findViewById(R.id.Fd);

                badges[4] = itemView.findViewById(R.id.Ud);
                badges[5] = itemView.findViewById(R.id.Vd);
                badges[6] = itemView.findViewById(R.id.Wd);
                badges[7] = itemView.findViewById(R.id.Xd);
            }

            // This count view and the footer are single views for the row, not per slot.
            moreCountView = itemView.findViewById(R.id.Ld);

            footer = itemView.findViewById(R.id.Gd);
        }
    }
}
