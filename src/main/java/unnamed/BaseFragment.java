package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbevel.tools.R;

/**
 * Base of the tool fragments: once a fragment's content is shown, a short tip (v0) shows for 2 s, then the task counts as
 * complete (the fragment twin of ToolBarActivity.initAnalyzeCompleteView).
 */
public class BaseFragment extends Fragment {
    private static final long TIP_DURATION_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    protected void onContentReady(View root) {
        final View tipView = root == null ? null : root.findViewById(R.id.v0);
        TextView completeText = root == null ? null : root.findViewById(R.id.Ca);
        ProgressBar progressBar = root == null ? null : root.findViewById(R.id.Ce);
        if (tipView == null || completeText == null || progressBar == null) {
            handler.post(this::onTaskComplete);
            return;
        }
        tipView.setVisibility(View.VISIBLE);
        handler.postDelayed(() -> {
            tipView.setVisibility(View.GONE);
            onTaskComplete();
        }, TIP_DURATION_MS);
    }

    protected void onTaskComplete() {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
