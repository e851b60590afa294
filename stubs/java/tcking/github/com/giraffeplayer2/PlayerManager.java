// Stand-in for GiraffePlayer2's player registry (see VideoView.java): a back press leaves the
// current player's fullscreen.
package tcking.github.com.giraffeplayer2;

import android.content.res.Configuration;

public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();
    private final VideoInfo defaultVideoInfo = new VideoInfo();
    GiraffePlayer current;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public VideoInfo getDefaultVideoInfo() {
        return defaultVideoInfo;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** True when the back press was used to leave fullscreen. */
    public boolean onBackPressed() {
        if (current != null && current.isFullScreen()) {
            current.toggleFullScreen();
            return true;
        }
        return false;
    }
}
