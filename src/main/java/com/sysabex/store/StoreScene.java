/*
 * Builds a vertically scrolling store screen with a header, footer, coin balance, a swinging logo,
 * a pulsing button that calls the activity's setScene(2), and a column of item rows held in one
 * wrapper entity. A SurfaceScrollDetector turns drags into a smoothed velocity in accel, and a
 * timer handler calls doSetPos about 120 times per second to move the wrapper, clamp it between
 * two bounds and decay the velocity into momentum. Each row's touch handler forwards drags to the
 * same detector and, on release, calls UnlockItem, which spends coins kept in Prefs or, for the
 * unlock-all row, starts a purchase flow through the activity. Construction loads and attaches
 * everything, and isAllTexuresLoaded reports when the queued atlases have been uploaded.
 * initDialogs must run before showRating, which swaps the scene's touch areas for a rating dialog
 * that can grant a one-time coin reward.
 */
package com.sysabex.store;

import android.content.ActivityNotFoundException;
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
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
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
import org.andengine.util.adt.list.SmartList;

/**
 * Acts as both the scene's touch listener and the scroll detector's listener, so raw touches,
 * scroll callbacks and the timer all work on the shared fields mState, accel, accel0, accel1 and
 * mCurrentY.
 */
public class StoreScene extends Scene implements ScrollDetector.IScrollDetectorListener,
		IOnSceneTouchListener {
	/**
	 * Owning activity: it supplies the texture, font and sound managers, the assets, scene
	 * switching, toasts and the purchase helper.
	 */
	StoreActivity cxt;
	Sprite bg, headSprite, footerSprite, coinsBox, coins, storeLogo, bgGray,
			GetMore;
	Text coinsText;
	ArrayList<BitmapTextureAtlas> myTextures;
	VertexBufferObjectManager mVertexBufferObjectManager;
	Entity MovingLayer;
	/**
	 * Item rows in the list. Each region has 3 tiles in one column, and tile 2 is the owned frame
	 * set by UnlockItem and showOwnedItems.
	 */
	AnimatedSprite eyes, beard, glasses, hairs, files, lips, pants, shoes,
			skintones, stockings, tools, gowns, shirts, UnlockAll,
			masks;
	/**
	 * Rating dialog parts. They stay null until initDialogs runs.
	 */
	Sprite RateDialog, OkButton, NotNowButton;

	private TimerHandler thandle;
	Sound ClickSound;
	/**
	 * mTouchY is the last anchoring screen Y of a finger on a row, and mTouchOffsetY is the drift
	 * from it. All row handlers share both fields.
	 */
	private float mTouchOffsetY;
	private float mTouchY;
	int myTextureCount;
	private boolean DontCallUnlocking = true;
	private boolean getFreeGrowing, PlayGrowing;
	/**
	 * Current scale of the pulsing GetMore button. Its onManagedUpdate changes it by 0.002 per
	 * frame, and PlayGrowing holds the direction.
	 */
	private float getFreeScale = 1.0f, PlayScale = 1.0f;
	/**
	 * Copy of the scene's touch areas, taken by showRating and put back by either dialog button.
	 */
	SmartList<ITouchArea> tempTouchList;
	float x, y;

	/**
	 * The asset base paths are set before LoadResources because every createFromAsset call there
	 * resolves its file name against them.
	 */
	public StoreScene(StoreActivity mcxt) {
		cxt = mcxt;
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		myTextures = new ArrayList<BitmapTextureAtlas>();
		mVertexBufferObjectManager = cxt.getVertexBufferObjectManager();
		// Fires every 0.008333334 s, which is 1/120 s and matches FREQ_D, so accel divided by
		// FREQ_D is the distance per tick. The handler is registered with the scene at the end of
		// LoadResources.
		thandle = new TimerHandler(0.008333334f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						doSetPos();
					}
				});
		// Holds every item row, so the list scrolls by moving this single entity.
		mWrapper = new Entity(0, 0);
		toothEntity = new Entity();

		// The detector reports to this scene's onScrollStarted, onScroll and onScrollFinished.
		mScrollDetector = new SurfaceScrollDetector(this);
		setOnSceneTouchListener(this);
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		// Binding on ACTION_DOWN and ACTION_MOVE keeps the row that took the DOWN receiving the
		// rest of that touch after the finger leaves its bounds, which lets the row see the MOVE
		// and UP events it needs.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		// When areas overlap, the ones registered later are tried before earlier ones.
		this.setOnAreaTouchTraversalBackToFront();
		LoadResources();

	}

	/**
	 * Creates every sprite, the font and the click sound, then starts the scroll timer, sizes
	 * everything and attaches it to the scene.
	 */
	private void LoadResources() {
		// A missing or unreadable sound file is only logged, and ClickSound stays null.
		try {
			ClickSound = SoundFactory.createSoundFromAsset(
					cxt.getSoundManager(), cxt, "click.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		MovingLayer = new Entity();
		bg = new Sprite(0, 0, get_Sprite_region(540, 960, "store/main/bg.png"),
				mVertexBufferObjectManager);
		bg.setSize(getX(540), getY(960));
		bgGray = new Sprite(0, 0, get_Sprite_region(540, 960, "store/main/bgg.png"),
				mVertexBufferObjectManager);
		// bg is sized in layout units, while the gray overlay takes the configured screen size
		// from Settings, so it covers the whole screen behind the rating dialog.
		bgGray.setSize(Settings.Width, Settings.Height);
		coinsBox = new Sprite(getX(300), getY(20), get_Sprite_region(160, 70,
				"store/main/box.png"), mVertexBufferObjectManager);

		// The font draws into its own 512x512 atlas. That atlas is not added to myTextures, so
		// isAllTexuresLoaded does not wait for it.
		fontTexture = new BitmapTextureAtlas(cxt.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		fontTexture.load();
		mFont = FontFactory.createFromAsset(cxt.getFontManager(), fontTexture,
				cxt.getAssets(), "JOINTBYPIZZADUDE.ttf", getX(45), true,
				Color.rgb(127, 0, 59));
		mFont.load();
		// AndEngine sizes a Text's buffer from its initial string, so this label can show at most
		// five characters here and in later setText calls. The stored balance replaces the string
		// at once.
		coinsText = new Text(getX(80), getY(25), mFont, "30000",
				cxt.getVertexBufferObjectManager());
		coinsText.setText("" + Prefs.getCoins());

		headSprite = new Sprite(0, getY(0), get_Sprite_region(540, 209,
				"store/main/header.png"), mVertexBufferObjectManager);
		footerSprite = new Sprite(0, getY(855), get_Sprite_region(540, 110,
				"store/main/footer.png"), mVertexBufferObjectManager);
		// These are raw numbers rather than getX/getY values; both helpers return their argument,
		// so the result is the same.
		coins = new Sprite(370, 190, get_Sprite_region(160, 70,
				"store/main/coins.png"), mVertexBufferObjectManager);
		storeLogo = new Sprite(getX(45), getY(125), get_Sprite_region(216, 176,
				"store/main/store.png"), mVertexBufferObjectManager);

		tooth = new Sprite(getX(20), getY(40), get_Sprite_region(226, 246,
				"store/main/tooth.png"), mVertexBufferObjectManager);

		// UnlockAll heads the list at wrapper Y 0. setSize makes it 326 units tall, while the
		// other rows are 314.
		UnlockAll = new AnimatedSprite(-getX(0),
				getY(0), get_animatedSprite_region(532, 944,
						"store/main/unlockall.png", 1, 3),
				mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// This pattern is repeated in every row handler. DOWN records the finger's screen
				// Y in mTouchY. MOVE forwards the event to the
				// scroll detector, and a drift of more than 20 units re-anchors it and clears
				// DontCallUnlocking. UP then calls UnlockItem and sets the flag for the next tap.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					// Passing this lets UnlockItem tell which row was released by comparing it
					// with the row fields.
					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					// Returning true marks the event as handled by this row, so the row forwards
					// MOVE to the detector itself. That way a drag that starts on a row still
					// scrolls the list.
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					// Example: DOWN at Y 500 and MOVE at 515 give a drift of 15, and the tap still
					// counts. A MOVE at 525 gives 25, which re-anchors mTouchY to 525 and cancels
					// the purchase for this touch.
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		// Each attached row below UnlockAll starts 320 units after the one before it in wrapper
		// coordinates (340, 660, 980 and so on), which leaves a 6 unit gap under each 314 unit
		// row.
		lips = new AnimatedSprite(-getX(0), getY(340),
				get_animatedSprite_region(532, 944, "store/main/lips.png", 1,
						3), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		eyes = new AnimatedSprite(-getX(0), getY(660), get_animatedSprite_region(
				532, 944, "store/main/eyes.png", 1, 3),
				mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		files = new AnimatedSprite(-getX(0), getY(980),
				get_animatedSprite_region(532, 944, "store/main/files.png", 1,
						3), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		glasses = new AnimatedSprite(-getX(0), getY(1300),
				get_animatedSprite_region(532, 944, "store/main/glasses.png",
						1, 3), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		gowns = new AnimatedSprite(-getX(0), getY(1620),
				get_animatedSprite_region(532, 944, "store/main/gowns.png", 1,
						3), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		hairs = new AnimatedSprite(-getX(0), getY(1940),
				get_animatedSprite_region(532, 944, "store/main/hairs.png", 1,
						3), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		beard = new AnimatedSprite(-getX(0), getY(2260),
				get_animatedSprite_region(532, 944, "store/main/beard.png", 1,
						3), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		masks = new AnimatedSprite(-getX(0), getY(2260),
				get_animatedSprite_region(532, 944, "store/main/masks.png", 1,
						3), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		pants = new AnimatedSprite(-getX(0), getY(2580),
				get_animatedSprite_region(532, 944, "store/main/pants.png", 1,
						3), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		shirts = new AnimatedSprite(-getX(0), getY(2900),
				get_animatedSprite_region(532, 944, "store/main/shirts.png", 1,
						3), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		shoes = new AnimatedSprite(-getX(0), getY(3220),
				get_animatedSprite_region(532, 944, "store/main/shoes.png", 1,
						3), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		skintones = new AnimatedSprite(-getX(0), getY(3540),
				get_animatedSprite_region(532, 944,
						"store/main/skintones.png", 1, 3),
				mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		stockings = new AnimatedSprite(-getX(0), getY(3860),
				get_animatedSprite_region(532, 944,
						"store/main/stockings.png", 1, 3),
				mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		tools = new AnimatedSprite(-getX(0), getY(4180),
				get_animatedSprite_region(532, 944, "store/main/tools.png", 1,
						3), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					UnlockItem(this);
					DontCallUnlocking = true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float touchY = pSceneTouchEvent.getMotionEvent()
							.getY();
					mTouchOffsetY = (touchY - mTouchY);
					if (Math.abs(mTouchOffsetY) > 20) {
						mTouchY = touchY;
						DontCallUnlocking = false;
					}

				}
				return true;
			};
		};

		// DOWN plays the click, so it sounds before UP hands control to the activity with
		// setScene(2).
		GetMore = new Sprite(getX(275), getY(845), get_Sprite_region(270, 108,
				"store/main/getmore.png"), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						ClickSound.play();
					}

				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					cxt.setScene(2);

				}
				return true;
			};

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// The direction flips below 0.95 and above 1.05. At 0.002 per frame, a full swing
				// from 1.05 down to 0.95 takes about 50 frames.
				if (PlayScale < .95) {
					PlayGrowing = true;
				} else if (PlayScale > 1.05)
					PlayGrowing = false;
				if (!PlayGrowing) {
					PlayScale -= 0.002;

				} else {
					PlayScale += 0.002;
				}
				this.setScale(PlayScale);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// From here the timer calls doSetPos on every update of this scene.
		registerUpdateHandler(thandle);
		mState = STATE_WAIT;

		setSize();
		AttachChilds();
	}

	/**
	 * Sets each sprite to its layout size through getX/getY. Rows draw at 532x314, one third of
	 * their 944-high image, and the footer is stretched to 560, wider than bg's 540.
	 */
	public void setSize() {
		coinsBox.setSize(getX(228), getY(87));
		storeLogo.setSize(getX(216), getY(176));
		tooth.setSize(getX(226), getY(246));
		UnlockAll.setSize(getX(532), getY(326));
		beard.setSize(getX(532), getY(314));
		eyes.setSize(getX(532), getY(314));
		files.setSize(getX(532), getY(314));
		glasses.setSize(getX(532), getY(314));
		gowns.setSize(getX(532), getY(314));
		hairs.setSize(getX(532), getY(314));
		lips.setSize(getX(532), getY(314));
		masks.setSize(getX(532), getY(314));
		pants.setSize(getX(532), getY(314));
		shirts.setSize(getX(532), getY(314));
		shoes.setSize(getX(532), getY(314));
		skintones.setSize(getX(532), getY(314));
		stockings.setSize(getX(532), getY(314));
		tools.setSize(getX(532), getY(314));
		GetMore.setSize(getX(270), getY(108));
		headSprite.setSize(getX(540), getY(220));
		footerSprite.setSize(getX(560), getY(110));
	}

	/**
	 * Touches are ignored only in STATE_DISABLE; in every other state they reach the detector. The
	 * method always returns true, so the scene reports each touch as handled.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// if the state is momentum scrolling then stop the scrolling
		Log.i("test", "mState " + mState);
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			if (mState != STATE_DISABLE) {
				if(mState==STATE_MOMENTUM)
				{
					// All three averaging terms are cleared, not only accel, so the next drag's
					// average does not start from the old velocity.
					accel = 0;
					accel1 = 0;
					accel0 = 0;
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
			if (mState != STATE_DISABLE) {
				if(mState==STATE_MOMENTUM)
				{
					accel = 0;
					accel1 = 0;
					accel0 = 0;
					mState = STATE_WAIT;
				}
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		}
		return true;
	}

	// ========================================== SCROLLING CODE
	// ==========================================

	// mState defines Scrolling, Momentum etc
	private static final int STATE_WAIT = 0;
	private static final int STATE_SCROLLING = 1;
	private static final int STATE_MOMENTUM = 2;
	private static final int STATE_DISABLE = 3;

	// scroll detector from AndEngine
	private SurfaceScrollDetector mScrollDetector;
	/**
	 * The field starts as STATE_DISABLE; LoadResources switches it to STATE_WAIT at the end of
	 * construction, and only then do touches reach the detector.
	 */
	private int mState = STATE_DISABLE;
	private IEntity mWrapper;

	// scrolling variables
	private static final float FREQ_D = 120.0f;
	/**
	 * Speed cap in units per second. At 2700 the list moves 2700 / 120 = 22.5 units per tick.
	 */
	private static final float MAX_ACCEL = 2700.0f;
	/**
	 * Per-tick decay. From the cap, 2700 * 0.96^n drops to 120, where doSetPos stops, after about
	 * 77 ticks, roughly 0.64 s.
	 */
	private static final double FRICTION = 0.96f;
	/**
	 * Lower bound for mCurrentY. At -3810 the tools row, at wrapper Y 4180, has its top at screen
	 * Y 370.
	 */
	private static final int WRAPPER_HEIGHT = 3810;
	/**
	 * Wrapper Y as tracked by doSetPos. 290 is both the upper bound and the starting Y that
	 * AttachChilds gives the wrapper, so the list opens at its top.
	 */
	private float mCurrentY = 290.0f;
	private boolean touchUp = true; // is touch up

	private double accel; // accelaration

	/**
	 * accel0 and accel1 are the two previous averages; onScroll averages them with each new
	 * sample.
	 */
	private double accel0; // for accelaration calculation

	private double accel1; // for accelaration calculation

	private long t0; // time of the last scroll event


	/**
	 * Marks the time, so the first dt in onScroll is measured from the start of the drag.
	 */
	@Override
	public void onScrollStarted(final ScrollDetector pScollDetector,
			final int pPointerID, final float pDistanceX, final float pDistanceY) {
		touchUp = false;
		t0 = System.currentTimeMillis(); // get start time
		mState = STATE_SCROLLING;
		Log.d("test", "Scroll Started");
	}


	/**
	 * pDistanceY is the movement since the previous scroll event. Dividing it by the elapsed
	 * milliseconds and multiplying by 1000 gives units per second, and that is averaged with the
	 * two previous averages.
	 */
	@Override
	public void onScroll(final ScrollDetector pScollDetector,
			final int pPointerID, final float pDistanceX, final float pDistanceY) {

		final long dt = System.currentTimeMillis() - t0; // time difference
		Log.i("test", "Scrolling dt " + dt);
		// Two events in the same millisecond are skipped to avoid dividing by zero. Their distance
		// is dropped, and t0 keeps its older value, so the next sample spans the longer time.
		if (dt != 0) {
			// Example: 12 units in 16 ms gives 750 per second. With accel0 = 0 and accel1 = 300,
			// accel becomes 350, then accel0 becomes 300 and accel1 becomes 350.
			final double current = (double) pDistanceY / dt * 1000;
			accel = (accel0 + accel1 + current) / 3; // calculate accelaration
			Log.d("test", "accel " + accel + " accel0 " + accel0 + " accel1 "
					+ accel1);
			accel0 = accel1;
			accel1 = accel;
			t0 = System.currentTimeMillis();
			mState = STATE_SCROLLING;
		}
	}

	/**
	 * accel keeps its last average, so the list glides on. doSetPos acts on accel in any state;
	 * STATE_MOMENTUM only tells onSceneTouchEvent that a DOWN or MOVE should stop the glide.
	 */
	@Override
	public void onScrollFinished(final ScrollDetector pScollDetector,
			final int pPointerID, final float pDistanceX, final float pDistanceY) {
		Log.i("test", "Scroll finished");

			mState = STATE_MOMENTUM; // momentum scrolling begins

			touchUp = true;
	}

	/**
	 * Does nothing while accel is 0, so the list rests between drags. mState is not checked, so
	 * during a drag the list also moves by the smoothed velocity.
	 */
	synchronized protected void doSetPos() { // thread safe method
		// code to show the scrolling & momentum effects
		if (this.accel != 0) {

			Log.d("test", "mCurrentY " + mCurrentY);

			// check out of bounds scenario. reset parameters if out of bounds
			if (mCurrentY > 290) {
				// Past the top bound, the position snaps to 290 and all velocity is cleared, so
				// the glide ends at the edge.
				mCurrentY = 290;
				mState = STATE_WAIT;
				accel = 0;
				accel1 = 0;
				accel0 = 0;

			}

			if (mCurrentY < -WRAPPER_HEIGHT) {
				// Same rule at the lower bound.
				mCurrentY = -WRAPPER_HEIGHT;
				mState = STATE_WAIT;
				accel = 0;
				accel1 = 0;
				accel0 = 0;
			}

			// The position is applied after clamping but before this tick's step. A step that
			// overshoots a bound is therefore clamped on the next tick before it is ever drawn.
			mWrapper.setPosition(20, mCurrentY); // set position on the wrapper
													// sprite

			// negative accelaration handling
			if (accel < 0) {
				// All three terms are clamped, so the next onScroll average also starts within the
				// cap.
				if (accel < -MAX_ACCEL) {
					accel = -MAX_ACCEL;
					accel1 = -MAX_ACCEL;
					accel0 = -MAX_ACCEL;
				}
			}
			// positive accelaration handling
			if (accel > 0) {
				if (accel > MAX_ACCEL) {
					accel = +MAX_ACCEL;
					accel1 = +MAX_ACCEL;
					accel0 = +MAX_ACCEL;
				}
			}
			// ny is this tick's distance: accel in units per second divided by 120 ticks per
			// second. Example: accel 600 gives 5 units, and the next tick uses 576.
			double ny = accel / FREQ_D;
			Log.i("test", "ny " + ny);
			// At 1 unit per tick or less, meaning |accel| of at most 120, the glide ends and all
			// velocity is cleared.
			if (ny >= -1 && ny <= 1) {
				mState = STATE_WAIT;
				accel = 0;
				accel1 = 0;
				accel0 = 0;

			} else {
				// add to the y value
				if (!Double.isNaN(ny) && !Double.isInfinite(ny)) {
					// A NaN or infinite ny would leave mCurrentY unusable from then on, so such a
					// step is not added.
					mCurrentY += ny;
				}

				// otherwise decelerate
				accel = accel * FRICTION;
				Log.d("test", "accel At the End " + accel);
			}
		}
	}

	/**
	 * Draw order follows attach order: bg first, then the scrolling wrapper, then the header and
	 * footer above it so rows scrolling past are covered, then the coin box, logo and GetMore.
	 */
	public void AttachChilds() {
		attachChild(bg);
		coinsBox.attachChild(coinsText);
		// This must match mCurrentY's start of 290, because doSetPos overwrites the position from
		// mCurrentY on its next active tick.
		mWrapper.setPosition(20, 290);
		mWrapper.attachChild(UnlockAll);
		mWrapper.attachChild(lips);
		mWrapper.attachChild(files);
		mWrapper.attachChild(eyes);
		mWrapper.attachChild(glasses);
		mWrapper.attachChild(hairs);
		mWrapper.attachChild(gowns);
		mWrapper.attachChild(masks);
		mWrapper.attachChild(pants);
		mWrapper.attachChild(shirts);
		mWrapper.attachChild(shoes);
		mWrapper.attachChild(skintones);
		mWrapper.attachChild(stockings);
		mWrapper.attachChild(tools);
		this.attachChild(mWrapper);

		this.attachChild(headSprite);
		this.attachChild(footerSprite);

		this.attachChild(coinsBox);

		toothEntity.setRotationCenter(135, 155);
		this.attachChild(coins);
		this.attachChild(storeLogo);
		// The logo swings between -20 and 20 degrees around a pivot near its top edge, taking 1.2
		// s each way, and loops forever.
		this.storeLogo.setRotationCenter(94, 7);
		this.storeLogo.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new RotationModifier(
						1.2f, -20, 20), new RotationModifier(1.2f, 20,
						-20))));

		this.attachChild(GetMore);
		this.registerTouchArea(GetMore);
		// Skipped when unlock-all is already owned, so that row takes no taps.
		if (!Prefs.getunlockAll()) {
			this.registerTouchArea(UnlockAll);
		}
		this.registerTouchArea(lips);
		this.registerTouchArea(files);
		this.registerTouchArea(eyes);
		this.registerTouchArea(hairs);
		this.registerTouchArea(glasses);
		this.registerTouchArea(gowns);
		this.registerTouchArea(masks);
		this.registerTouchArea(pants);
		this.registerTouchArea(shirts);
		this.registerTouchArea(shoes);
		this.registerTouchArea(skintones);
		this.registerTouchArea(stockings);
		this.registerTouchArea(tools);
		// Applies the ownership saved in Prefs to the rows' frames once they are attached.
		showOwnedItems();

	}

	/**
	 * Each row whose item is owned, bought with coins or through unlock-all, shows its owned frame.
	 * With unlock-all, UnlockAll shows owned too and takes no more taps.
	 */
	public void showOwnedItems() {
		if (Prefs.getunlockAll()) {
			UnlockAll.setCurrentTileIndex(2);
			unregisterTouchArea(UnlockAll);
		}
		showOwned(lips, Prefs.getunlockAllLips());
		showOwned(files, Prefs.getunlockAllFiles());
		showOwned(eyes, Prefs.getunlockAllEyes());
		showOwned(glasses, Prefs.getunlockAllGlasses());
		showOwned(hairs, Prefs.getunlockAllHairs());
		showOwned(gowns, Prefs.getunlockAllGowns());
		showOwned(masks, Prefs.getunlockAllMasks());
		showOwned(pants, Prefs.getunlockAllPants());
		showOwned(shirts, Prefs.getunlockAllShirts());
		showOwned(shoes, Prefs.getunlockAllShoes());
		showOwned(skintones, Prefs.getunlockAllSkinTones());
		showOwned(stockings, Prefs.getunlockAllStockings());
		showOwned(tools, Prefs.getunlockAllTools());
	}

	/**
	 * Only ever sets the owned frame. A row that is not owned keeps its current tile, which starts
	 * as tile 0.
	 */
	private static void showOwned(AnimatedSprite row, boolean owned) {
		if (owned) {
			row.setCurrentTileIndex(2);
		}
	}

	/**
	 * Gives each image its own atlas sized width x height, which must fit the image. The image
	 * sits at 0,0, the atlas is queued for upload and recorded in myTextures for
	 * isAllTexuresLoaded.
	 */
	public TextureRegion get_Sprite_region(int width, int height, String name) {
		final BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				cxt.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		myTextures.add(bgTex);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,
				cxt.getAssets(), name, 0, 0);
	}

	/**
	 * Works like get_Sprite_region but splits the image into col columns and row rows. The item
	 * rows use 1 x 3, so a 944-high image gives tiles about 314 high; the dialog buttons use 2 x
	 * 1.
	 */
	public TiledTextureRegion get_animatedSprite_region(int width, int height,
			String name, int col, int row) {
		final BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				cxt.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		myTextures.add(bgTex);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				bgTex, cxt.getAssets(), name, 0, 0, col, row);
	}

	@Override
	public void onAttached() {
		super.onAttached();
	}

	/**
	 * Returns true only when every atlas reports isLoadedToHardware and myTextureCount equals the
	 * list size. The count starts from zero on each call, and an empty list returns true.
	 */
	public boolean isAllTexuresLoaded() {
		myTextureCount = 0;
		for (int i = 0; i < myTextures.size(); i++) {
			// load() only queues an atlas, and the upload happens on a later render frame, so
			// callers have to poll until this returns true.
			if (!myTextures.get(i).isLoadedToHardware()) {
				myTextureCount = 0;
				return false;
			} else {
				myTextureCount++;
			}
		}
		if (myTextureCount == myTextures.size()) {
			return true;
		} else {
			return false;
		}
	}

	Sprite tooth;
	private Font mFont;
	private BitmapTextureAtlas fontTexture;
	Entity toothEntity;

	/**
	 * Matches obj against each row field. A coin row is bought only if the balance covers the
	 * price and the item is not owned yet: the frame switches to owned, the flag is saved, the
	 * price goes to Prefs.setCoins as a negative amount, and the label shows the new balance.
	 */
	private void UnlockItem(AnimatedSprite obj) {
		Log.d("PosY", MovingLayer.getY() + " do not call unlocking "
				+ DontCallUnlocking);
		// A purchase happens only while DontCallUnlocking is true. That flag starts true, is set
		// again by each UP and is cleared by any drag of more than 20 units, so scrolling the list
		// never buys an item.
		if (DontCallUnlocking) {
			if (Settings.SoundsEnable) {
				ClickSound.play();
			}

			// UnlockAll is paid for through the activity's purchase helper with request code 10001
			// instead of coins, and the result goes to cxt.mPurchaseFinishedListener.
			if (obj == UnlockAll) {
				// The flag is set before launching, so further taps start no second flow while it
				// stays set.
				if (!cxt.doNotLaunchAsyncTask)
				{
				cxt.doNotLaunchAsyncTask = true;
				cxt.mHelper.launchPurchaseFlow(cxt, "dentist_dressup_offer1",
						10001,
						cxt.mPurchaseFinishedListener, "");
				}
			} else if (obj.equals(beard)) {

				// Example: with 700 coins, an unowned beard costs 500 and leaves 200, while with
				// 400 coins the toast appears. If the item is owned, a balance of 500 or more does
				// nothing and a lower balance still shows the toast.
				if (Prefs.getCoins() >= 500 && !Prefs.getunlockAllBeard()) {
					beard.setCurrentTileIndex(2);
					Prefs.setunlockAllBeard();
					Prefs.setCoins(-500);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 500) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			} else if (obj.equals(eyes)) {
				Log.i("Dev", "Eyes");
				if (Prefs.getCoins() >= 600 && !Prefs.getunlockAllEyes()) {
					eyes.setCurrentTileIndex(2);
					Prefs.setunlockAllEyes();
					Prefs.setCoins(-600);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 600) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			} else if (obj.equals(files)) {

				// Prices by row: 300 for files, 400 for stockings, 500 for beard and hairs, 600
				// for eyes, glasses, lips, masks, shoes and skin tones, 800 for pants, shirts and
				// tools, and 1000 for gowns.
				if (Prefs.getCoins() >= 300 && !Prefs.getunlockAllFiles()) {
					files.setCurrentTileIndex(2);
					Prefs.setunlockAllFiles();
					Prefs.setCoins(-300);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 300) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			} else if (obj.equals(glasses)) {

				if (Prefs.getCoins() >= 600 && !Prefs.getunlockAllGlasses()) {
					glasses.setCurrentTileIndex(2);
					Prefs.setunlockAllGlasses();
					Prefs.setCoins(-600);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 600) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			} else if (obj.equals(gowns)) {

				if (Prefs.getCoins() >= 1000 && !Prefs.getunlockAllGowns()) {
					gowns.setCurrentTileIndex(2);
					Prefs.setunlockAllGowns();
					Prefs.setCoins(-1000);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 1000) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			} else if (obj.equals(hairs)) {

				if (Prefs.getCoins() >= 500 && !Prefs.getunlockAllHairs()) {
					hairs.setCurrentTileIndex(2);
					Prefs.setunlockAllHairs();
					Prefs.setCoins(-500);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 500) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			} else if (obj.equals(lips)) {

				if (Prefs.getCoins() >= 600 && !Prefs.getunlockAllLips()) {
					lips.setCurrentTileIndex(2);
					Prefs.setunlockAllLips();
					Prefs.setCoins(-600);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 600) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			} else if (obj.equals(masks)) {

				if (Prefs.getCoins() >= 600 && !Prefs.getunlockAllMasks()) {
					masks.setCurrentTileIndex(2);
					Prefs.setunlockAllMasks();
					Prefs.setCoins(-600);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 600) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			} else if (obj.equals(pants)) {

				if (Prefs.getCoins() >= 800 && !Prefs.getunlockAllPants()) {
					pants.setCurrentTileIndex(2);
					Prefs.setunlockAllPants();
					Prefs.setCoins(-800);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 800) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			} else if (obj.equals(shirts)) {

				if (Prefs.getCoins() >= 800 && !Prefs.getunlockAllShirts()) {
					shirts.setCurrentTileIndex(2);
					Prefs.setunlockAllShirts();
					Prefs.setCoins(-800);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 800) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			} else if (obj.equals(shoes)) {

				if (Prefs.getCoins() >= 600 && !Prefs.getunlockAllShoes()) {
					shoes.setCurrentTileIndex(2);
					Prefs.setunlockAllShoes();
					Prefs.setCoins(-600);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 600) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			} else if (obj.equals(skintones)) {

				if (Prefs.getCoins() >= 600 && !Prefs.getunlockAllSkinTones()) {
					skintones.setCurrentTileIndex(2);
					Prefs.setunlockAllSkinTones();
					Prefs.setCoins(-600);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 600) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			} else if (obj.equals(stockings)) {

				if (Prefs.getCoins() >= 400
						&& !Prefs.getunlockAllStockings()) {
					stockings.setCurrentTileIndex(2);
					Prefs.setunlockAllStockings();
					Prefs.setCoins(-400);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 400) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			} else if (obj.equals(tools)) {

				if (Prefs.getCoins() >= 800 && !Prefs.getunlockAllTools()) {
					tools.setCurrentTileIndex(2);
					Prefs.setunlockAllTools();
					Prefs.setCoins(-800);
					coinsText.setText("" + Prefs.getCoins());
				} else if (Prefs.getCoins() < 800) {
					cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
				}
			}
		}

	}

	/**
	 * Refreshes the balance label from Prefs. The OK button calls it after granting the rating
	 * reward.
	 */
	public void UpdateCandyText() {
		coinsText.setText("" + Prefs.getCoins());
	}

	/**
	 * Builds the rating dialog without attaching it. It must run before showRating, which attaches
	 * and registers these sprites, and each call adds new atlases to myTextures.
	 */
	public void initDialogs() {
		this.RateDialog = new Sprite(getX(60), getY(210), get_Sprite_region(445, 447, "store/main/dialogs/rate.png"), mVertexBufferObjectManager);
		RateDialog.setSize(getX(445), getY(447));
		this.NotNowButton = new Sprite(getX(300), getY(570), get_animatedSprite_region(228, 116, "store/main/dialogs/notnow.png", 2, 1),
				mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable)
						ClickSound.play();
					// The button grows to 1.2 while pressed and goes back to 1.0 on release.
					setScale(1.2f);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Closing puts back the saved touch areas, so the store rows and GetMore
					// respond again, then removes the overlay and both buttons. No reward is given
					// and the rating flag stays unset, so showRating can show the dialog again.
					setScale(1.0f);
					bgGray.detachChildren();
					bgGray.detachSelf();
					StoreScene.this.setTouchAreas(tempTouchList);
					unregisterTouchArea(NotNowButton);
					unregisterTouchArea(OkButton);
					NotNowButton.detachSelf();
					OkButton.detachSelf();
					NotNowButton.detachSelf();
				}

				return true;
			}
		};
		this.NotNowButton.setSize(getX(110), getY(80));
		this.OkButton = new Sprite(getX(200), getY(570), get_animatedSprite_region(228, 116, "store/main/dialogs/ok.png", 2, 1),
				mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable)
						ClickSound.play();
					setScale(1.2f);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// The dialog closes in every case. The reward needs both that the offer was
					// not taken before and that cxt.isInternetOn() reports a connection.
					setScale(1.0f);
					this.detachSelf();
					bgGray.detachSelf();
					bgGray.detachChildren();
					StoreScene.this.setTouchAreas(tempTouchList);
					NotNowButton.detachSelf();
					if (!Prefs.getRating()) {
						if (cxt.isInternetOn()) {
							// Coins and the rated flag are saved before the store page opens, so
							// the reward is kept even when no app can handle the link.
							Prefs.setCoins(500);
							Prefs.setRating();
							Intent i = new Intent(Intent.ACTION_VIEW);
							String url = "market://details?id=" + cxt.getPackageName();
							i.setData(Uri.parse(url));
							try {
								cxt.startActivity(i);
							} catch (ActivityNotFoundException e) {
								// No app store on this device.
								e.printStackTrace();
							}

							UpdateCandyText();
						} else {
							cxt.makeToast("No Internet Connection Available.");
						}
					} else {
						cxt.makeToast("Offer already availed.");
					}
				}

				return true;
			}
		};
		this.OkButton.setSize(getX(110), getY(80));

	}
	
	/**
	 * Runs only when the overlay is not already attached and the offer has not been taken, so
	 * repeated calls do not stack dialogs. Every touch area is copied to tempTouchList and then
	 * cleared, so only the two dialog buttons respond until one of them puts the copy back.
	 */
	public void showRating() {
		if(!this.bgGray.hasParent() && !Prefs.getRating())	{
			tempTouchList = new SmartList<ITouchArea>();
			for (int i = 0; i < this.getTouchAreas().size(); i++) {
				tempTouchList.add(this.getTouchAreas().get(i));
			}
			this.clearTouchAreas();
			attachChild(bgGray);
			// RateDialog is a child of bgGray, so detaching bgGray takes the dialog with it. The
			// buttons are attached to the scene directly and have to be detached separately.
			bgGray.attachChild(RateDialog);
			this.registerTouchArea(OkButton);
			this.registerTouchArea(NotNowButton);
			attachChild(OkButton);
			attachChild(NotNowButton);
		}
	}

	/**
	 * Returns its argument unchanged, and getY does the same, so every layout number in this class
	 * is used exactly as written.
	 */
	public float getX(float value) {
		return value;
	}
	
	public float getY(float value) {
		return value;
	}
}
