/*
 * Builds the junk-clean result list from the categories CacheInfoManager holds, lets the user
 * check items, and deletes the checked ones off the main thread. onCreateView fills the groups
 * list, which the adapter and the size total share, and each selection change recomputes the total
 * shown on the clean button. A clean records the freed size and the checked items before starting,
 * deletes them on an IO thread, then asks the hosting FileEraseActivity to show the result.
 * onDestroy disposes of a pending delete and clears the shared CacheInfoManager.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.base.BaseFunActivity;
import com.lorbevel.gui.eraser.FileEraseActivity;
import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** Junk clean, step 2: the junk found, by group, checkable; the clean button deletes the checked items. */
public class ResultFragment extends BaseFragment {
    public static final String RESULT_TAG = ResultFragment.class.getSimpleName();

    /**
     * Holds the delete subscription so onDestroy can dispose of it and no result callback reaches
     * a destroyed fragment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<GroupItem> groups = new ArrayList<>();
    private TextView cleanButton;

    public static ResultFragment newInstance() {
        return new ResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.result_fragment, container, false);
        CacheInfoManager manager = CacheInfoManager.getInstance(requireContext());
        // Cleared first because the list lives as long as the fragment: a recreated view would
        // otherwise add every category a second time.
        groups.clear();
        addGroup(R.string.junk_cache, manager.getAppCaches());
        addGroup(R.string.junk_apk, manager.getApks());
        addGroup(R.string.junk_media, manager.getMedia());
        addGroup(R.string.I7, manager.getDocuments());
        addGroup(R.string.junk_empty, manager.getEmptyFolders());

        SelectableListAdapter adapter = new SelectableListAdapter(groups);
        adapter.setOnSelectionChangedListener(this::updateCleanButton);
        RecyclerView recyclerView = root.findViewById(R.id.result_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        cleanButton = root.findViewById(R.id.result_clean);
        cleanButton.setOnClickListener(v -> clean());
        updateCleanButton();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onContentReady(view);
    }

    /**
     * Skips empty categories, so a category with nothing found gets no header in the list.
     */
    private void addGroup(int titleRes, List<ChildItem> items) {
        if (!items.isEmpty()) {
            groups.add(new GroupItem(getString(titleRes), items));
        }
    }

    /**
     * Sums each group's checked size; for example, groups with 3 MB and 0 MB checked give 3 MB,
     * and an empty list gives 0.
     */
    private long checkedSize() {
        long total = 0;
        for (GroupItem group : groups) {
            total += group.getCheckedSize();
        }
        return total;
    }

    private void updateCleanButton() {
        cleanButton.setText(Html.fromHtml(getString(R.string.qa, SizeFormatter.format(checkedSize()))));
    }

    private void clean() {
        // Disabled first so a second tap cannot start another delete of the same items.
        cleanButton.setEnabled(false);
        // Taken now so the result shows the size that was checked at the moment of the tap.
        final long freed = checkedSize();
        final List<ChildItem> checked = new ArrayList<>();
        for (GroupItem group : groups) {
            for (ChildItem child : group.children) {
                if (child.isChecked()) {
                    checked.add(child);
                }
            }
        }
        // Each checked item deletes its own files on an IO thread, and toList waits for all of
        // them; success and error both lead to the same result screen, with the size computed
        // before the delete.
        disposables.add(Observable.fromIterable(checked)
                .subscribeOn(Schedulers.io())
                .doOnNext(ChildItem::deleteFiles)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleted -> showResult(freed), error -> showResult(freed)));
    }

    private void showResult(long freed) {
        // Only shown while the host is a FileEraseActivity that is not finishing, so a late
        // callback after the user has left does nothing.
        if (getActivity() instanceof FileEraseActivity && !getActivity().isFinishing()) {
            ((FileEraseActivity) getActivity()).showCleanResultActivity(
                    getString(R.string.O4) + " " + SizeFormatter.format(freed));
        }
    }

    @Override
    protected void onTaskComplete() {
        // Any failure while marking the task complete is swallowed so the ad load below still
        // runs.
        try {
            if (getActivity() instanceof BaseFunActivity) {
                ((BaseFunActivity) getActivity()).setTaskComplete();
            }
        } catch (Exception e) {
        }
        AdManager2.loadAdFor(getActivity(), StringDecoder2.decode("", ""));
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        // Clears the scan results held by the shared CacheInfoManager so the next scan starts from
        // nothing.
        CacheInfoManager.getInstance(requireContext()).clear();
        super.onDestroy();
    }
}
