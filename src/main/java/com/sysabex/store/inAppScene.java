/*
 * Builds a scrolling store screen in AndEngine. Seven tappable offer tiles sit in one wrapper
 * entity, and a fling-style momentum model drives the wrapper's Y position. Touches from the scene
 * and from the tiles feed one SurfaceScrollDetector, whose callbacks average the drag speed into
 * accel. A 120 Hz timer then calls doSetPos, which moves the wrapper, pulls it back to 190 or -820
 * when it has passed them, and decays accel by friction. A release on a tile that was not dragged
 * reaches UnlockItem, which starts a purchase through the owning StoreActivity or opens a web
 * page. The constructor must run LoadResources, which creates every sprite before setSize and
 * AttachChilds use them.
 */
package com.sysabex.store;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import com.bririnor.game.carwash.Prefs;
import com.bririnor.game.carwash.Settings;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class inAppScene extends Scene implements
		ScrollDetector.IScrollDetectorListener, IOnSceneTouchListener {
	float x, y;

	/**
	 * Multiplies accel on each timer tick in doSetPos. At 120 ticks a second, a speed of 3000
	 * falls to about 1125 after 24 ticks (0.96^24 ≈ 0.375).
	 */
	private static final double FRICTION = 0.96f;
	/**
	 * Turns accel, in pixels per second, into a step per tick. An accel of 3000 moves the wrapper
	 * 25 px per tick, and any accel within ±120 gives a step of at most 1 px, which doSetPos
	 * treats as stopped.
	 */
	private static final float FREQ_D = 120.0f;
	/**
	 * Caps the size of accel, so the largest step is 3000 / 120 = 25 px per tick.
	 */
	private static final float MAX_ACCEL = 3000f;
	int myTextureCount;

	/**
	 * WAIT is at rest, SCROLLING is while dragging, MOMENTUM is after release, and DISABLE makes
	 * onSceneTouchEvent ignore touches. doSetPos never reads mState; only a nonzero accel moves
	 * the wrapper.
	 */
	private static final int STATE_WAIT = 0;
	private static final int STATE_SCROLLING = 1;
	private static final int STATE_MOMENTUM = 2;
	private static final int STATE_DISABLE = 3;
	private BitmapTextureAtlas fontTexture;
	private Font mFont;
	/**
	 * Lowest wrapper Y allowed: -820.
	 */
	private static final int WRAPPER_HEIGHT = 820;
	boolean touchUp = true;
	private IEntity mWrapper;
	private SurfaceScrollDetector mScrollDetector;

	/**
	 * Screen Y of the last reference point for the tap-versus-drag check. All seven tiles share
	 * it.
	 */
	private float mTouchY;
	private float mTouchOffsetY;

	private int mState = STATE_DISABLE;
	/**
	 * Wrapper Y position. It starts at 190, the same value AttachChilds uses, and only doSetPos
	 * changes it.
	 */
	private float mCurrentY = 190;

	/**
	 * Smoothed scroll speed in pixels per second: the mean of the two previous samples (accel0,
	 * accel1) and the newest one.
	 */
	private double accel;
	private double accel0;
	private double accel1;

	/**
	 * Time in milliseconds of the previous scroll callback, used to turn distance into speed.
	 */
	private long t0;

	/**
	 * Repeating timer that calls doSetPos every 1/120 s. It starts only once LoadResources
	 * registers it.
	 */
	private TimerHandler thandle;
	StoreActivity cxt;
	AnimatedSprite Offer1, Offer2, Offer3, Offer4, Offer5, Offer6, facebook;
	/**
	 * Every atlas made by the two region helpers, so isAllTexuresLoaded can check them.
	 */
	ArrayList<BitmapTextureAtlas> myTextures;

	Sprite bg, headSprite, moreLogo;
	VertexBufferObjectManager mVertexBufferObjectManager;
	Sound ClickSound;

	public inAppScene(final StoreActivity mcxt) {
		cxt = mcxt;

		// These base paths are global to the factories, so every later createFromAsset call here
		// resolves names under gfx/, font/ and mfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		myTextures = new ArrayList<BitmapTextureAtlas>();
		mVertexBufferObjectManager = cxt.getVertexBufferObjectManager();

		thandle = new TimerHandler(1 / 120f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				doSetPos();
			}
		});

		// All tiles are children of this entity, so one setPosition scrolls them together.
		mWrapper = new Entity(0, 0);

		mScrollDetector = new SurfaceScrollDetector(this);
		// With binding on down and move, a sprite that got ACTION_DOWN keeps receiving that
		// touch's later events even after the finger leaves it.
		setOnSceneTouchListener(this);
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalBackToFront();
		// Must come after thandle, mWrapper and the detector exist, because LoadResources
		// registers the timer and AttachChilds fills the wrapper.
		LoadResources();
	}

	Entity MovingLayer;

	private void LoadResources() {

		// If the sound fails to load, only the stack trace is printed and ClickSound stays null.
		try {
			this.ClickSound = SoundFactory.createSoundFromAsset(
					cxt.getSoundManager(), cxt, "click.ogg");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		MovingLayer = new Entity();
		
		// Each region helper call makes a fresh atlas exactly the size of the image.
		bg = new Sprite(0, 0, get_Sprite_region(540, 960, "store/more/bg.png"),
				mVertexBufferObjectManager);
		bg.setSize(getX(540f), getY(960f));

		// The font atlas is not added to myTextures, so isAllTexuresLoaded does not check it.
		this.fontTexture = new BitmapTextureAtlas(cxt.getTextureManager(), 512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontTexture.load();
		this.mFont = FontFactory.createFromAsset(cxt.getFontManager(),
				this.fontTexture, cxt.getAssets(), "JOINTBYPIZZADUDE.ttf",
				45f, true, Color.WHITE);
		this.mFont.load();

		headSprite = new Sprite(0, getY(0),
				get_Sprite_region(540, 220, "store/main/header.png"),
				mVertexBufferObjectManager);

		moreLogo = new Sprite(getX(120), getY(100), get_Sprite_region(216, 176,
				"store/more/more.png"), mVertexBufferObjectManager);
		// The logo swings about this pivot between -20 and 20 degrees, 1.2 s each way, which is a
		// 2.4 s cycle that loops forever.
		moreLogo.setRotationCenter(93f, 7f);
		moreLogo.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new RotationModifier(1.2f, -20f,
						20f), new RotationModifier(1.2f, 20f, -20f))));
		// Each tile image is 532x377, split into 1 column and 2 rows of frames. Tiles sit 190 px
		// apart, starting at y 80 inside the wrapper.
		Offer1 = new AnimatedSprite(-getX(0f), getY(80), get_animatedSprite_region(
				532,377,"store/more/1.png",1,2), mVertexBufferObjectManager) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// A release always calls UnlockItem first and
				// then re-arms DontCallUnlocking. So a drag that moved more than 20 px from the
				// last reference point cancels only this release, and the next plain tap works
				// again. The flag is shared by all seven sprites.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					// Tiles pass only move events to the detector, so a drag that begins on a tile
					// still scrolls the list.
					mScrollDetector.onTouchEvent(pSceneTouchEvent);

					final float newY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = newY - mTouchY;
					// Example: down at y 500 and a move to 515 keeps the tap. A move to 525 gives
					// an offset of 25, so the reference becomes 525 and the flag clears, and
					// UnlockItem ignores the coming release.
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = newY;
						DontCallUnlocking = false;
					}

				}
				return true;
			}
		};
		
		Offer2 = new AnimatedSprite(-getX(0f), getY(270), get_animatedSprite_region(
				532,377,"store/more/2.png",1,2), mVertexBufferObjectManager) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);

					final float newY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = newY - mTouchY;
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = newY;
						DontCallUnlocking = false;
					}

				}
				return true;
			}
		};
		
		Offer3 = new AnimatedSprite(-getX(0f), getY(460), get_animatedSprite_region(
				532,377,"store/more/3.png",1,2), mVertexBufferObjectManager) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);

					final float newY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = newY - mTouchY;
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = newY;
						DontCallUnlocking = false;
					}

				}
				return true;
			}
		};
		
		Offer4 = new AnimatedSprite(-getX(0f), getY(650), get_animatedSprite_region(
				532,377,"store/more/4.png",1,2), mVertexBufferObjectManager) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);

					final float newY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = newY - mTouchY;
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = newY;
						DontCallUnlocking = false;
					}

				}
				return true;
			}
		};
		
		Offer5 = new AnimatedSprite(-getX(0f), getY(840), get_animatedSprite_region(
				532,377,"store/more/5.png",1,2), mVertexBufferObjectManager) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);

					final float newY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = newY - mTouchY;
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = newY;
						DontCallUnlocking = false;
					}

				}
				return true;
			}
		};
		
		Offer6 = new AnimatedSprite(-getX(0f), getY(1030), get_animatedSprite_region(
				532,377,"store/more/6.png",1,2), mVertexBufferObjectManager) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);

					final float newY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = newY - mTouchY;
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = newY;
						DontCallUnlocking = false;
					}

				}
				return true;
			}
		};
		
		// Seventh tile, matched by its own branch in UnlockItem.
		facebook = new AnimatedSprite(-getX(0f), getY(1220), get_animatedSprite_region(
				532,377,"store/more/7.png",1,2), mVertexBufferObjectManager) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);

					final float newY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = newY - mTouchY;
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = newY;
						DontCallUnlocking = false;
					}

				}
				return true;
			}
		};

		// Starts the timer. mState leaves DISABLE here, so scene touches begin reaching the
		// detector.
		registerUpdateHandler(thandle);
		this.mState = STATE_WAIT;
		setSize();
		AttachChilds();
	}

	public void setSize() {
		// Display sizes differ from the atlas frames: each tile frame is 377 / 2 = 188.5 px tall
		// but is stretched to 205. getX and getY return their input, so these are raw pixels.
		headSprite.setSize(getX(540), getY(232));
		moreLogo.setSize(getX(200), getY(150));
		Offer1.setSize(getX(531), getY(205));
		Offer2.setSize(getX(531), getY(205));
		Offer3.setSize(getX(531), getY(205));
		Offer4.setSize(getX(531), getY(205));
		Offer5.setSize(getX(531), getY(205));
		Offer6.setSize(getX(531), getY(205));
		facebook.setSize(getX(531), getY(205));
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		Log.i("test", "mState " + mState);
		// A new touch during momentum zeroes the speed history, so the coast stops at once before
		// the detector sees the touch.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

			if (mState != STATE_DISABLE) {
				if (mState == STATE_MOMENTUM) {
					accel = accel0 = accel1 = 0;

					mState = STATE_WAIT;
				}
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			// The release ends a drag: the scroll detector turns it into momentum.
			if (mState != STATE_DISABLE) {
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		} else {
			// Moves also stop any momentum, so a drag that starts mid-coast takes over from rest.
			// Returning true consumes every scene touch.
			if (mState != STATE_DISABLE) {
				if (mState == STATE_MOMENTUM) {
					accel = accel0 = accel1 = 0;
					mState = STATE_WAIT;
				}
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		}
		return true;
	}

	@Override
	public void onScrollStarted(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) {
		touchUp = false;
		// Starts the timing window for speed samples. accel0 and accel1 keep their old values
		// here.
		t0 = System.currentTimeMillis();
		mState = STATE_SCROLLING;

		Log.d("test", "Scroll Started");
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		// Because doSetPos runs whenever accel is nonzero, the wrapper already moves while the
		// finger is down.
		long dt = System.currentTimeMillis() - t0;
		Log.i("test", "Scrolling dt " + dt);
		// A sample with dt == 0 is dropped to avoid dividing by zero.
		if (dt != 0) {
			double s = (double) pDistanceY / dt * 1000;

			// Example: 10 px over 8 ms gives s = 1250 px/s. With accel0 = 0 and accel1 = 600,
			// accel = 1850 / 3 ≈ 616.7, and the history then becomes 600 and 616.7.
			accel = (accel0 + accel1 + s) / 3;

			Log.d("test", "accel " + accel + " accel0 " + accel0 + " accel1 "
					+ accel1);
			accel0 = accel1;
			accel1 = accel;

			t0 = System.currentTimeMillis();
			mState = STATE_SCROLLING;

		}
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) {
		Log.i("test", "Scroll finished");
		// Only the state changes. The coast runs on whatever accel the last onScroll left.
		mState = STATE_MOMENTUM;
		touchUp = true;
	}

	protected synchronized void doSetPos() {
		// While accel is 0, nothing runs and the wrapper rests until a scroll sets a speed.
		if (accel != 0) {
			Log.d("test", "mCurrentY " + mCurrentY);
			// Resets the values if the slider is past the upper limit
			if (mCurrentY > 190) {
				mCurrentY = 190;
				mState = STATE_WAIT;
				accel = accel0 = accel1 = 0;
			}
			// Resets the values if the slider is past the lower limit
			if (mCurrentY < -WRAPPER_HEIGHT) {
				mCurrentY = -WRAPPER_HEIGHT;
				mState = STATE_WAIT;
				accel = accel0 = accel1 = 0;
			}

			// The bound checks above run before this call, so a value pushed past a bound by the
			// previous step is pulled back before it is drawn.
			mWrapper.setPosition(20, mCurrentY);

			// The history is set to the cap as well, so the next averages do not pull the speed
			// back over it.
			if (accel < 0 && accel < -MAX_ACCEL) {
				accel = -MAX_ACCEL;
				accel0 = accel1 = accel;
			}

			if (accel > 0 && accel > MAX_ACCEL) {
				accel = MAX_ACCEL;
				accel0 = accel1 = accel;
			}

			// Example: accel 600 gives ny = 5 px this tick, and accel then becomes 576. Once
			// |accel| ≤ 120, ny falls within ±1 and the motion stops.
			double ny = accel / FREQ_D;

			Log.i("test", "ny " + ny);

			if (ny >= -1 && ny <= 1) {
				mState = STATE_WAIT;
				accel = accel0 = accel1 = 0;
			} else {
				// The step is skipped, but friction still applies, when ny is not a finite number.
				if (!Double.isNaN(ny) && !Double.isInfinite(ny)) {
					mCurrentY += ny;
				}
				accel *= FRICTION;
				Log.d("test", "accel At the End " + accel);
			}
		}
	}

	/**
	 * Draw order is background, then the wrapper with the tiles, then the header and logo on top,
	 * so the header covers tiles scrolled beneath it. Tiles are 205 tall but 190 apart, so
	 * neighbours overlap by 15 px, and there the back-to-front traversal of this registration
	 * order picks which tile gets the touch.
	 */
	public void AttachChilds() {

		attachChild(bg);
		// Matches the starting mCurrentY of 190.
		mWrapper.setPosition(20, 190);
		mWrapper.attachChild(Offer1);
		mWrapper.attachChild(Offer2);
		mWrapper.attachChild(Offer4);
		mWrapper.attachChild(Offer3);
		mWrapper.attachChild(Offer5);
		mWrapper.attachChild(facebook);
		mWrapper.attachChild(Offer6);
		attachChild(mWrapper);
		attachChild(headSprite);
		attachChild(moreLogo);
		registerTouchArea(Offer2);
		registerTouchArea(Offer1);
		registerTouchArea(Offer4);
		registerTouchArea(Offer3);
		registerTouchArea(facebook);
		registerTouchArea(Offer5);
		registerTouchArea(Offer6);
		

	}

	/**
	 * Loads the atlas at once, records it in myTextures and returns a region covering the whole
	 * image from (0,0).
	 */
	public TextureRegion get_Sprite_region(final int width, final int height,
			final String name) {

		final BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				cxt.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		myTextures.add(bgTex);
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bgTex, cxt.getAssets(), name, 0, 0);
	}

	/**
	 * Same as get_Sprite_region, but splits the image into col by row frames.
	 */
	public TiledTextureRegion get_animatedSprite_region(final int width,
			final int height, final String name, int col, int row) {

		final BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				cxt.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		myTextures.add(bgTex);
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bgTex, cxt.getAssets(), name, 0, 0,col, row);
	}

	@Override
	public void onAttached() {
		super.onAttached();
	}

	/**
	 * Returns true only when every atlas in myTextures reports isLoadedToHardware, stopping at the
	 * first that does not. An empty list returns true, since a count of 0 equals a size of 0.
	 */
	public boolean isAllTexuresLoaded() {
		myTextureCount = 0;
		for (int i = 0; i < myTextures.size(); i++) {
			if (!myTextures.get(i).isLoadedToHardware()) {

				myTextureCount = 0;
				return false;
			}
			myTextureCount++;

		}
		if (myTextureCount == myTextures.size()) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Returns the value unchanged, so all layout numbers are used as given.
	 */
	public float getX(float value) {
		return value;
	}

	public float getY(float value) {
		return value;
	}

	/**
	 * True when a release may unlock. A drag of more than 20 px clears it, and each release sets
	 * it again.
	 */
	private boolean DontCallUnlocking = true;

	/**
	 * Acts only on a tap while the activity's doNotLaunchAsyncTask is false. That flag is raised
	 * before any launch, so a second tap cannot start another flow. This method lowers it again
	 * only for the facebook tile.
	 */
	private void UnlockItem(AnimatedSprite obj) {
		Log.d("PosY", "" + MovingLayer.getY());
		if (DontCallUnlocking && !cxt.doNotLaunchAsyncTask) {
			cxt.doNotLaunchAsyncTask = true;
			if (Settings.SoundsEnable) {
				ClickSound.play();
			}
			// Each of the six offer tiles maps to its own product id, all with request code 10001.
			// Results go to the activity's mPurchaseFinishedListener.
			if (obj.equals(Offer1)) {
				
				cxt.mHelper.launchPurchaseFlow(cxt, "doctor_dressup_offer2",
						10001, cxt.mPurchaseFinishedListener, "");
			} else if (obj.equals(Offer2)) {
				
				cxt.mHelper.launchPurchaseFlow(cxt, "doctor_dressup_offer3",
						10001, cxt.mPurchaseFinishedListener, "");
			} else if (obj.equals(Offer3)) {
				
				cxt.mHelper.launchPurchaseFlow(cxt, "doctor_dressup_offer4",
						10001, cxt.mPurchaseFinishedListener, "");
			} else if (obj.equals(Offer4)) {
				
				cxt.mHelper.launchPurchaseFlow(cxt, "doctor_dressup_offer5",
						10001, cxt.mPurchaseFinishedListener, "");
			} else if (obj.equals(Offer5)) {
				
				cxt.mHelper.launchPurchaseFlow(cxt, "doctor_dressup_offer6",
						10001, cxt.mPurchaseFinishedListener, "");
			} else if (obj.equals(Offer6)) {
				
				cxt.mHelper.launchPurchaseFlow(cxt, "doctor_dressup_offer7",
						10001, cxt.mPurchaseFinishedListener, "");
			} else if (obj.equals(facebook)) {
				// No purchase flow starts here, so the launch guard is lowered again at once.
				cxt.doNotLaunchAsyncTask = false;
				// Prefs.getFB stops a repeat. When online, setFB and setCoins(100) are recorded
				// before the browser opens, and offline only a toast is shown.
				if (!Prefs.getFB()) {
					if (cxt.isInternetOn()) {
						Prefs.setFB();
						Prefs.setCoins(100);

						String url = "https://www.facebook.com/examplestudio";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						cxt.startActivity(i);
					} else {

						cxt.makeToast("No Internet Connection.");
					}
				} else {
					cxt.makeToast("Offer Already Availed.");
				}

			}
		}
	}
}
