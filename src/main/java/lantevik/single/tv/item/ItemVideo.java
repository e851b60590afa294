/*
 * Describes one video with its category, URL, thumbnail, description and counters, plus per-user
 * state that can change after loading. Descriptive fields are fixed at construction, while
 * ratings, the like count and the favourite, like and unlike flags have setters so the object can
 * be updated in place. The user's own rating and message start empty until set.
 */
package lantevik.single.tv.item;

public class ItemVideo {

    /**
     * These fields never change once the object is built; counters are kept as text and not parsed
     * here.
     */
    private final String
            id, cat_id, video_id, video_title, video_url, video_type, image_thumb, video_description,
            video_date, total_views, total_share;
    private String
            averageRating, totalRate;
    /**
     * The constructor does not take these, so both start as empty strings and their getters return
     * null only after a setter is given null.
     */
    private String
            userRating = "", userMessage = "";
    /**
     * Each flag is set on its own: nothing keeps isLike and isUnLike from both being true, and
     * total_like is not adjusted when they change.
     */
    private boolean
            isFav, isLike, isUnLike;
    private String
            total_like;

    /**
     * Parameter order differs from field order: averageRating and totalRate come before
     * total_views and total_share, and isFav, isLike and isUnLike precede total_like, so
     * positional calls must follow this list.
     */
    public ItemVideo(String id, String cat_id, String video_id, String video_title, String video_url,
                     String video_type, String image_thumb, String video_description, String video_date,
                     String averageRating, String totalRate, String total_views,
                     String total_share, boolean isFav, boolean isLike, boolean isUnLike, String total_like) {
        this.id = id;
        this.cat_id = cat_id;
        this.video_id = video_id;
        this.video_title = video_title;
        this.video_url = video_url;
        this.video_type = video_type;
        this.image_thumb = image_thumb;
        this.video_description = video_description;
        this.video_date = video_date;
        this.averageRating = averageRating;
        this.totalRate = totalRate;
        this.total_views = total_views;
        this.total_share = total_share;
        this.isFav = isFav;
        this.isLike = isLike;
        this.isUnLike = isUnLike;
        this.total_like = total_like;
    }

    public String getId() {
        return id;
    }

    public String getCatId() {
        return cat_id;
    }

    public String getVideoId() {
        return video_id;
    }

    public String getVideoTitle() {
        return video_title;
    }

    public String getVideoUrl() {
        return video_url;
    }

    public String getVideoType() {
        return video_type;
    }

    public String getImageThumb() {
        return image_thumb;
    }

    public String getVideoDescription() {
        return video_description;
    }

    public String getVideoDate() {
        return video_date;
    }

    public String getTotalViews() {
        return total_views;
    }

    public String getTotalShare() {
        return total_share;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public String getTotalRate() {
        return totalRate;
    }

    public String getUserRating() {
        return userRating;
    }

    public void setUserRating(String userRating) {
        this.userRating = userRating;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public void setTotalRate(String totalRate) {
        this.totalRate = totalRate;
    }

    public boolean isFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isUnLike() {
        return isUnLike;
    }

    public void setUnLike(boolean unLike) {
        isUnLike = unLike;
    }

    public String getTotalLike() {
        return total_like;
    }

    public void setTotalLike(String total_like) {
        this.total_like = total_like;
    }
}
