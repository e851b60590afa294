/*
 * Serializable data holder for one channel entry: its category, description, image, two URL slots
 * with labels, type strings, video ids, thumbnails and counters. Every field is public, so callers
 * such as Utils read fields directly (channel_description) as well as through the getters and
 * setters, which only copy values in and out with no checks. String fields start as empty strings
 * and int fields as zero, so an instance filled without setters yields "" or 0 rather than null.
 * toString builds a single debug string from most of the fields.
 */
package com.dravanix.equinoxetv.models;

import java.io.Serializable;

public class Channel implements Serializable {

	/**
	 * Of id, category_id and category_count, only id has a setter, and none of the three has a
	 * getter, so they are read through the public fields.
	 */
	public int id;
	public int category_id;
	/**
	 * The "" defaults let callers run equalsIgnoreCase or concatenate without a null check, unless
	 * a setter later stores null.
	 */
	public String category_name="";
	public String channel_id="";
	public String channel_name="";
	public String channel_description="";
	/**
	 * Utils.setChannelImageView appends this value to the API URL plus Constant.IMAGE_UPLOAD when
	 * no YouTube video id is given.
	 */
	public String channel_image="";
	public String channel_url="";
	public String channel_url_two="";
	public String link1_label="";
	public String link2_label="";
	/**
	 * Compared case-insensitively with Constant.TYPE_YOUTUBE in Utils.setChannelImageView to
	 * choose between a YouTube thumbnail and the uploaded channel_image.
	 */
	public String channel_type="";
	/**
	 * Utils.setChannelImageView takes the video id as a separate argument rather than reading this
	 * field, and an empty id there selects the uploaded image.
	 */
	public String channel_video_id="";
	public String channel_video_id_two="";
	public String channel_type_1="";
	public String channel_type_2="";
	public String youtube_image="";
	public String youtube_image_two="";
	public String channel_user_agent="";
	/**
	 * The counters default to zero, and their setters store any int as given, with no range
	 * checks.
	 */
	public int category_count;
	public int total_count;
	public int link1_count;
	public int link2_count;

	public void setId(int id) {
		this.id = id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getChannel_name() {
		return channel_name;
	}

	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}

	public String getChannel_description() {
		return channel_description;
	}

	public void setChannel_description(String channel_description) {
		this.channel_description = channel_description;
	}

	public String getChannel_image() {
		return channel_image;
	}

	public void setChannel_image(String channel_image) {
		this.channel_image = channel_image;
	}

	public String getChannel_url() {
		return channel_url;
	}

	public void setChannel_url(String channel_url) {
		this.channel_url = channel_url;
	}

	public String getChannel_url_two() {
		return channel_url_two;
	}

	public void setChannel_url_two(String channel_url_two) {
		this.channel_url_two = channel_url_two;
	}

	public String getLink1_label() {
		return link1_label;
	}

	public void setLink1_label(String link1_label) {
		this.link1_label = link1_label;
	}

	public String getLink2_label() {
		return link2_label;
	}

	public void setLink2_label(String link2_label) {
		this.link2_label = link2_label;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public int getLink1_count() {
		return link1_count;
	}

	public void setLink1_count(int link1_count) {
		this.link1_count = link1_count;
	}

	public int getLink2_count() {
		return link2_count;
	}

	public void setLink2_count(int link2_count) {
		this.link2_count = link2_count;
	}

	public String getChannel_type() {
		return channel_type;
	}

	public void setChannel_type(String channel_type) {
		this.channel_type = channel_type;
	}

	public String getChannel_video_id() {
		return channel_video_id;
	}

	public void setChannel_video_id(String channel_video_id) {
		this.channel_video_id = channel_video_id;
	}

	public String getChannel_video_id_two() {
		return channel_video_id_two;
	}

	public void setChannel_video_id_two(String channel_video_id_two) {
		this.channel_video_id_two = channel_video_id_two;
	}

	public String getYoutube_image() {
		return youtube_image;
	}

	public void setYoutube_image(String youtube_image) {
		this.youtube_image = youtube_image;
	}

	public String getYoutube_image_two() {
		return youtube_image_two;
	}

	public void setYoutube_image_two(String youtube_image_two) {
		this.youtube_image_two = youtube_image_two;
	}

	public String getChannel_user_agent() {
		return channel_user_agent;
	}

	public void setChannel_user_agent(String channel_user_agent) {
		this.channel_user_agent = channel_user_agent;
	}

	public String getChannel_type_1() {
		return channel_type_1;
	}

	public void setChannel_type_1(String channel_type_1) {
		this.channel_type_1 = channel_type_1;
	}

	public String getChannel_type_2() {
		return channel_type_2;
	}

	public void setChannel_type_2(String channel_type_2) {
		this.channel_type_2 = channel_type_2;
	}


	@Override
	public String toString() {
		// The string leaves out channel_video_id_two, channel_type_1, channel_type_2 and
		// youtube_image_two, so those values never appear in it.
		return "Channel{" +
				"id=" + id +
				", category_id=" + category_id +
				", category_name='" + category_name + '\'' +
				", channel_id='" + channel_id + '\'' +
				", channel_name='" + channel_name + '\'' +
				", channel_description='" + channel_description + '\'' +
				", channel_image='" + channel_image + '\'' +
				", channel_url='" + channel_url + '\'' +
				", channel_url_two='" + channel_url_two + '\'' +
				", link1_label='" + link1_label + '\'' +
				", link2_label='" + link2_label + '\'' +
				", channel_type='" + channel_type + '\'' +
				", channel_video_id='" + channel_video_id + '\'' +
				", youtube_image='" + youtube_image + '\'' +
				", channel_user_agent='" + channel_user_agent + '\'' +
				", category_count=" + category_count +
				", total_count=" + total_count +
				", link1_count=" + link1_count +
				", link2_count=" + link2_count +
				'}';
	}
}
