/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.ui.activity;

/** Shows the layout of getLayoutID() and finds the render view in it by id. */
public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		mRenderSurfaceView = findViewById(getRenderSurfaceViewID());
	}
}
