/*
 * Serializable account holder whose id defaults to -1 and whose strings default to empty, with
 * getters only for username and email.
 */
package com.dravanix.equinoxetv.models;

import java.io.Serializable;

public class User implements Serializable {
	public int id = -1;
	public String username = "";
	public String password = "";
	public String email = "";
	public String user_role = "";
	public int total_count = 0;
	public int link1_count = 0;
	public int link2_count = 0;


	public String getUsername() {
		return username;
	}

	public String getEmail() {
		return email;
	}

}
