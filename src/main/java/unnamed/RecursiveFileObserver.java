/*
 * Watches a directory tree. startRecursiveWatch walks down from a start path and registers a
 * ChildObserver for each directory it finds, down to MAX_DEPTH levels. Each child sends its
 * events, with the directory path joined on, to this object's onEvent. onEvent turns the event
 * code into a create, delete or move callback on the Listener from setListener. Start and stop
 * share the observers list under this object's lock.
 */
package unnamed;

import android.os.FileObserver;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecursiveFileObserver extends FileObserver {

    /**
     * The root is depth 0; directories at depth 5 still get an observer but are not listed, so at
     * most six levels are watched.
     */
    private static final int MAX_DEPTH = 5;
    public static final int ALL_EVENTS = 4095;
    /**
     * Grows with each startRecursiveWatch call; stopRecursiveWatch stops the observers but leaves
     * them in the list.
     */
    private final List<ChildObserver> observers;
    private final String path;
    private final int mask;
    /**
     * Null until setListener is called; until then onEvent drops every event.
     */
    private Listener listener;

    @NotNull
    private static final String TAG = RecursiveFileObserver.class.getSimpleName();

    public static final Companion Companion = new Companion(null);

    /**
     * FileObserver impl will only watch the directory being observed,
     * not files within subdirectories - this class watches the
     * subdirectories as well, down to a fixed depth.
     *
     * @param path The path to observe.
     * @param mask Bitmask of mask values. In order to monitor any activity,
     *             use the bitwise OR operator to specify the default mask.
     */
    public RecursiveFileObserver(@NotNull String path, int mask) {
        super(path, mask);
        Intrinsics.checkNotNullParameter(path, StringDecoder.decode("", ""));
        this.path = path;
        this.mask = mask;
        observers = new ArrayList<>();
    }

    /**
     * Starts watching files for recursively.
     */
    public final void startRecursiveWatch(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode("", ""));
        try {
            synchronized (this) {
                // Iterative depth-first walk with an explicit stack, so deep trees do not grow the
                // call stack; each node carries its depth.
                Stack stack = new Stack();
                stack.push(new PathNode(str, 0));
                while (!stack.isEmpty()) {
                    PathNode pathNode = (PathNode) stack.pop();
                    String path = pathNode.getPath();
                    // Every directory popped gets a ChildObserver using ALL_EVENTS, not the mask
                    // given to the constructor.
                    observers.add(new ChildObserver(path, ALL_EVENTS));
                    if (pathNode.getDepth() < MAX_DEPTH) {
                        File[] listFiles = new File(path).listFiles();
                        // listFiles returns null when the path cannot be listed as a directory,
                        // and then the node is not expanded.
                        if (listFiles != null) {
                            for (File file : listFiles) {
                                try {
                                    // Only subdirectories are queued, and any whose name equals
                                    // either of the two decoded names is skipped.
                                    if (file.isDirectory()
                                            && !Intrinsics.areEqual(file.getName(), StringDecoder.decode("", ""))
                                            && !Intrinsics.areEqual(file.getName(), StringDecoder.decode("", ""))) {
                                        String absolutePath = file.getPath();
                                        Intrinsics.checkNotNullExpressionValue(absolutePath, StringDecoder.decode("", ""));
                                        stack.push(new PathNode(absolutePath, pathNode.getDepth() + 1));
                                    }
                                } catch (SecurityException security) {
                                    security.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Watching starts only after the whole tree is collected, so no child reports
                // events while the walk is still running.
                Iterator<ChildObserver> it = observers.iterator();
                while (it.hasNext()) {
                    it.next().startWatching();
                }
                Unit unit = Unit.INSTANCE;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Stops watching for recursively.
     */
    public final void stopRecursiveWatch() {
        synchronized (this) {
            Iterator<ChildObserver> it = observers.iterator();
            while (it.hasNext()) {
                it.next().stopWatching();//子目录也停止监听
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public void onEvent(int event, @Nullable String path) {
        Listener listener;
        if (path == null) {
            return;
        }
        // A DELETE for a path that still exists on disk reaches the listener as onCreate.
        if (new File(path).exists() && event == FileObserver.DELETE) {
            event = FileObserver.CREATE; //make fake creation event
        }
        // Each branch matches one exact code; any other value, including one with extra bits set,
        // reaches no callback.
        if (event != FileObserver.MOVED_FROM) {
            if (event != FileObserver.MOVED_TO) {
                if (event != FileObserver.CREATE) {
                    if (event != FileObserver.DELETE) {
                        if (event != FileObserver.DELETE_SELF) {
                            // MOVE_SELF and DELETE_SELF both become onDelete, but MOVE_SELF also
                            // needs a non-empty path.
                            if (event == FileObserver.MOVE_SELF && (path.length() > 0) && (listener = this.listener) != null) {
                                listener.onDelete(path);
                                return;
                            }
                            return;
                        } else if ((listener = this.listener) != null) {
                            listener.onDelete(path);
                            return;
                        } else {
                            return;
                        }
                    } else if ((listener = this.listener) != null) {
                        listener.onDelete(path);
                        return;
                    } else {
                        return;
                    }
                } else if ((listener = this.listener) != null) {
                    listener.onCreate(path);
                    return;
                } else {
                    return;
                }
            } else if ((listener = this.listener) != null) {
                listener.onMovedTo(path);
                return;
            } else {
                return;
            }
        } else if ((listener = this.listener) != null) {
            listener.onMovedFrom(path);
            return;
        } else {
            return;
        }
    }

    public final int getMask() {
        return this.mask;
    }

    @NotNull
    public final String getPath() {
        return this.path;
    }

    public final void setListener(@NotNull Listener listener) {
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode("", ""));
        this.listener = listener;
    }

    /**
     * Watches one directory and forwards each named event to the enclosing observer, joining its
     * path and the relative name with File.separator, e.g. "/a/b" and "c.txt" give "/a/b/c.txt";
     * events with a null name are dropped.
     */
    public final class ChildObserver extends FileObserver {
        private final String path;
        private final int mask;

        @Override
        public void onEvent(int event, @Nullable String file) {
            if (file != null) {
                RecursiveFileObserver.this.onEvent(event, this.path + File.separator + file);
            }
        }

        public ChildObserver(@NotNull String path, int mask) {
            super(path, mask);
            Intrinsics.checkNotNullParameter(path, StringDecoder.decode("", ""));
            this.path = path;
            this.mask = mask;
        }
    }

    /**
     * Called on the thread that FileObserver uses to deliver events, not necessarily the main
     * thread.
     */
    public interface Listener {
        void onCreate(@NotNull String path);
        void onDelete(@NotNull String path);
        void onMovedFrom(@NotNull String path);
        void onMovedTo(@NotNull String path);
    }

    /**
     * Stack entry that pairs a directory path with its distance from the start path.
     */
    public static final class PathNode {
        private final int depth;
        @NotNull
        private final String path;

        public PathNode(@NotNull String path, int depth) {
            Intrinsics.checkNotNullParameter(path, StringDecoder.decode("", ""));
            this.path = path;
            this.depth = depth;
        }

        public final int getDepth() {
            return this.depth;
        }

        @NotNull
        public final String getPath() {
            return this.path;
        }
    }

    /**
     * Has no members; the public constructor that takes a DefaultConstructorMarker only calls the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
