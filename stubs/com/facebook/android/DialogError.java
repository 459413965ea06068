// Stand-in for the Facebook SDK's dialog error type; nothing here talks to Facebook.
package com.facebook.android;

public class DialogError extends Exception {
	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
