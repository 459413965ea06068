/*
 * Wraps an AndEngine Engine so callers switch the displayed scene through setScene.
 */
package com.bririnor.game.carwash;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager {

	public Engine myEngine;
	public SceneManager(Engine engine)
	{
		myEngine=engine;
	}
	public void setScene(Scene scene)
	{
		myEngine.setScene(scene);
	}
}
