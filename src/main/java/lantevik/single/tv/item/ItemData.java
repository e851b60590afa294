/*
 * Holds one video entry as seven strings fixed at construction, with a getter for each and no
 * setters.
 */
package lantevik.single.tv.item;

public class ItemData {

    /**
     * Counts and dates such as total_views stay text; nothing here parses or checks their format.
     */
    private final String
            id, video_id, video_title, video_type,
            video_image, video_date, total_views;

    /**
     * Arguments are stored unvalidated, so a null passed in comes back from its getter unchanged.
     */
    public ItemData(String id, String video_id, String video_title, String video_type,
                    String video_image, String video_date, String total_views) {
        this.id = id;
        this.video_id = video_id;
        this.video_title = video_title;
        this.video_type = video_type;
        this.video_image = video_image;
        this.video_date = video_date;
        this.total_views = total_views;
    }

    public String getId() {
        return id;
    }

    public String getVideoId() {
        return video_id;
    }

    public String getVideoTitle() {
        return video_title;
    }

    public String getVideoType() {
        return video_type;
    }

    public String getVideoImage() {
        return video_image;
    }

    public String getVideoDate() {
        return video_date;
    }

    public String getTotalViews() {
        return total_views;
    }
}
