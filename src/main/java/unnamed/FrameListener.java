/*
 * Receives frame updates with a count, and computes an integer state.
 */
package unnamed;

public interface FrameListener {
    void onUpdate(Frame frame, int frameCount);

    int computeState(TransformContext context, boolean matched, int progress);
}
