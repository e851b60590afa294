package com.dravanix.equinoxetv.callbacks;

import com.dravanix.equinoxetv.models.User;

/**
 * The back end's answer carrying a user (login, register, change password) or, for a link count,
 * the channel's counts in the same fields. status "0" is success.
 */
public class CallbackUser {
    public String status = "";
    public String message = "";
    public User data = null;
}
