/*
 * Holds static listener hooks for player events; every method here has an empty body and ignores
 * its arguments. They keep no state, so callers may invoke them in any order and any number of
 * times. Each takes the listener first, then the event's values, such as a state or reason int, a
 * flag, a media item or an error.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.am;

public final class AnalyticsEvents {

    /**
     * Returns at once. The state value is not checked or stored.
     */
    public static void onPlaybackStateChanged(com.applovin.exoplayer2.an.b eventListener, int state) {
    }

    /**
     * Marked deprecated, and its body is as empty as the rest.
     */
    @Deprecated
    public static void onRepeatModeChanged(com.applovin.exoplayer2.an.b eventListener, int repeatMode) {
    }

    /**
     * Takes the listener, the player and the batched events together. None of them is read.
     */
    public static void onEvents(com.applovin.exoplayer2.an.b eventListener, com.applovin.exoplayer2.an player,
            com.applovin.exoplayer2.an.c events) {
    }

    public static void onPlaybackSuppressionReasonChanged(com.applovin.exoplayer2.an.b eventListener,
            int playbackSuppressionReason) {
    }

    public static void onLoadCompleted(com.applovin.exoplayer2.an.b eventListener,
            com.applovin.exoplayer2.h.ad loadEventInfo, com.applovin.exoplayer2.j.h mediaLoadData) {
    }

    /**
     * The media item may be null, for example when there is no current item. Nothing here reads it
     * either way.
     */
    public static void onMediaItemTransition(com.applovin.exoplayer2.an.b eventListener,
            @Nullable com.applovin.exoplayer2.ab mediaItem, int reason) {
    }

    public static void onPlayerError(com.applovin.exoplayer2.an.b eventListener, com.applovin.exoplayer2.ak error) {
    }

    /**
     * Error may be null, as the annotation allows. Because the body is empty, a null causes no
     * failure.
     */
    public static void onPlayerErrorChanged(com.applovin.exoplayer2.an.b eventListener,
            @Nullable com.applovin.exoplayer2.ak error) {
    }

    public static void onMetadata(com.applovin.exoplayer2.an.b eventListener, com.applovin.exoplayer2.ac metadata) {
    }

    /**
     * Receives both the old and new positions with a reason int. All three are discarded.
     */
    public static void onPositionDiscontinuity(com.applovin.exoplayer2.an.b eventListener,
            com.applovin.exoplayer2.an.e oldPosition, com.applovin.exoplayer2.an.e newPosition, int reason) {
    }

    public static void onShuffleModeChanged(com.applovin.exoplayer2.an.b eventListener, int shuffleMode) {
    }

    public static void onPlaybackParametersChanged(com.applovin.exoplayer2.an.b eventListener, am playbackParameters) {
    }

    public static void onTimelineChanged(com.applovin.exoplayer2.an.b eventListener, com.applovin.exoplayer2.ba timeline,
            int reason) {
    }

    @Deprecated
    public static void onSeekProcessed(com.applovin.exoplayer2.an.b eventListener) {
    }

    /**
     * Event batch is accepted and dropped. No flush takes place here.
     */
    public static void onEventsFlushed(com.applovin.exoplayer2.an.b eventListener, com.applovin.exoplayer2.an.a events) {
    }

    @Deprecated
    public static void onPlayWhenReadyChanged(com.applovin.exoplayer2.an.b eventListener, boolean playWhenReady,
            int reason) {
    }

    /**
     * Takes the flag and the state in one call, unlike the separate single-value hooks.
     */
    public static void onPlayerStateChanged(com.applovin.exoplayer2.an.b eventListener, boolean playWhenReady,
            int state) {
    }

    public static void onIsPlayingChanged(com.applovin.exoplayer2.an.b eventListener, boolean isPlaying) {
    }

    @Deprecated
    public static void onLoadingChanged(com.applovin.exoplayer2.an.b eventListener, boolean isLoading) {
    }

    public static void onIsLoadingChanged(com.applovin.exoplayer2.an.b eventListener, boolean isLoading) {
    }

    /**
     * Last of the hooks. Like the others, it has no effect.
     */
    public static void onShuffleModeEnabledChanged(com.applovin.exoplayer2.an.b eventListener,
            boolean shuffleModeEnabled) {
    }

}
