/*
 * View binding for task_list: inflate creates the layout without a parent, and the constructor
 * looks up each child once by id so callers can use the public fields. getRoot returns the
 * inflated root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevel.tools.R;

/** Binding of layout task_list (sensitive-permission scan and list). */
public final class TaskListBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recyclerView;
    public final View loadingView;
    public final View contentView;
    public final View progressView;
    public final View emptyView;
    public final TextView countView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final ViewGroup container;
    public final View actionButton;

    /**
     * findViewById returns null for an id that is not in the layout, so any field can be null.
     */
    private TaskListBinding(View root) {
        rootView = root;
        recyclerView = root.findViewById(R.id.task_list);
        loadingView = root.findViewById(R.id.task_loading);
        contentView = root.findViewById(R.id.task_content);
        progressView = root.findViewById(R.id.task_progress);
        emptyView = root.findViewById(R.id.task_empty);
        countView = root.findViewById(R.id.task_count);
        subtitleView = root.findViewById(R.id.task_subtitle);
        iconView = root.findViewById(R.id.task_icon);
        container = root.findViewById(R.id.task_banner);
        actionButton = root.findViewById(R.id.s6);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with attachToRoot false leaves the root unattached, and the caller adds it,
        // for example by returning it from onCreateView.
        return new TaskListBinding(inflater.inflate(R.layout.task_list, null, false));
    }
}
