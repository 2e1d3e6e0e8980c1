// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime is not served): only the member the code calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
