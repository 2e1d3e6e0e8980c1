package unnamed;

import java.util.List;

class CleanTask implements Runnable {
    final JunkCleanFragment fragment;
    final List names;
    final long bytes;

    CleanTask(JunkCleanFragment fragment, List names, long bytes)
    {
        this.fragment = fragment;
        this.names = names;
        this.bytes = bytes;
    }

    @Override
    public void run()
    {
        PlanUtils.logAndDelay(names, bytes);
        fragment.hideLoadingDelayed();
        fragment.handler.post(new CleanFinishedRunnable(this));
    }
}
