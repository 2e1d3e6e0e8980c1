/*
 * Static helpers that hand work to the main thread, a shared background HandlerThread, named
 * one-off threads, per-name single-thread executors or a cached pool, and that copy messages to
 * registered handlers. All state is static and built at class load, including the started
 * background thread. Named threads and serial executors sit in maps keyed by name, which is how
 * later calls find, reuse or cancel them.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static final String LOG_TAG = "";

    private static final ExecutorService cachedPool = Executors.newCachedThreadPool();
    private static final Map<String,ExecutorService> serialExecutors = new HashMap<String,ExecutorService>();
    private static final Map<String,Thread> namedThreads = new HashMap<>();
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static List<android.os.Handler> handlers = new ArrayList<>();
    
    static Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {

                default:

            }
            // Returning false lets the Handler's own handleMessage run, and WorkerHandler does not
            // override it, so messages sent to the worker are consumed with no effect.
            return false;
        }
    };
    private static HandlerThread workerThread = new HandlerThread(StringDecoder2.decode("", ""), Process.THREAD_PRIORITY_BACKGROUND);

    private static Handler workerHandler;

    static {
        // The thread must be started before getLooper, which waits until its Looper exists.
        workerThread.start();
        workerHandler = new WorkerHandler(workerThread.getLooper(), messageCallback);
    }

    public static void postMainDelayed(@NonNull Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public static void postMain(@NonNull Runnable task) {
        postMainDelayed(task, 0l);
    }

    public static void postWorkerDelayed(@NonNull Runnable task, long delayMillis) {
        workerHandler.postDelayed(task, delayMillis);
    }

    public static void postWorker(@NonNull Runnable task) {
        postWorkerDelayed(task, 0l);
    }

    public static void removeMainCallbacks(@NonNull Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public static void removeWorkerCallbacks(@NonNull Runnable task) {
        workerHandler.removeCallbacks(task);
    }

    public static Thread getNamedThread(String threadName) {
        synchronized (namedThreads) {
            Thread thread = namedThreads.get(threadName);
            return thread != null ? thread: null;
        }
    }

    public static ThreadUtils create() {
        return new ThreadUtils();
    }

    public interface ResultTask<V> {
        V run() throws Exception;
    }

    public static void cancelNamed(@NonNull String name) {
        Thread thread = getNamedThread(name);
        // Only a live thread is interrupted and removed; a finished one stays in the map until
        // runNamedDelayed replaces it.
        if(thread != null && thread.isAlive()) {
            thread.interrupt();
            namedThreads.remove(name);
        }
    }

    public static void runNamedDelayed(@NonNull final String name, @NonNull final ResultTask task, final long delayMillis) {
        Thread namedThread = getNamedThread(name);
        try {
            // A finished thread under this name is dropped after a 500 ms pause and a new one
            // started; a thread still running or sleeping makes this call do nothing, so the new
            // task never runs.
            if(namedThread != null && Thread.State.TERMINATED == namedThread.getState()) {
                try {
                    Thread.sleep(500l);
                    namedThread.interrupt();
                    namedThreads.remove(name);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                namedThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (namedThread == null) {
            namedThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (delayMillis > 0) {
                            // The delay is slept on the new thread, not the caller's.
                            Thread.sleep(delayMillis);
                        }
                        task.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            namedThread.start();
            // Stored after start, so a very short task may already have finished when it is
            // registered.
            namedThreads.put(name, namedThread);
        }

    }

    public static void runNamed(@NonNull final String name, @NonNull final ResultTask task) {
        runNamedDelayed(name, task, 0l);
    }
    
    public static boolean isTerminated(Thread t) {
        // A null thread counts as terminated.
        return t == null || Thread.State.TERMINATED == t.getState();
    }

    private static ExecutorService getSerialExecutor(String name) {
        synchronized(serialExecutors) {
            ExecutorService serialExecutor = serialExecutors.get(name);
            if(serialExecutor == null) {
                // Created once per name and never removed or shut down, so each name keeps one
                // thread that runs its tasks in submission order.
                serialExecutor = Executors.newSingleThreadExecutor();
                serialExecutors.put(name, serialExecutor);
            }
            return serialExecutor;
        }
    }

    public static <R> R callSerialTimeout(@NonNull final String name, @NonNull final ResultTask task, final long timeout) {
        Future<R> future = getSerialExecutor(name).submit(new Callable<R>() {
            @Override
            public R call() throws Exception {
                return (R) task.run();
            }
        });
        R ret = null;
        try {
            // Blocks the caller: a timeout of 0 means wait up to one minute, any other value is in
            // milliseconds, e.g. 200 waits 200 ms.
            ret = timeout == 0 ? future.get(1, TimeUnit.MINUTES): future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // A timeout, an interrupt or a task exception all leave ret null; the future is not
            // cancelled, so after a timeout the task keeps running and holds that name's queue.
            e.printStackTrace();
        }
        return ret;
    }

    public static <R> R callSerial(@NonNull final String name, @NonNull final ResultTask task) {
        return callSerialTimeout(name, task, 0l);
    }

    public static void executeSerial(@NonNull String name, @NonNull Runnable run) {
        // Shares the queue with callSerial, so work for one name stays in order across both.
        getSerialExecutor(name).execute(run);
    }

    public static void executeInPool(@NonNull Runnable run) {
        cachedPool.execute(run);
    }

    public static void addHandler(@NonNull Handler h) {
        // The contains check keeps each handler registered once.
        if(!handlers.contains(h)) {
            handlers.add(h);
        }
    }

    public static void removeHandler(@NonNull Handler h) {
        if(handlers.contains(h)) {
            handlers.remove(h);
        }
    }

    public static void dispatchMessage(@NonNull Message msg) {
        Logger.debug(LOG_TAG, StringDecoder2.decode("", "") + msg);
        synchronized (handlers) {
            for(Handler handler : handlers) {
                // Each handler gets its own new Message holding what, arg1, arg2 and obj, since
                // one Message can be queued only once; the passed message itself is never sent.
                Message.obtain(handler, msg.what, msg.arg1, msg.arg2, msg.obj).sendToTarget();
            }
        }
    }


    static class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper, Callback callback) {
            super(looper, callback);
        }
    }
}
