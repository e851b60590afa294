/*
 * Posts a prepared request body to the API endpoint on a background thread, turns the returned
 * video list into ItemVideo objects and hands a status flag with that list to a MovieIDListener.
 * AsyncTask runs the listener's onStart before the request and its onEnd after it, both on the UI
 * thread. The flag is "1" when the whole response parsed and "0" when any step threw.
 */
package lantevik.single.tv.asyncTask;

import android.os.AsyncTask;

import java.util.ArrayList;

import lantevik.single.tv.callback.Callback;
import lantevik.single.tv.interfaces.MovieIDListener;
import lantevik.single.tv.item.ItemVideo;
import lantevik.single.tv.utils.ApplicationUtil;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadVideoID extends AsyncTask<String, String, String> {

    /**
     * Filled only in doInBackground and read in onPostExecute. An AsyncTask instance can execute
     * once, so each request gets a fresh list.
     */
    private final ArrayList<ItemVideo> arrayListMovie = new ArrayList<>();
    private final MovieIDListener listener;
    private final RequestBody requestBody;

    /**
     * The request body is built by the caller, so this task never chooses which API method is
     * called. The String varargs passed to execute are ignored.
     */
    public LoadVideoID(MovieIDListener listener, RequestBody requestBody) {
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            String response = ApplicationUtil.responsePost(Callback.API_URL, requestBody);

            // Expects a top-level object holding TAG_ROOT, which holds the data_video array. A
            // missing key or wrong type at either level throws, and the catch turns that into "0".
            JSONArray mainJson = new JSONObject(response).getJSONObject(Callback.TAG_ROOT).getJSONArray("data_video");

            // Every key read below is required. One missing field throws midway, and the entries
            // already added stay in the list. For example, if the third entry lacks is_like, onEnd
            // still receives two items together with "0".
            for (int i = 0; i < mainJson.length(); i++) {
                JSONObject objJson = mainJson.getJSONObject(i);
                String id = objJson.getString("id");
                String cat_id = objJson.getString("cat_id");
                String video_id = objJson.getString("video_id");
                String video_title = objJson.getString("video_title");
                String video_url = objJson.getString("video_url");
                String video_type = objJson.getString("video_type");
                String video_thumbnail = objJson.getString("video_thumbnail");
                String video_description = objJson.getString("video_description");
                String video_date = objJson.getString("video_date");
                String rate_avg = objJson.getString("rate_avg");
                String total_rate = objJson.getString("total_rate");
                String total_views = objJson.getString("total_views");
                String total_share = objJson.getString("total_share");
                boolean is_favorite = objJson.getBoolean("is_favorite");
                boolean is_like = objJson.getBoolean("is_like");
                boolean is_unlike = objJson.getBoolean("is_unlike");
                String total_like = objJson.getString("total_like");

                arrayListMovie.add(new ItemVideo(id, cat_id, video_id, video_title, video_url, video_type, video_thumbnail, video_description, video_date, rate_avg, total_rate, total_views, total_share, is_favorite, is_like, is_unlike, total_like));
            }
            // An empty data_video array also reaches this line, so "1" can arrive with an empty
            // list.
            return "1";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    @Override
    protected void onPostExecute(String s) {
        listener.onEnd(s, arrayListMovie);
        super.onPostExecute(s);
    }

}
