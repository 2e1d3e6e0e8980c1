package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.List;

public class TimeSummaryAdapter extends BaseRecyclerAdapter<TaskGroup, BaseViewHolder> {

    private List<TaskGroup> items = new ArrayList<>();
    private Context context;
    private List<TaskEntry> entries = new ArrayList<>();
    private ItemSelectListener listener;

    @Override
    protected void convert(BaseViewHolder holder, TaskGroup group) {
        // This field is replaced on every bind and holds the last bound group's entries.
        entries = group.getEntries();
        PictureAdapter adapter = new PictureAdapter(context, entries);

        // Pictures are shown in a grid of four columns.
        GridLayoutManager layoutManager =
                new GridLayoutManager(context, 4);

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.Le);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Recomputes the count and total on each picture click, so they follow the current checked
        // flags.
        adapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long id) {
                ((TextView) holder.getView(R.id.Em))
                        .setText(context.getResources().
                                getString(R.string.sa, countChecked(group)));
                ((TextView) holder.getView(R.id.Am))
                        .setText(SizeFormatter
                                .format(sumCheckedDuration(group)));
                // The listener is optional.
                if(TimeSummaryAdapter.this.listener != null) {
                    // Forwards the size change of the toggled item.
                    TimeSummaryAdapter.this.listener.onItemSelected(id);
                }
            }
        });

        // Sets the initial values when the row is bound, before any click.
        int checked = countChecked(group);
        ((TextView) holder.getView(R.id.Em))
                .setText(context.getResources().
                        getString(R.string.sa, checked));
        ((TextView) holder.getView(R.id.Am))
                .setText(SizeFormatter
                        .format(sumCheckedDuration(group)));
    }

    /**
     * Sums getSize over checked entries only, and gives 0 for an empty or fully unchecked group.
     */
    public long sumCheckedDuration(TaskGroup group) {
        long duration = 0L;
        List<TaskEntry> message = group.getEntries();
        for(int index = 0; index < message.size(); index ++) {
            if(message.get(index).isChecked()) {
                duration += message.get(index).getSize();
            }
        }
        return duration;
    }

    /**
     * Gives 0 when no entry is checked.
     */
    public int countChecked(TaskGroup group) {
        int count = 0;
        List<TaskEntry> message = group.getEntries();
        for(int index = 0; index < message.size(); index ++) {
            if(message.get(index).isChecked()) {
                count ++;
            }
        }
        return count;
    }

    public TimeSummaryAdapter(Context context, List<TaskGroup> data) {
        super(R.layout.K2, data);
        this.context = context;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(long duration);
    }
}
