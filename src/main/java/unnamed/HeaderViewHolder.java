package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Header row of the result page's tool list (layout g2). Holds nothing to free while no ad is shown there. */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    private final Activity activity;

    public HeaderViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }

    public void release() {
    }
}
