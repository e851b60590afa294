// Stand-in for the YouTube Android Player API's view (see YouTubePlayer.java): initialize always
// succeeds; the player keeps what it was told to load and its fullscreen state.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private Player player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Here the listener is called at once and always with success; the real view binds to the
     * YouTube service, answers later and can report failure.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        boolean restored = player != null;
        if (!restored) {
            player = new Player();
        }
        listener.onInitializationSuccess(this, player, restored);
    }

    /** What the player was last told to load: "video:ID" or "playlist:ID"; null before a load. */
    public String getLoaded() {
        return player == null ? null : player.loaded;
    }

    public boolean isFullscreen() {
        return player != null && player.fullscreen;
    }

    private static class Player implements YouTubePlayer {
        private String loaded;
        private boolean fullscreen;
        private OnFullscreenListener fullscreenListener;
        private PlayerStateChangeListener stateListener;

        @Override
        public void loadVideo(String videoId) {
            load("video:", videoId);
        }

        @Override
        public void loadPlaylist(String playlistId) {
            load("playlist:", playlistId);
        }

        private void load(String kind, String id) {
            loaded = kind + id;
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(id);
            }
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (this.fullscreen != fullscreen) {
                this.fullscreen = fullscreen;
                if (fullscreenListener != null) {
                    fullscreenListener.onFullscreen(fullscreen);
                }
            }
        }

        /**
         * Ignored here; the real player changes how it handles fullscreen according to these
         * flags.
         */
        @Override
        public void addFullscreenControlFlag(int flag) {
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }
    }
}
