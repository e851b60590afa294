/*
 * Shows a cover image with an optional play button. A tap sends the stream URL to the viewer
 * chosen by the external label. newInstance packs the four values into the argument Bundle, and
 * onCreateView reads them back before wiring the view, so the fragment should be created through
 * newInstance.
 */
package lantevik.single.tv.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import lantevik.single.tv.R;
import lantevik.single.tv.activity.DMWebPlayerActivity;
import lantevik.single.tv.activity.WebViewPlayerActivity;

public class ExternalImageFragment extends Fragment {

    private String streamUrl;
    private String imageUrl;
    private boolean isPlayVisible;
    private String external;

    /**
     * The Bundle keys must match those read in onCreateView. The cover image travels under
     * "imageCover" but lands in the imageUrl field.
     */
    public static ExternalImageFragment newInstance(String streamUrl, String imageCover, boolean isPlayVisible, String external) {
        ExternalImageFragment fragment = new ExternalImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("streamUrl", streamUrl);
        bundle.putString("imageCover", imageCover);
        bundle.putBoolean("isPlayVisible", isPlayVisible);
        bundle.putString("external", external);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_embedded_image, container, false);

        // Without arguments the strings stay null and isPlayVisible stays false, so the play
        // button is hidden.
        if (getArguments() != null) {
            streamUrl   = getArguments().getString("streamUrl");
            imageUrl    = getArguments().getString("imageCover");
            isPlayVisible = getArguments().getBoolean("isPlayVisible");
            external       = getArguments().getString("external");
        }

        ImageView imageCover = view.findViewById(R.id.imageCover);
        ImageView imagePlay = view.findViewById(R.id.imagePlay);

        // Only the play icon's visibility depends on the flag. The cover image loads either way.
        if (isPlayVisible) {
            imagePlay.setVisibility(View.VISIBLE);
        } else {
            imagePlay.setVisibility(View.GONE);
        }

        // The placeholder drawable shows until the cover finishes loading.
        Picasso.get()
                .load(imageUrl)
                .placeholder(R.drawable.material_design_default)
                .into(imageCover);

        // The listener is attached even when the button is GONE. A GONE view receives no taps, so
        // it only matters when the button is visible.
        imagePlay.setOnClickListener(v -> {
            if (!streamUrl.isEmpty()){
                // Only four labels are handled. Any other value does nothing, with no toast.
                switch (external) {
                    case "player":
                        Intent video = new Intent(Intent.ACTION_VIEW);
                        video.setDataAndType(Uri.parse(streamUrl), "video/*");
                        // The chooser lists apps accepting a video MIME type, with "live" as its
                        // title.
                        startActivity(Intent.createChooser(video, "live"));
                        break;
                    case "vimeo":
                        Intent vimeo = new Intent(getActivity(), WebViewPlayerActivity.class);
                        vimeo.putExtra("streamUrl", streamUrl);
                        startActivity(vimeo);
                        break;
                    case "browser":
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(streamUrl));
                        // Opens the URL with a generic view intent and no extra launch options.
                        ActivityCompat.startActivity(getActivity(), in, null);
                        break;
                    case "dailymotion":
                        Intent dm = new Intent(getActivity(), DMWebPlayerActivity.class);
                        dm.putExtra("streamUrl", streamUrl);
                        startActivity(dm);
                        break;
                }
            } else {
                // An empty stream URL gives a short toast instead of a launch.
                Toast.makeText(getActivity(), getString(R.string.stream_not_found), Toast.LENGTH_SHORT).show();
            }

        });
        return view;
    }
}
