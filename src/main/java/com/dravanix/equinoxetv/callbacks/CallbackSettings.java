/*
 * Parsed settings answer; data stays null when there is no data key.
 */
package com.dravanix.equinoxetv.callbacks;

import com.dravanix.equinoxetv.models.Setting;

public class CallbackSettings {
    public String status = "";
    public String message = "";
    public Setting data = null;
}
