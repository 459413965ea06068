/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
