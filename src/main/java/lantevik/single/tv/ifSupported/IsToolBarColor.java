/*
 * Tints an activity's toolbar and status bar with the shared colour in Callback.isColor and swaps
 * the navigation icon, doing nothing unless Callback.isToolBarColor is set.
 */
package lantevik.single.tv.ifSupported;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import lantevik.single.tv.R;
import lantevik.single.tv.callback.Callback;

public class IsToolBarColor {

    public static void ifSupported(Activity activity, Toolbar toolbar, Window window, ActionBar actionBar, String isBack) {
        try {
            if (Callback.isToolBarColor) {
                // "home" selects the menu icon and any other value the back icon; a null isBack
                // throws before any change is made.
                if (isBack.equals("home")) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_white);
                    toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.white));
                } else {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_backspace_white);
                    toolbar.setTitleTextColor(Color.parseColor(Callback.isColor));
                }
                toolbar.setBackgroundColor(Color.parseColor(Callback.isColor));
                toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.white));

                // The status bar colour only shows while the window draws system bar backgrounds.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(Callback.isColor));
            }
        } catch (Exception e) {
            // Failures, such as an unparseable colour, are only logged; earlier steps stay
            // applied.
            e.printStackTrace();
        }
    }
}
