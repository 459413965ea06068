// Stand-in for the Facebook SDK's error type; nothing here talks to Facebook.
package com.facebook.android;

public class FacebookError extends Exception {
	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
