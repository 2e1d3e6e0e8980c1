/*
 * Lists the cached files of one file type, largest first, and lets the user select some or all of
 * them and delete the selection after a confirmation dialog. A FileCacheEvent from the EventBus
 * fills the list and the size counters, and a FileDeleteEvent lowers those counters. The fragment
 * posts that second event itself after a delete, so its own figures drop as well. The selection is
 * a set of list positions shared with the adapter, kept with a running byte total that drives the
 * delete button's label and enabled state. EventBus registration happens in onCreate and is undone
 * in onDestroy.
 */
package com.lorbevel.gui.large;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.result.GoneActivity;
import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Analytics;
import unnamed.CacheEntry;
import unnamed.FileCacheEvent;
import unnamed.FileCacheManager;
import unnamed.FileDeleteEvent;
import unnamed.LargeFileTypeBinding;
import unnamed.Logger;
import unnamed.OpenableFile;
import unnamed.PackageUtils;
import unnamed.SizeFormatter;
import unnamed.StringDecoder2;

public final class LargeFileTypeInfoFragment extends Fragment implements SelectableFileAdapter.SelectionListener {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Per-type stats entry taken from the latest cache snapshot; its size counter feeds typeSize.
     */
    private CacheEntry typeInfo;
    /**
     * Files of the shown type, sorted largest first; positions in selectedPositions index into
     * this list, so any reorder or replace must also reset the selection.
     */
    private List<OpenableFile> files = new ArrayList<OpenableFile>();
    private SelectableFileAdapter adapter;
    private LargeFileTypeBinding binding;

    /**
     * Type index taken from the arguments; 0 and 1 also clear video and image MediaStore rows on
     * delete, and 0 to 3 pick their own icon while 4 uses the default one.
     */
    private int fileType = 4;
    private long typeSize;
    private long totalSize;
    /**
     * Running byte total of the selected files; above zero it enables the delete button.
     */
    private long selectedSize;
    private boolean allSelected;
    /**
     * Passed to the adapter in setupViews, so the adapter and this fragment work on the same set
     * object.
     */
    private final @NotNull HashSet<Integer> selectedPositions = new HashSet<Integer>();

    static {
        TAG = LargeFileTypeInfoFragment.class.getSimpleName();
    }

    /**
     * The first element of the formatted typeSize goes to totalSizeText and the second to
     * typeSizeText; totalSize is only used inside the summary string. Every view lookup tolerates
     * a null binding.
     */
    private final void updateInfo() {
        String[] parts = SizeFormatter.formatSize(typeSize);
        LargeFileTypeBinding local = binding;
        TextView total = local != null ? local.totalSizeText : null;
        if (total != null) total.setText(parts[0]);
        local = binding;
        TextView type = local != null ? local.typeSizeText : null;
        if (type != null) type.setText(parts[1]);

        String summary = SizeFormatter.format(totalSize);
        local = binding;
        TextView summaryView = local != null ? local.summaryText : null;
        if (summaryView != null) {
            StringCompanionObject spec = StringCompanionObject.INSTANCE;
            String base = getString(R.string.M7);
            Object[] args = {summary};
            summaryView.setText(
                String.format(base, Arrays.copyOf(args, args.length))
            );
        }
    }

    /**
     * Example: with 3 files of 2 MB selected, the button shows the formatted 6 MB and is enabled;
     * at 0 bytes it is disabled.
     */
    private final void updateDeleteButton() {
        LargeFileTypeBinding local = binding;
        Button del = local != null ? local.deleteButton : null;
        if (del != null) {
            del.setText(getString(R.string.G7, SizeFormatter.format(selectedSize)));
        }
        local = binding;
        del = local != null ? local.deleteButton : null;
        if (del != null) {
            del.setEnabled(selectedSize > 0L);
        }
    }

    private final void updateSelectAllBox() {
        LargeFileTypeBinding local = binding;
        CheckBox box = local != null ? local.selectAllBox : null;
        if (box != null) box.setChecked(allSelected);
    }

    /**
     * Needed whenever the file list is replaced or shrunk, since stored positions would otherwise
     * point at other files.
     */
    private final void resetSelection() {
        selectedSize = 0L;
        selectedPositions.clear();
        allSelected = false;
    }

    private final void openResultPage(String message) {
        // Skipped when the activity is gone, so no new screen is started from a dead host.
        if (!PackageUtils.isActivityGone(getActivity())) {
            Intent i = new Intent(getActivity(), GoneActivity.class);
            i.putExtra(StringDecoder2.decode("", ""), 4);
            i.putExtra(StringDecoder2.decode("", ""), message);
            startActivity(i);
        }
    }

    private final void readArguments() {
        Bundle args = getArguments();
        // Without arguments the fragment falls back to type 4.
        fileType = args != null ? args.getInt(ARG_TYPE) : 4;
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime, even while it has no view.
        EventBus.getDefault().register(this);
    }

    private final void setupViews(View root) {
        Context ctx = getContext();
        // The adapter starts empty; rows arrive later through setItems when a FileCacheEvent is
        // handled.
        adapter = new SelectableFileAdapter(ctx, new ArrayList<OpenableFile>(), fileType, this, selectedPositions);

        LargeFileTypeBinding local = binding;
        RecyclerView ring = local != null ? local.recyclerView : null;
        if (ring != null) {
            ring.setAdapter(adapter);
        }
        local = binding;
        ring = local != null ? local.recyclerView : null;
        if (ring != null) {
            ring.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        local = binding;
        ImageView icon = local != null ? local.icon : null;
        if (icon != null) {
            int res = R.drawable.J7;
            switch (fileType) {
                case 0: res = R.drawable.K7; break;
                case 1: res = R.drawable.I7; break;
                case 2: res = R.drawable.G7; break;
                case 3: res = R.drawable.H7; break;
            }
            icon.setImageResource(res);
        }

        // Sets the button to the zero-byte state, disabled, before any files are shown.
        updateDeleteButton();

        local = binding;
        LinearLayout selectAll = local != null ? local.selectAllLayout : null;
        if (selectAll != null) {
            selectAll.setOnClickListener(v -> toggleSelectAll(this, v));
        }

        local = binding;
        Button delBtn = local != null ? local.deleteButton : null;
        if (delBtn != null) {
            delBtn.setOnClickListener(v -> showDeleteConfirm(this, v));
        }
    }

    /**
     * Flips allSelected and rebuilds the selection from scratch. Example: three files of 5, 3 and
     * 1 bytes give positions {0, 1, 2} and selectedSize 9; the next toggle clears the set and
     * leaves 0.
     */
    private static final void toggleSelectAll(LargeFileTypeInfoFragment fragment, View view) {
        fragment.allSelected ^= true;
        boolean selectAll = fragment.allSelected;
        fragment.selectedSize = 0L;
        if (selectAll) {
            int size = fragment.files.size();
            for (int i = 0; i < size; i++) {
                fragment.selectedPositions.add(i);
                fragment.selectedSize += fragment.files.get(i).getSize();
            }
        } else {
            fragment.selectedPositions.clear();
        }
        fragment.updateSelectAllBox();
        fragment.updateDeleteButton();
        // A full refresh is needed because every row's checked state may have changed.
        fragment.adapter.notifyDataSetChanged();
    }

    private static final void showDeleteConfirm(LargeFileTypeInfoFragment fragment, View view) {
        Context context = fragment.getContext();
        new AlertDialog.Builder(context).setTitle(R.string.z5).setMessage(R.string.Qb)
                .setPositiveButton(fragment.getString(R.string.y5), (dialog, which) -> onDeleteConfirmed(fragment, dialog, which))
                .setNegativeButton(fragment.getString(com.humob.api.R.string.p1), (dialog, which) -> dismissDialog(dialog, which))
                .create().show();

        // Analytics event depends on the shown file type
        String eventName;
        switch (fragment.fileType) {
            case 0: eventName = StringDecoder2.decode("", ""); break;
            case 1: eventName = StringDecoder2.decode("", ""); break;
            case 2: eventName = StringDecoder2.decode("", ""); break;
            case 3: eventName = StringDecoder2.decode("", ""); break;
            case 4: eventName = StringDecoder2.decode("", ""); break;
            default: eventName = StringDecoder2.decode("", ""); break;
        }
        // Logged as soon as the dialog is shown, whichever button is pressed afterwards.
        Analytics.logEvent(fragment.getContext(), eventName);
    }

    private static final void onDeleteConfirmed(LargeFileTypeInfoFragment fragment, DialogInterface dialog, int which) {
        // subscribeOn the main thread makes deleteSelected, which touches views and the toast, run
        // on the UI thread; the emitter is never signalled.
        Observable.create(emitter -> startDelete(fragment, emitter))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private static final void startDelete(LargeFileTypeInfoFragment fragment, Emitter emitter) {
        fragment.deleteSelected();
    }

    private static final void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Deletes the chosen files on an io thread while the UI is updated at once, without waiting
     * for the background work to finish.
     */
    private final void deleteSelected() {
        // The picked files are copied out first, because resetSelection below clears the positions
        // they are read from.
        ArrayList<OpenableFile> picks = new ArrayList<OpenableFile>();
        for (Integer idx : selectedPositions) {
            picks.add(files.get(((Number)idx).intValue()));
        }

        // Delete the files in the background; for types 0 and 1 also drop their MediaStore rows
        Observable.just(1).observeOn(Schedulers.io()).subscribe(unused -> {
            for (OpenableFile file : picks) {
                file.deleteFile();
                // For type 0 the row is removed from the video collection and for type 1 from the
                // image collection, matched by the file's path as the selection argument.
                switch (LargeFileTypeInfoFragment.this.fileType) {
                    case 0:
                    case 1: {
                        ContentResolver resolver = requireContext().getContentResolver();
                        resolver.delete(
                            LargeFileTypeInfoFragment.this.fileType == 0 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            StringDecoder2.decode("", ""),
                            new String[]{file.getFilePath()}
                        );
                        break;
                    }
                }
            }
        }, error -> Logger.error(TAG, error.getLocalizedMessage()));

        // The event, the toast and the result page all use selectedSize, so they must come before
        // resetSelection sets it to zero.
        EventBus.getDefault().post(new FileDeleteEvent(selectedSize, fileType));
        String msg = getString(R.string.H7, SizeFormatter.format(selectedSize));
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        openResultPage(msg);
        resetSelection();
        updateSelectAllBox();
        updateDeleteButton();

        // Removes by file object rather than by position, so earlier removals do not shift the
        // later targets.
        for (OpenableFile sel : picks) {
            files.remove(sel);
        }
        adapter.setItems(files);
    }

    @Override
    public void onSelectionChanged(boolean isSelected, int position) {
        // Example: selecting a 4 MB row while 6 MB are already selected makes 10 MB; clearing it
        // brings the total back to 6 MB.
        if (isSelected) {
            selectedSize += files.get(position).getSize();
        } else {
            selectedSize -= files.get(position).getSize();
        }
        updateDeleteButton();
        // Reads the shared set, so it sees whatever the adapter has stored in it by the time of
        // this callback; only an empty set clears the select-all box.
        if (selectedPositions.isEmpty()) {
            allSelected = false;
            updateSelectAllBox();
        }
    }

    @Override
    public void onItemAction(@NotNull OpenableFile file) {
        // Opens an info dialog for the tapped file when a fragment manager is available.
        DialogFragment dialog = InfoDialogFragment.Companion.newInstance(file);
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            dialog.show(fm, TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view helper checks this binding for null before using it.
        binding = LargeFileTypeBinding.inflate(getLayoutInflater());
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull FileCacheEvent evt) {
        FileCacheManager.Snapshot snap = evt.getSnapshot();
        // Rebuilds the list and counters from a full cache snapshot each time, rather than
        // applying changes.
        typeInfo = snap.getStats().get(fileType);
        ConcurrentHashMap<String, OpenableFile> map = snap.getFilesByType().get(fileType);
        // A missing map for this type leaves an empty list.
        if (map == null || (files = CollectionsKt.toMutableList(map.values())) == null) {
            files = new ArrayList<OpenableFile>();
        }

        // Largest first
        if (files.size() > 1) {
            // Comparing the second size to the first orders sizes descending, e.g. 2, 9, 5 becomes
            // 9, 5, 2.
            CollectionsKt.sortWith(files, (first, second) -> ComparisonsKt.compareValues(second.getSize(), first.getSize()));
        }

        // The summary total adds up every type's counter, not only the shown one.
        totalSize = 0L;
        for (CacheEntry entry : snap.getStats().values()) {
            totalSize += entry.getSizeCounter().get();
        }

        typeSize = (typeInfo != null && (typeInfo.getSizeCounter() != null)) ? typeInfo.getSizeCounter().get() : 0L;

        // The new list invalidates the old positions, so the selection starts empty.
        resetSelection();
        // adapter is assigned in setupViews, so this block relies on the view having been set up.
        if (!PackageUtils.isActivityGone(getActivity())) {
            updateInfo();
            updateSelectAllBox();
            updateDeleteButton();
            adapter.setItems(files);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull FileDeleteEvent evt) {
        // This fragment also receives the event it posts from deleteSelected. Example: total 100,
        // type 40, deleting 10 of the same type leaves 90 and 30; a delete of another type changes
        // only the total.
        long delSize = evt.getSize();
        totalSize -= delSize;
        if (evt.getFileType() == fileType) {
            typeSize -= delSize;
        }
        updateInfo();
    }

    @NotNull
    private static final String ARG_TYPE = StringDecoder2.decode("", "");
    private static final String TAG;

    /**
     * Holds the factory and the log-tag accessor; the public constructor with the marker only
     * forwards to the private one and is the one the static field uses.
     */
    public static final class Companion {
        private Companion() {}

        @NotNull
        public final LargeFileTypeInfoFragment newInstance(int type) {
            LargeFileTypeInfoFragment frag = new LargeFileTypeInfoFragment();
            Bundle args = new Bundle();
            args.putInt(StringDecoder2.decode("", ""), type);
            frag.setArguments(args);
            return frag;
        }

        public final @NotNull String getLogTag() {
            return LargeFileTypeInfoFragment.TAG;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
