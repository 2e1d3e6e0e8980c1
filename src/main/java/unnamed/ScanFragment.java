/*
 * Drives the first screen of the junk scan. Once the view exists it creates a JunkScanPresenter,
 * attaches itself as the presenter's view and starts it, and the presenter calls back with
 * progress and the final total. Progress updates the path and size texts, and completion hands the
 * total to the hosting FileEraseActivity. The presenter is detached when the view goes and is only
 * destroyed when the activity is finishing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbevel.gui.eraser.FileEraseActivity;
import com.lorbevel.tools.R;

/** Junk clean, step 1: runs the scanners, shows the path being looked at and the running total of junk. */
public class ScanFragment extends BaseFragment implements JunkScanContract.View {
    public static final String SCAN_TAG = ScanFragment.class.getSimpleName();

    private JunkScanPresenter presenter;
    private TextView pathText;
    private TextView totalText;

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.scan_fragment, container, false);
        pathText = root.findViewById(R.id.scan_path);
        totalText = root.findViewById(R.id.scan_total);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than in onCreateView so callbacks only arrive once the texts are
        // bound.
        presenter = new JunkScanPresenter(requireContext());
        presenter.setView(this);
        presenter.onStart();
    }

    @Override
    public void showData(ScanType type) {
    }

    @Override
    public void showScanComplete(long total) {
        if (getActivity() instanceof FileEraseActivity && !getActivity().isFinishing()) {
            ((FileEraseActivity) getActivity()).onJunkScanAllComplete(total);
        }
    }

    @Override
    public void showScanProgress(String path, long total) {
        // The texts are nulled in onDestroyView, so progress that arrives after the view is gone
        // is dropped; both are set and cleared together, so checking one is enough.
        if (pathText != null) {
            pathText.setText(path);
            totalText.setText(SizeFormatter.format(total));
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching keeps the presenter from calling back into a fragment whose view is gone.
        presenter.detachView();
        pathText = null;
        totalText = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // leaving the screen (back, or nothing to clean): drop the scan; going on to the result list keeps it
        if (presenter != null && getActivity() != null && getActivity().isFinishing()) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
