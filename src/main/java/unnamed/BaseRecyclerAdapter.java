/*
 * Generic RecyclerView adapter in which every row inflates the same layout; binding passes each
 * position's item to the subclass's convert.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Adapter over a list, one layout per item; subclasses fill each holder in {@link #convert}. */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected final int mLayoutRes;
    protected List<T> mData;

    public BaseRecyclerAdapter(int layoutRes, List<T> data) {
        mLayoutRes = layoutRes;
        // A null list becomes an empty one; a list that is given is kept, not copied, so later
        // changes to it show once the adapter is notified.
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(VH holder, T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
        // The holder is always a plain BaseViewHolder, so this cast only holds when VH is
        // BaseViewHolder itself.
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
