package com.bririnor.game.carwash;

public final class BuildConfig {
	public final static boolean DEBUG = Boolean.parseBoolean(null);
}
