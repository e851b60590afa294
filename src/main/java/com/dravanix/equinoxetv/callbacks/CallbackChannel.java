/*
 * Parsed channel answer; posts starts empty, so an answer without that key gives no channels.
 */
package com.dravanix.equinoxetv.callbacks;

import com.dravanix.equinoxetv.models.Channel;

import java.util.ArrayList;
import java.util.List;

public class CallbackChannel {
    public String status = "";
    public String message = "";
    public List<Channel> posts = new ArrayList<>();
}
