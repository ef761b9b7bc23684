// Stand-in for the sign-in SDK's User: records that a login was asked for and signs nobody in.
package com.quicksdk;

import android.content.Context;

public class User {
	private static final User instance=new User();
	public static User getInstance(){
		return instance;
	}
	/**
	 * Only prints; the SDK's login opens sign-in.
	 */
	public void login(Context context){
		System.out.println("User.login asked: nobody signed in");
	}
}
