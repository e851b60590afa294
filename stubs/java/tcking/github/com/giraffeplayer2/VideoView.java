// Stand-in for GiraffePlayer2 (tcking.github.com.giraffeplayer2), which no registry serves: only
// the members this app calls. The view decodes nothing; it keeps its path and its player's play
// and fullscreen state, and PlayerManager knows the player for back presses.
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {

    private final VideoInfo videoInfo = new VideoInfo();
    private final GiraffePlayer player = new GiraffePlayer();

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView setVideoPath(String path) {
        videoInfo.uri = path;
        PlayerManager.getInstance().current = player;
        return this;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public GiraffePlayer getPlayer() {
        return player;
    }
}
