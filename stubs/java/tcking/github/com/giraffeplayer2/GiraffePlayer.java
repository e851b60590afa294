// Stand-in for GiraffePlayer2's player (see VideoView.java): play and fullscreen state only.
package tcking.github.com.giraffeplayer2;

public class GiraffePlayer {

    private boolean playing;
    private boolean fullScreen;

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void toggleFullScreen() {
        fullScreen = !fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}
