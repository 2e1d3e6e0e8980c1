package unnamed;

import android.content.Context;

import java.util.List;

import io.reactivex.disposables.Disposable;

/** A junk scanner: fills its list of entries and tells its listeners. */
public abstract class BaseScanner {
    protected Context context;
    protected List<ChildItem> entries;
    protected boolean loaded;

    public BaseScanner(Context context, List<ChildItem> entries) {
        this.context = context;
        this.entries = entries;
    }

    public abstract Disposable scan(List<JunkScanListener> listeners);
}
