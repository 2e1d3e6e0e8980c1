/*
 * Binds each group of similar photos to a row that holds a nested four-column grid of the group's
 * photos and two labels: how many photos are checked and their total size. convert builds a new
 * PictureAdapter on each bind. Its click callback recomputes both labels from the group and
 * forwards the size change to the optional ItemSelectListener. Both figures come from countChecked
 * and sumCheckedSize, which scan the group's entries on every call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.List;

public class SimilarGroupAdapter extends BaseRecyclerAdapter<SimilarPhotoGroup, BaseViewHolder> {

    private List<SimilarPhotoGroup> items = new ArrayList<>();
    private Context context;
    private List<SimilarPhoto> entries = new ArrayList<>();
    private ItemSelectListener listener;

    @Override
    protected void convert(BaseViewHolder holder, SimilarPhotoGroup group) {
        // Overwritten on every bind, so it only reflects the group bound most recently.
        entries = group.getEntries();
        // A new adapter is built on each bind and replaces whatever grid adapter a recycled holder
        // had before.
        PictureAdapter adapter = new PictureAdapter(context, entries);

        GridLayoutManager layoutManager =
                new GridLayoutManager(context, 4);

        RecyclerView recyclerView = holder.getView(R.id.Le);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The callback captures this holder and group, so a click refreshes the labels of the
        // clicked row, reading the checked flags as they are at click time.
        adapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long sizeDelta) {
                ((TextView) holder.getView(R.id.Em))
                        .setText(context.getResources().
                                getString(R.string.sa, countChecked(group)));
                ((TextView) holder.getView(R.id.Am))
                        .setText(SizeFormatter
                                .format(sumCheckedSize(group)));
                if(SimilarGroupAdapter.this.listener != null) {
                    // Forwards the size change of the toggled item.
                    SimilarGroupAdapter.this.listener.onItemSelected(sizeDelta);
                }
            }
        });

        // The labels are also filled at bind time, so a row shows its totals before any click.
        int checked = countChecked(group);
        ((TextView) holder.getView(R.id.Em))
                .setText(context.getResources().
                        getString(R.string.sa, checked));
        ((TextView) holder.getView(R.id.Am))
                .setText(SizeFormatter
                        .format(sumCheckedSize(group)));
    }

    /**
     * Adds the sizes of checked entries only, and an empty or fully unchecked group gives 0. For
     * example, checked sizes 100 and 250 next to an unchecked 400 give 350.
     */
    public long sumCheckedSize(SimilarPhotoGroup group) {
        long size = 0L;
        List<SimilarPhoto> groupEntries = group.getEntries();
        for(int index = 0; index < groupEntries.size(); index ++) {
            if(groupEntries.get(index).isChecked()) {
                size += groupEntries.get(index).getSize();
            }
        }
        return size;
    }

    /**
     * Counts the checked entries in the same way, giving 2 for that example.
     */
    public int countChecked(SimilarPhotoGroup group) {
        int count = 0;
        List<SimilarPhoto> groupEntries = group.getEntries();
        for(int index = 0; index < groupEntries.size(); index ++) {
            if(groupEntries.get(index).isChecked()) {
                count ++;
            }
        }
        return count;
    }

    public SimilarGroupAdapter(Context context, List<SimilarPhotoGroup> data) {
        super(R.layout.K2, data);
        this.context = context;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(long sizeDelta);
    }
}
