/*
 * Declares the Retrofit endpoints that RestAdapter turns into calls: two reads, for the channel
 * list and the app settings, and four form posts, for link counting and the account. The reads
 * send api_key as a URL query parameter, while the posts send it as a form field alongside the
 * other values. Each answer is parsed into a Callback class that holds a status and a message next
 * to its data.
 */
package com.dravanix.equinoxetv.api;

import com.dravanix.equinoxetv.callbacks.CallbackChannel;
import com.dravanix.equinoxetv.callbacks.CallbackSettings;
import com.dravanix.equinoxetv.callbacks.CallbackUser;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The back end's API; every call carries the app's api_key.
 */
public interface ApiInterface {

    @GET("api/get_single_channel")
    Call<CallbackChannel> getSingleChannel(@Query("api_key") String apiKey);

    @FormUrlEncoded
    @POST("api/insert_link_count")
    Call<CallbackUser> insertLinkCount(@Field("api_key") String apiKey, @Field("link1") int link1,
                                       @Field("link2") int link2, @Field("channel_type") String channelType);

    @GET("api/get_settings")
    Call<CallbackSettings> getSettings(@Query("api_key") String apiKey);

    @FormUrlEncoded
    @POST("api/login")
    Call<CallbackUser> login(@Field("api_key") String apiKey, @Field("username") String username,
                             @Field("password") String password, @Field("device_type") String deviceType);

    @FormUrlEncoded
    @POST("api/register")
    Call<CallbackUser> register(@Field("api_key") String apiKey, @Field("username") String username,
                                @Field("password") String password, @Field("email") String email);

    @FormUrlEncoded
    @POST("api/change_password")
    Call<CallbackUser> changePassword(@Field("api_key") String apiKey, @Field("username") String username,
                                      @Field("email") String email, @Field("old_password") String oldPassword,
                                      @Field("new_password") String newPassword);
}
