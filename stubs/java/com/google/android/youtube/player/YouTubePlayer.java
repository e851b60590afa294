// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
// registry serves: only the members this app calls. It plays nothing; a load reports its id to the
// state listener, as the real player does once the video is loaded.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 4;

    void loadVideo(String videoId);

    void loadPlaylist(String playlistId);

    void setFullscreen(boolean fullscreen);

    void addFullscreenControlFlag(int flag);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
        NETWORK_ERROR, UNKNOWN
    }
}
