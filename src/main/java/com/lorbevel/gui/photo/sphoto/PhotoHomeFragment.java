/*
 * Shows one category of photos as grouped rows, where the category is read from the fragment
 * arguments, and reloads the groups on every resume through a background task. Depending on the
 * category, the task either scans folders or loads trash folders, then hands the result to the
 * shared grid adapter. In selection mode the user can purge the chosen photos or recover them from
 * trash after a confirm dialog, and other taps open the more, detail or add screens. The host must
 * be a PhotoHomeActivity, which switches selection mode through setSelecting and hides the alert
 * banner through hideAlert; both need onCreateView to have run first.
 */
package com.lorbevel.gui.photo.sphoto;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.photo.browser.PhotoGridAdapter;
import com.lorbevel.tools.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdHelper;
import unnamed.ConfirmDialog;
import unnamed.MediaTrash;
import unnamed.PermissionHelper;
import unnamed.Photo;
import unnamed.StringDecoder2;

public class PhotoHomeFragment extends Fragment {
    /**
     * Request codes that tell apart the three activities this fragment starts for a result.
     */
    private static final int REQUEST_MORE_FROM_HOME = 1000;
    private static final int REQUEST_PHOTO_DETAIL = 1001;
    private static final int REQUEST_PHOTO_ADD=1002;
    /**
     * Read from the arguments in onCreateView, with a fallback when missing or empty. It picks the
     * loader, the mode icon and the extra passed to each launched screen.
     */
    private String category;
    private PhotoGridAdapter adapter;
    private View selectionBar;
    private View alertView;
    private View addButton;
    private View modeIcon;
    private TextView countText ;
    private ProgressBar progressBar;
    /**
     * Set in onAttach, so it is available to everything that runs later in the lifecycle,
     * including the adapter callbacks and the load task.
     */
    private PhotoHomeActivity homeActivity;
    private boolean selecting;
    /**
     * Stores the category in the arguments bundle rather than a field, so a fragment the system
     * recreates still finds it in onCreateView.
     */
    static PhotoHomeFragment newInstance(String cate) {
        PhotoHomeFragment fragment = new PhotoHomeFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder2.decode("", ""), cate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        homeActivity = (PhotoHomeActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            category = arguments.getString(StringDecoder2.decode("", ""));
        }
        // TextUtils.isEmpty is true for both null and "", so missing arguments also take the
        // default category.
        if (TextUtils.isEmpty(category)) {
            category = StringDecoder2.decode("", "");
        }
        View view = inflater.inflate(R.layout.W4,null);
        alertView=view.findViewById(R.id.Bg);
        // Ad-free users never see the banner. For others, a tap records the dismissal and asks the
        // host to cancel the alert.
        if (AdHelper.isAdFree()) {
            alertView.setVisibility(View.GONE);
        } else {
            alertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdHelper.setAdDismissed(true);
                    homeActivity.cancelAlert();
                }
            });
        }

        modeIcon=view.findViewById(R.id.nf);
        // The empty-state icon depends only on which category this fragment shows.
        if (TextUtils.equals(category, StringDecoder2.decode("", ""))) {
            ((AppCompatImageView) modeIcon).setImageResource(R.drawable.q3);
        } else  {
            ((AppCompatImageView) modeIcon).setImageResource(R.drawable.v3);
        }

        countText= view.findViewById(R.id.Ig);

        // The adapter reports row and item actions back through this listener, and every launch
        // below forwards the current category.
        adapter = new PhotoGridAdapter(homeActivity, category, new PhotoGridAdapter.OnPhotoActionListener() {
            @Override
            public void onMoreClick(int rowId, ArrayList<Integer> photos) {
                Intent intent = new Intent(homeActivity, PhotoMoreFromHomeActivity.class);
                intent.putExtra(StringDecoder2.decode("", ""), category);
                intent.putExtra(StringDecoder2.decode("", ""), rowId);
                startActivityForResult(intent, REQUEST_MORE_FROM_HOME);
            }

            @Override
            public void onPhotoClick(int rowId, int itemIndex, Photo photo) {
                Intent intent = new Intent(homeActivity, PhotoDetailActivity.class);
                intent.putExtra(StringDecoder2.decode("", ""), category);
                intent.putExtra(StringDecoder2.decode("", ""), rowId);
                intent.putExtra(StringDecoder2.decode("", ""), itemIndex);
                startActivityForResult(intent, REQUEST_PHOTO_DETAIL);
            }

            @Override
            public void onCountChanged(int count) {

            }

            @Override
            public void onItemLongPress() {
                homeActivity.switchSelecting(true);
            }

            @Override
            public void onEmptyStateChanged(boolean hasPhoto) {
                if (hasPhoto) {
                    modeIcon.setVisibility(View.GONE);
                    countText.setVisibility(View.GONE);
                    if (!AdHelper.isAdFree()) {
                        alertView.setVisibility(View.VISIBLE);
                    }
                } else {
                    modeIcon.setVisibility(View.VISIBLE);
                    countText.setVisibility(View.VISIBLE);
                    alertView.setVisibility(View.GONE);
                    homeActivity.switchSelecting(false);
                }
            }
        });
        // Starts in browse mode; setSelecting later toggles this flag together with the button
        // bar.
        adapter.setSelectable(false);
        RecyclerView recyclerView = view.findViewById(R.id.Kg);
        recyclerView.setLayoutManager(new LinearLayoutManager(homeActivity));
        // Declares that adapter changes never resize the RecyclerView itself, so it can skip a
        // full layout pass on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        addButton=view.findViewById(R.id.Ag);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAdd();
            }
        });


        selectionBar=view.findViewById(R.id.Eg);
        // Delete action: an empty selection returns before any dialog. On confirm, the files are
        // purged and then the same photos are dropped from the adapter.
        view.findViewById(R.id.Fg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is captured before the dialog, so the confirmed Runnable acts on
                // exactly these photos even if the selection changes meanwhile.
                final List photos = adapter.getSelectedPhotos();
                if (photos.isEmpty()) {
                    return;
                }
                ConfirmDialog.showDeleteConfirm(homeActivity, new Runnable() {
                    @Override
                    public void run() {
                        MediaTrash.getInstance().purgeFiles(photos);
                        adapter.removePhotos(photos);
                    }
                });
            }
        });
        // Recover action, with the same empty check and capture order as delete, but the photos
        // are restored from trash instead of purged.
        view.findViewById(R.id.Lg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List photos = adapter.getSelectedPhotos();
                if (photos.isEmpty()) {
                    return;
                }
                ConfirmDialog.showRecoverConfirm(homeActivity, new Runnable() {
                    @Override
                    public void run() {
                        MediaTrash.getInstance().recoverFromTrash(photos);
                        adapter.removePhotos(photos);
                    }
                });
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LoadPhotosTask task = new LoadPhotosTask(homeActivity, this, category);
        // The thread pool executor lets loads run in parallel instead of queuing on AsyncTask's
        // default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Static, with weak references, so a pending load does not keep the fragment or activity from
     * being collected.
     */
    static final class LoadPhotosTask extends AsyncTask<Void, Void, List> {
        private final String category;
        private final WeakReference<PhotoHomeActivity> activityRef;
        private final WeakReference<PhotoHomeFragment> fragmentRef;

        LoadPhotosTask(PhotoHomeActivity activity, PhotoHomeFragment fragment, String cate) {
            activityRef = new WeakReference<>(activity);
            fragmentRef = new WeakReference<>(fragment);
            category = cate;
        }

        @Override
        protected void onPreExecute() {
            PhotoHomeActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }

        @Override
        protected List doInBackground(Void... voids) {
            if (TextUtils.equals(category, StringDecoder2.decode("", ""))) {

                return MediaTrash.getInstance().scanFileFolders();
            } else if (TextUtils.equals(category,  StringDecoder2.decode("", "") )) {

                return MediaTrash.getInstance().loadTrashFolders();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List res) {
            PhotoHomeActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            PhotoHomeFragment fragment = fragmentRef.get();
            fragment.adapter.setGroups(res);
        }
    }

    /**
     * Swaps the add button for the selection bar and enables selection in the adapter. It needs
     * the views that onCreateView assigns.
     */
    public void setSelecting(boolean selecting) {
        if (selecting) {
            addButton.setVisibility(View.GONE);
            selectionBar.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            selectionBar.setVisibility(View.GONE);
        }
        adapter.setSelectable(selecting);
    }

    /**
     * The permission dialog's confirm callback rechecks the activity, because it can fire after
     * the activity has started finishing.
     */
    private void requestAdd() {
        PermissionHelper.showDialog(getActivity(), new PermissionHelper.Listener() {
            @Override
            public void onConfirm() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                startAddActivity();
            }
        });
    }

    private void startAddActivity() {
        Intent intent = new Intent(homeActivity, PhotoAddActivity.class);
        intent.putExtra(StringDecoder2.decode("", ""), category);
        startActivityForResult(intent, REQUEST_PHOTO_ADD);
    }

    /**
     * Requires onCreateView to have run, since alertView is assigned there.
     */
    public void hideAlert() {
        alertView.setVisibility(View.GONE);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
