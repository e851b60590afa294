// Stand-in for GiraffePlayer2's video settings (see VideoView.java): kept, not acted on.
package tcking.github.com.giraffeplayer2;

public class VideoInfo {

    String uri;
    private String title;

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public VideoInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * This stub drops the option and the setters below ignore their values, unlike GiraffePlayer2,
     * whose VideoInfo stores them.
     */
    public VideoInfo addOption(Option option) {
        return this;
    }

    public VideoInfo setAspectRatio(int aspectRatio) {
        return this;
    }

    public VideoInfo setRetryInterval(int seconds) {
        return this;
    }

    public VideoInfo setFullScreenAnimation(boolean animation) {
        return this;
    }

    public VideoInfo setShowTopBar(boolean show) {
        return this;
    }

    public VideoInfo setPortraitWhenFullScreen(boolean portrait) {
        return this;
    }

    public VideoInfo setBgColor(int color) {
        return this;
    }
}
