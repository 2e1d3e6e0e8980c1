/*
 * Background job: hands the name list and byte count to SimilarPhotoUtils.deletePathsAndWait, then
 * asks the fragment to hide its loading view. It then posts a CleanFinishedRunnable through the
 * fragment's handler, so onCleanFinished runs on that handler's thread.
 */
package unnamed;

import java.util.List;

class CleanTask implements Runnable {
    final SimilarPhotosFragment fragment;
    final List names;
    final long bytes;

    CleanTask(SimilarPhotosFragment fragment, List names, long bytes)
    {
        this.fragment = fragment;
        this.names = names;
        this.bytes = bytes;
    }

    @Override
    public void run()
    {
        SimilarPhotoUtils.deletePathsAndWait(names, bytes);
        fragment.hideLoadingDelayed();
        // Posted only after deletePathsAndWait returns, so the finish callback follows the
        // deletion call.
        fragment.handler.post(new CleanFinishedRunnable(this));
    }
}
