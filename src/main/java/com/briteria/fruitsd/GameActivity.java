/*
 * Hosts a touch-driven 3D game on an OpenGL surface and routes each frame, touch and key press to
 * whichever IGameAdapter is current. Adapters are identified by numeric ids: 79, 81, 82 and 83 are
 * playing modes, 80, 84 and 85 are menus, and 77 and 78 are the pause and loading wrappers that
 * hold the view to return to. changeAdapter swaps adapters under menuLock with the matching
 * lifecycle calls, then menuChanged posts a view-state message that handleMessage uses to toggle
 * the option buttons, pause overlay and banner. Each time the GL surface is created, the current
 * view is wrapped in the loading adapter, and finishLoading later restores it or falls back to the
 * cover menu. Swipe moves become touch points on the game context, plus a slash sound chosen from
 * speed and turning.
 */
package com.briteria.fruitsd;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.briteria.fruitsd.adapter.AdapterWrapper;
import com.briteria.fruitsd.adapter.LoadingAdapter;
import com.briteria.fruitsd.adapter.PauseAdapter;
import com.briteria.fruitsd.menu.CoverMenu;
import com.briteria.fruitsd.menu.GameoverMenu;
import com.briteria.fruitsd.menu.StartMenu;
import com.briteria.fruitsd.model3d.GLModels;
import com.briteria.fruitsd.replay.GameReplay;
import com.briteria.game.AbstractGameActivity;
import com.briteria.game.ErrorHandler;
import com.briteria.game.GameSettings;
import com.briteria.game.IGameAdapter;
import com.briteria.game.PrefferHelper;
import com.briteria.game.SoundManager;
import com.briteria.game.StatusButton;
import com.briteria.game.geometry3d.Cache3d;
import com.briteria.game.utils.MathUtil;
import com.briteria.game.view.GLPerspective;
import com.chartboost.sdk.Chartboost;
import com.hillside_media.revmodule.AdView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.dyn4j.game2d.geometry.Vector2Pool;

public class GameActivity extends AbstractGameActivity implements GLSurfaceView.Renderer, View.OnClickListener,
		View.OnTouchListener, AdapterWrapper.AdapterCallBack,StatusButton.StatusButtonListener {

	public static final String SHARE_PICTURE = "share.jpg";
	/**
	 * Static, so it outlives one activity instance; refreshSound replaces it and stops the
	 * previous manager.
	 */
	private static SoundManager soundAdapter = null;
	protected GameContext gamecontext = null;
	protected GLSurfaceView _glSurfaceView = null;
	public GLPerspective perspective = null;

	/**
	 * Written under menuLock but read without it by onDrawFrame, onTouch and onKeyDown, so
	 * volatile makes each read see the latest adapter.
	 */
	protected volatile IGameAdapter currentAdapter = null;
	/**
	 * Guards each swap of currentAdapter together with the lifecycle calls made around it.
	 */
	private Object menuLock = new Object();

	protected ClassicGameAdapter gameAdapter;
	private ZenGameAdapter zengameAdapter;
	private TaskGameAdapter taskAdapter;
	private PipelineGameAdapter pipelineAdapter;
	protected CoverMenu coverMenu;
	protected GameoverMenu gameoverMenu;
	private StartMenu startMenu;

	private LoadingAdapter _loadingAdapter;
	private PauseAdapter _pauseAdapter;
	private LinearLayout adViewRoot;
	private View optionView;
	private View pauseView;
	private View nameView;
	private AdView _adView;
	private View adArea = null;

	// view states, also used as the message codes sent by menuChanged
	private static final int IN_COVER_VIEW = 0;
	private static final int IN_GAMEOVER_VIEW = 1;
	private static final int IN_MODESELECT_VIEW = 2;
	private static final int IN_GAMING_VIEW = 3;
	private static final int IN_PAUSE_VIEW = 4;
	private static final int IN_LOADING_VIEW = 5;
	/**
	 * Public codes that other classes can post; handleMessage handles GAMING_PAUSE and
	 * PAUSEVIEW_FIRSTRENDER.
	 */
	public static final int GAMING_PAUSE = 8;
	public static final int GAMING_SAVEUSER = 10;
	public static final int PAUSEVIEW_FIRSTRENDER = 11;


	private View buttonSound;
	private View buttonShake;

	private View buttonShare;

	/**
	 * Last touch in game coordinates, with the origin at the screen center and y pointing up;
	 * addTouchPoint measures each move from here.
	 */
	float lastX = 0;
	float lastY = 0;
	long lastadd = 0;

	private AdView genAdView(View root) {
		return new AdView(root, "YOUR_AD_APP_ID", "00000000", "000000");
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		ErrorHandler.register(this, "Fruit Slice Bug Report");
		setContentView(R.layout.game);
		optionView = findViewById(R.id.option_view);
		buttonSound = optionView.findViewById(R.id.music_bt);
		StatusButton soundStatus = new StatusButton(buttonSound, R.drawable.music_open, R.drawable.music_close, this);
		soundStatus.setStatus(PrefferHelper.getPreffer(this, "sound", true));
		buttonShake = optionView.findViewById(R.id.shake_bt);
		StatusButton shakeStatus = new StatusButton(buttonShake, R.drawable.shake_open, R.drawable.shake_close, this);
		shakeStatus.setStatus(PrefferHelper.getPreffer(this, "Shake", true));

		pauseView = findViewById(R.id.pauseview);
		pauseView.findViewById(R.id.pauseview_menu).setOnClickListener(this);
		pauseView.findViewById(R.id.pauseview_resume).setOnClickListener(this);
		pauseView.findViewById(R.id.pauseview_retry).setOnClickListener(this);

		// The scale set here is provisional; onSurfaceChanged recomputes it from the real surface
		// size.
		initScreenLandscape();
		scalex = GameSettings.scale;
		scaley = GameSettings.scale;
		// Half sizes move the touch origin from the top-left corner to the screen center.
		halfScreenH = GameConstant.screenHeight / 2;
		halfScreenW = GameConstant.screenWidth / 2;

		Vector2Pool.initialize(40, false);
		Cache3d.init();
		GLTextures textures = createTextures();
		GLModels models = new GLModels();
		models.loadModels(this.getResources());
		// The game context must exist before refreshSound and setupGame, which both use it.
		this.gamecontext = new GameContext(this, this.handler, models, textures);
		perspective = new GLPerspective(textures);

		// Sound is set up before setupGame, so the cover menu started at the end of setupGame
		// already has a sound manager on the context.
		refreshSound();
		setupGame();

		// The activity is its own renderer, so onSurfaceCreated, onSurfaceChanged and onDrawFrame
		// run on the GL thread, not the UI thread.
		_glSurfaceView = new GLSurfaceView(this);
		_glSurfaceView.setRenderer(this);
		_glSurfaceView.setOnTouchListener(this);
		_glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		LinearLayout glViewWrap = findViewById(R.id.glview_wrap);
		glViewWrap.addView(_glSurfaceView);

		// The low-profile flag exists only from API 14 on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			_glSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
		adViewRoot = findViewById(R.id.banner);
		_adView = genAdView(adViewRoot);
		adViewRoot.addView(_adView);
		
		Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.onCreate(this);

		Log.d("DEBUG-test", "onCreate");
	}

	/**
	 * Screens with a real height of at least 480 get GLTextures800 and the large image folder. For
	 * example, a real height of 480 takes the large set and 320 takes the small one.
	 */
	private GLTextures createTextures() {
		GLTextures textures;
		if (GameConstant.screenRealHeight >= 480) {
			textures = new GLTextures800(getResources(), "imgs_800_480/", 167);
		} else {
			textures = new GLTextures(getResources(), "imgs_480_320/", 167);
		}
		textures.prepareLoading();
		return textures;
	}

	@Override
	protected void onDestroy() {
		// The banner is stopped before super.onDestroy; the game context and the shared sound
		// instance are released afterwards.
		_adView.stop();
		super.onDestroy();
		if (gamecontext != null) {
			gamecontext.release();
		}

		SoundAdapter.releaseInstance();
	}

	/**
	 * The new manager is stored on the game context so game code plays through it. The old one is
	 * stopped only when the instance actually changed, so toggling back to the same instance
	 * doesn't stop it.
	 */
	private void refreshSound() {
		SoundManager oldadapter = soundAdapter;
		boolean prepareSound = PrefferHelper.getPreffer(this, "sound", true);
		soundAdapter = SoundAdapter.getInstance(this, prepareSound);
		gamecontext.sound = soundAdapter;
		if (oldadapter != null && oldadapter != soundAdapter) {
			oldadapter.stop();
		}
		if (soundAdapter != null) {
			soundAdapter.start();
		}
	}

	/**
	 * Vibrates for 580 ms, and only when the Shake setting is on (on by default).
	 */
	public void startVibrate() {
		boolean shake = PrefferHelper.getPreffer(this, "Shake", true);
		if (shake) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(580);
		}
	}

	/**
	 * Task and pipeline modes start as helper adapters until a stored threshold is met:
	 * task_maxstage of at least 10, or pipeline_highscore of at least 100. A stored stage of 9
	 * therefore still gives a TaskHelperAdapter. The menu ids 80, 85 and 84 passed here are the
	 * ones menuChanged maps.
	 */
	private void setupGame() {
		gameAdapter = new ClassicGameAdapter(gamecontext);
		zengameAdapter = new ZenGameAdapter(gamecontext);
		int stages = PrefferHelper.getPreffer(this, "task_maxstage", 0);
		if (stages >= 10) {
			taskAdapter = new TaskGameAdapter(gamecontext);
		} else {
			taskAdapter = new TaskHelperAdapter(gamecontext);
		}
		int highScore = PrefferHelper.getPreffer(this, "pipeline_highscore", 0);
		if (highScore >= 100) {
			pipelineAdapter = new PipelineGameAdapter(gamecontext);
		} else {
			pipelineAdapter = new PipelineHelperAdapter(gamecontext);
		}
		coverMenu = new CoverMenu(gamecontext,this, 80);
		startMenu = new StartMenu(gamecontext, 85);
		gameoverMenu = new GameoverMenu(gamecontext, 84);
		_loadingAdapter = new LoadingAdapter(this);
		_pauseAdapter = new PauseAdapter(this);

		// currentAdapter is still null here, so changeAdapter starts and resumes the cover menu.
		changeAdapter(coverMenu);
	}

	@Override
	public void changeAdapter(IGameAdapter content) {
		// A null request falls back to the cover menu.
		if (content == null) {
			content = coverMenu;
		}
		synchronized (menuLock) {
			// The first adapter has nothing to pause, so it is only started and resumed.
			if (currentAdapter == null) {
				content.onStart();
				content.onResume();
				currentAdapter = content;
				menuChanged(currentAdapter.id);
			} else {// 同id进行切换的时候不处理复杂的转换
					if (currentAdapter.id == content.id) {// 同向转换
					currentAdapter = content;
						menuChanged(currentAdapter.id);

					} else {
						// 所有切换是原界面暂停，新界面创建，恢复
						currentAdapter.onPause();
						currentAdapter.onStop();
						content.onStart();
						content.onResume();
						currentAdapter = content;
						menuChanged(currentAdapter.id);
					}
			}
		}
	}

	/**
	 * Maps an adapter id to a view-state message. For example, 82 posts IN_GAMING_VIEW (3); ids
	 * with no case post nothing.
	 */
	private void menuChanged(int menuid) {
		switch (menuid) {
		case 77:
			sendMessage(IN_PAUSE_VIEW);
			break;
		case 78:
			sendMessage(IN_LOADING_VIEW);
			break;
		case 79:
		case 81:
		case 82:
		case 83:
			sendMessage(IN_GAMING_VIEW);
			break;
		case 80:
			sendMessage(IN_COVER_VIEW);
			break;
		case 84:
			sendMessage(IN_GAMEOVER_VIEW);
			break;
		case 85:
			sendMessage(IN_MODESELECT_VIEW);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Rendering only when dirty stops frames while the activity is hidden. preparePause wraps
		// a playing mode in the pause adapter without posting a message; onResume posts 77 later,
		// which shows the overlay.
		_glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		preparePause();
		saveGame();
		soundAdapter.stop();
	}

	/**
	 * Runs only for playing modes; menus stay current as they are.
	 */
	private synchronized void preparePause() {
		IGameAdapter nextAdapter = getMainView(currentAdapter);
		if (isGamingView(nextAdapter.id)) {
			nextAdapter.onPause();
			_pauseAdapter.setNext(nextAdapter);
			_pauseAdapter.init();
			synchronized (menuLock) {
				currentAdapter = _pauseAdapter;
			}
		}
	}

	/**
	 * Same wrapping as preparePause, but it posts the pause view at once. The back key and the
	 * GAMING_PAUSE message use it.
	 */
	private synchronized void prepareGamingPause() {
		IGameAdapter nextAdapter = getMainView(currentAdapter);
		if (isGamingView(nextAdapter.id)) {
			nextAdapter.onPause();
			_pauseAdapter.setNext(nextAdapter);
			_pauseAdapter.init();
			synchronized (menuLock) {
				currentAdapter = _pauseAdapter;
			}
			menuChanged(_pauseAdapter.id);
		}
	}

	/**
	 * Runs on the GL thread after every surface creation. The loading adapter receives the view to
	 * return to and loads its GL resources before it becomes current.
	 */
	private synchronized void prepareLoading(GL10 gl) {
		synchronized (menuLock) {
			IGameAdapter nextAdapter = getViewForLoading(currentAdapter);
			if (nextAdapter == null) {
				nextAdapter = coverMenu;
			}
			_loadingAdapter.setNext(nextAdapter);
			_loadingAdapter.onGLCreate(gl, this.getResources());
			currentAdapter = _loadingAdapter;
		}
	}

	/**
	 * Keeps a main view or the pause wrapper and unwraps anything else. For example, a loading
	 * wrapper around a pause wrapper around mode 81 resolves to the 81 adapter through
	 * getMainView.
	 */
	private IGameAdapter getViewForLoading(IGameAdapter adapter) {
		IGameAdapter nextAdapter = adapter;
		if (nextAdapter == null) {
			nextAdapter = coverMenu;
		} else if (!isMainView(nextAdapter.id) && nextAdapter.id != 77) {
			nextAdapter = getMainView(adapter);
		}
		return nextAdapter;
	}

	/**
	 * Any adapter whose id isn't a main view is cast to AdapterWrapper, so non-main ids must
	 * belong to wrappers. Pause (77) returns its wrapped main view; loading (78) also unwraps a
	 * nested pause. Every other case ends at the cover menu.
	 */
	private IGameAdapter getMainView(IGameAdapter adapter) {
		IGameAdapter mainView = coverMenu;
		if (adapter == null) {
			mainView = coverMenu;
		} else if (isMainView(adapter.id)) {
			mainView = adapter;
		} else {
			mainView = ((AdapterWrapper) adapter).getNext();
			switch (adapter.id) {
			case 77:
				if (mainView != null && isMainView(mainView.id)) {
					// keep the wrapped view
				} else {
					mainView = coverMenu;
				}
				break;

			case 78:
				if (mainView == null) {
					mainView = coverMenu;
				} else if (isMainView(mainView.id)) {
					// keep the wrapped view
				} else if (mainView.id == 77) {
					mainView = getMainView(mainView);
				} else {
					mainView = coverMenu;
				}
				break;

			default:
				mainView = coverMenu;
				break;
			}
		}
		return mainView;
	}

	/**
	 * Main views are the ids 79 through 85: playing modes and menus, but not the wrappers.
	 */
	private boolean isMainView(int adapterId) {
		boolean isMainView = true;
		switch (adapterId) {
		case 79:
		case 80:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
			isMainView = true;
			break;
		default:
			isMainView = false;
			break;
		}
		return isMainView;
	}

	/**
	 * Only the playing modes count here; the menus 80, 84 and 85 don't.
	 */
	private boolean isGamingView(int adapterId) {
		boolean isGamingView = false;
		switch (adapterId) {
		case 79:
		case 81:
		case 82:
		case 83:
			isGamingView = true;
			break;
		default:
			isGamingView = false;
			break;
		}
		return isGamingView;
	}

	/**
	 * Menus are restarted by assureMenuStart, while a game stays wrapped in the pause adapter. The
	 * re-posted view message brings the buttons, overlay and banner in line with the current
	 * adapter.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (currentAdapter != null) {
			assureMenuStart(currentAdapter);
			menuChanged(currentAdapter.id);
		}
		soundAdapter.start();
		_glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

	private void showPause() {
		pauseView.setVisibility(View.VISIBLE);
	}

	private void hidePause() {
		pauseView.setVisibility(View.GONE);
	}

	private void saveGame() {

	}

	/**
	 * Task mode is upgraded to the full adapter once getStage()+1 reaches 10; for example, stage 9
	 * gives 10 and upgrades. Pipeline mode is upgraded once its high score reaches 100, and the
	 * score is carried over to the new adapter. Unknown modes are ignored.
	 */
	public void startGameAdapter(int gamemode) {
		switch (gamemode) {
		case 79:
			int maxStage = taskAdapter.getStage() + 1;
			if (maxStage >= 10 && taskAdapter instanceof TaskHelperAdapter) {
				taskAdapter = new TaskGameAdapter(gamecontext);
			}
			changeAdapter(taskAdapter);
			break;
		case 81:
			setHighScore(gameAdapter, "class_highscore");
			changeAdapter(gameAdapter);
			break;
		case 83:
			setHighScore(pipelineAdapter, "pipeline_highscore");
			int score = pipelineAdapter.getHighScore();
			if (score >= 100 && pipelineAdapter instanceof PipelineHelperAdapter) {
				pipelineAdapter = new PipelineGameAdapter(gamecontext);
				pipelineAdapter.setHighScore(score);
			}
			changeAdapter(pipelineAdapter);
			break;
		case 82:
			setHighScore(zengameAdapter, "zen_highscore");
			changeAdapter(zengameAdapter);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the larger of the current score and the stored value; for example, a score of 120
	 * against a stored 90 gives 120.
	 */
	private void setHighScore(AbstractGameAdapter game, String key) {
		int storedHigh = PrefferHelper.getPreffer(this, key, 0);
		if (game.getScore() > storedHigh) {
			game.setHighScore(game.getScore());
		} else {
			game.setHighScore(storedHigh);
		}
	}

	/**
	 * For task mode the stored value is stage+1 rather than a score. A new record is written
	 * before the menu is shown, and the best score passed on is the old stored value. For example,
	 * a score of 150 against a stored 120 sets the record flag, stores 150 and shows 120 as best.
	 */
	public void startGameoverAdapter(int adapterId) {
		gameoverMenu.setNewRecord(false);
		 String highScoreKey = "class_highscore";
		 int score = gameAdapter.getScore();
		switch (adapterId) {
		case 79:
			highScoreKey = "task_maxstage";
			score = taskAdapter.getStage() + 1;
			break;
		case 81:
			highScoreKey = "class_highscore";
			score = gameAdapter.getScore();
			break;
		case 83:
			highScoreKey = "pipeline_highscore";
			score = pipelineAdapter.getScore();
			break;
		case 82:
			highScoreKey = "zen_highscore";
			score = zengameAdapter.getScore();
			break;
		default:
			break;
		}
		int highscore = PrefferHelper.getPreffer(this, highScoreKey, 0);
		if (score > highscore) {
			gameoverMenu.setNewRecord(true);
			PrefferHelper.putPreffer(this, highScoreKey, score);
		}
		gameoverMenu.setScore(score);
		gameoverMenu.setBestScore(highscore);
		gameoverMenu.setPreviousMenu(adapterId);
		// The current time serves as a fresh key, so saveNewScore can tell a new result from one
		// it has already handled.
		gameoverMenu.setRecordKey(System.currentTimeMillis());
		gameoverMenu.showSubmit();
		saveNewScore();
		changeAdapter(gameoverMenu);
		Chartboost.showInterstitial("Default");
		Log.d("DEBUG-test", "startGameoverAdapter");
	}



	/**
	 * Codes 0 to 5 toggle views; the rest are game events. Codes 35, 131, 140 and 153 end the
	 * background music and open the game-over menu for modes 81, 82, 79 and 83. Code 66 restarts
	 * the mode recorded as the menu's previous one. Every message returns false.
	 */
	@Override
	protected boolean handleMessage(Message msg) {
		switch (msg.what) {
		case IN_COVER_VIEW:
			optionView.setVisibility(View.VISIBLE);
			buttonShake.setVisibility(View.VISIBLE);
			buttonSound.setVisibility(View.VISIBLE);
			showAds();
			break;
		case IN_GAMEOVER_VIEW:
			optionView.setVisibility(View.VISIBLE);
			buttonShake.setVisibility(View.INVISIBLE);
			buttonSound.setVisibility(View.INVISIBLE);
			showAds();
			break;
		case IN_MODESELECT_VIEW:
			optionView.setVisibility(View.GONE);
			showAds();
			break;
		case IN_GAMING_VIEW:
			optionView.setVisibility(View.GONE);
			hideAds();
			break;
		case IN_PAUSE_VIEW:
			optionView.setVisibility(View.GONE);
			// Sound stops while the overlay shows; every pause button in onClick restarts it.
			soundAdapter.stop();
			showPause();
			showAds();
			break;
		case IN_LOADING_VIEW:
			optionView.setVisibility(View.GONE);
			hidePause();
			showAds();
			break;
		case GAMING_PAUSE:
			 prepareGamingPause();
			break;
		case PAUSEVIEW_FIRSTRENDER:
			// After the overlay's first frame, rendering switches to render-when-dirty so the
			// paused scene isn't redrawn continuously.
			_glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			break;
		case 17:
			showHighScore();
			break;
		case 18:
			changeAdapter(startMenu);
			break;
		case 35:
			soundAdapter.endBackground();
			startGameoverAdapter(81);
			break;
		case 40:
			// Code 40 resets the shake and plays effect 16; code 42 shakes by 60 and vibrates.
			perspective.shake(0);
			soundAdapter.playEffect(16);
			break;
		case 42:
			perspective.shake(60);
			startVibrate();
			break;
		case 65:
			gameoverHighScore();
			break;
		case 66:
			startGameAdapter(gameoverMenu.getPreviousMenu());
			break;
		case 68:
			submitScore();
			break;
		case 79:
			startGameAdapter(79);
			break;
		case 81:
			startGameAdapter(81);
			break;
		case 82:
			startGameAdapter(82);
			break;
		case 83:
			startGameAdapter(83);
			break;
		case 131:
			soundAdapter.endBackground();
			startGameoverAdapter(82);
			break;
		case 140:
			soundAdapter.endBackground();
			startGameoverAdapter(79);
			break;
		case 153:
			soundAdapter.endBackground();
			startGameoverAdapter(83);
			break;
		default:
			break;
		}
		return false;
	}

	private void submitScore() {
		
	}

	private void showHighScore() {
		
	}

	private void gameoverHighScore() {
		
	}

	/**
	 * A record key equal to lastRecord means this game-over result was already handled, so it is
	 * skipped.
	 */
	private void saveNewScore() {
		long recordkey = gameoverMenu.getRecordKey();
		if (recordkey != lastRecord) {
			lastRecord = recordkey;
			int clientGameMode = getClientGameMode(gameoverMenu.getPreviousMenu());
			int score = gameoverMenu.getScore();
			
		}
	}

	/**
	 * Record key of the last game-over result that saveNewScore handled.
	 */
	private volatile long lastRecord = 0;

	public static int playBurning() {
		return 0;
	}
	
	public static void stopBurning(int playid) {
	}

	private void hideAds() {
		adViewRoot.setVisibility(View.GONE);
	}
	private void showAds() {
		adViewRoot.setVisibility(View.VISIBLE);
	}

	public synchronized void startFromReplay() {
		if (!gameReplay.available) {
			changeAdapter(coverMenu);
			return;
		}
		
	}

	public void translate(GameReplay replay) {
		
	}

	private GameReplay gameReplay;

	/**
	 * Each pause button resolves the game under the pause wrapper. Menu stops it and starts the
	 * cover; resume only resumes it; retry stops it and starts it again. All of these then hide
	 * the overlay, restart sound and render continuously. Share returns early and skips those
	 * steps.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_bt:
			showShare();
			return;
		case R.id.pauseview_menu:
			IGameAdapter nextAdapter = getMainView(_pauseAdapter);
			nextAdapter.onStop();
			coverMenu.onStart();
			coverMenu.onResume();
			// The game was paused with the overlay and is stopped above, so the cover is made current
			// first and changeAdapter only sends its view message.
			synchronized (menuLock) {
				currentAdapter = coverMenu;
			}
			changeAdapter(coverMenu);
			break;
		case R.id.pauseview_resume:
			// currentAdapter is set to the game first, so changeAdapter sees the same id and only
			// posts IN_GAMING_VIEW, with no second lifecycle call.
			IGameAdapter nextAdapter2 = getMainView(_pauseAdapter);
			nextAdapter2.onResume();
			synchronized (menuLock) {
				currentAdapter = nextAdapter2;
			}
			changeAdapter(nextAdapter2);
			break;
		case R.id.pauseview_retry:
			IGameAdapter nextAdapter3 = getMainView(_pauseAdapter);
			nextAdapter3.onStop();
			nextAdapter3.onStart();
			nextAdapter3.onResume();
			synchronized (menuLock) {
				currentAdapter = nextAdapter3;
			}
			changeAdapter(nextAdapter3);
			break;
		default:
			break;
		}
		hidePause();
		soundAdapter.start();
		_glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

	private void showShare() {
		
	}

	/**
	 * Swipe state: wieldHighSpeed stays true after a segment of 20 units or more, and reverseAngle
	 * is 60 degrees in radians.
	 */
	protected boolean wieldHighSpeed = false;
	protected double lastAngle = 0;
	protected double reverseAngle = Math.PI * 60 / 180;
	public boolean burnPlaying = false;
	public boolean timeupPlaying = false;
	/**
	 * Screen pixels per game unit; touch coordinates are divided by these.
	 */
	private float scalex = 1;
	private float scaley = 1;

	/**
	 * Squared length of the vector (x1, y1), which avoids a square root for the jitter check.
	 */
	public double getDistanceSquare(float x1, float y1) {
		return Math.pow(x1, 2) + Math.pow(y1, 2);
	}

	/**
	 * Back on a playing mode opens the pause overlay; on game-over or mode select it returns to
	 * the cover. On the cover or pause views it is consumed and does nothing. Menu and search keys
	 * are always swallowed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle=true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (currentAdapter != null) {
				switch (currentAdapter.id) {
				case 77:
				case 80:
					break;
				case 79:
				case 81:
				case 82:
				case 83:
					 prepareGamingPause();
					break;
				case 84:
					changeAdapter(coverMenu);
					break;
				case 85:
					changeAdapter(coverMenu);
					break;
				default:
					handle=super.onKeyDown(keyCode, event);
					break;
				}
			} else {
				handle=super.onKeyDown(keyCode, event);
			}
			break;
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SEARCH:
			handle=true;
			break;
		default:
			handle=super.onKeyDown(keyCode, event);
			break;
		}
		return handle;
	}

	private float halfScreenH = 0;
	private float halfScreenW = 0;

	/**
	 * Converts pixels to centered game coordinates with y flipped. For example, at scale 1 on an
	 * 800x480 screen, pixel (500, 100) becomes (100, 140). While a wrapper such as pause or
	 * loading is current, only the position is tracked and nothing is forwarded.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(currentAdapter!=null&&!isMainView(currentAdapter.id)){
			 lastX = event.getX()/scalex - halfScreenW;
			 lastY = -event.getY()/scaley + halfScreenH;
		}else{
		IGameAdapter adapterNow = currentAdapter;
		// touch phases passed to adapters: 0 = start, 1 = end, 2 = moving
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX()/scalex - halfScreenW;
			lastY = -event.getY()/scaley + halfScreenH;
			if(adapterNow!=null){
				adapterNow.touched(lastX, lastY, 0);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// addTouchPoint runs before touched, so the adapter gets the point just accepted. A
			// move under 8 units leaves lastX and lastY at the previous point.
			float x = event.getX()/scalex - halfScreenW;
			float y = -event.getY()/scaley + halfScreenH;
			addTouchPoint(x, y);
			if (adapterNow != null) {
				adapterNow.touched(lastX, lastY, 2);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			lastX = event.getX()/scalex - halfScreenW;
			lastY = -event.getY()/scaley + halfScreenH;
			if(adapterNow!=null){
				adapterNow.touched(lastX, lastY, 1);
			}
			break;
		default:
			break;
		}
		}
		return true;
	}

	/**
	 * Moves under 8 units are dropped without updating the last point, so small moves add up. Slow
	 * segments under 20 units clear high speed. For faster ones, a turn over 60 degrees plays 9 or
	 * 10 (over 60 units gives 10), and a straighter turn plays 7 or 8, but only when not already
	 * at high speed. For example, 30 units straight from slow plays 7, and then 70 units straight
	 * at high speed plays nothing.
	 */
	public synchronized void addTouchPoint(float x, float y) {
		float disx = x-lastX;
		float disy = y-lastY;
		double distanceSquare = getDistanceSquare(disx, disy);
		if (distanceSquare < 8 * 8) {
			return;
		}
		double distance = Math.sqrt(distanceSquare);
		double angle = MathUtil.getDirection(distance, disx,disy);
		int effectSound = -1;
		if (distance < 20) {
			wieldHighSpeed = false;
			lastAngle = angle;
		} else {
			double turn = MathUtil.getIntersectAngle(angle, lastAngle);
			if (!wieldHighSpeed) {
				if (Math.abs(turn) > reverseAngle) {
					if (distance > 60) {
						effectSound = 10;
					} else {
						effectSound = 9;
					}
				} else {
					if (distance > 60) {
						effectSound = 8;
					} else {
						effectSound = 7;
					}
				}
			} else {
				if (Math.abs(turn) > reverseAngle) {
					if (distance > 60) {
						effectSound = 10;
					} else {
						effectSound = 9;
					}
				}
			}
			wieldHighSpeed = true;
			lastAngle = angle;

		}
		// Sound is suppressed while the touch layer refuses new touches, but the point is still
		// added to the game context.
		if (effectSound != -1 && !gamecontext.touchLayer.disableNewTouch) {
			soundAdapter.playEffect(effectSound);
		}
		gamecontext.addTouchPoint(x, y, (float) distance, disx, disy,
				(float)Math.toDegrees(angle), (float)angle);
		lastX = x;
		lastY = y;
	}

	private void finishGame() {
		this.finish();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// The adapter is read once, so a swap on another thread can't mix two adapters within one
		// frame.
		final IGameAdapter tempAdapter = currentAdapter;
		if (tempAdapter != null) {
			sleepFixedTime();
			perspective.gl.glClearDepthf(1f);
			perspective.gl.glClear(GL10.GL_DEPTH_BUFFER_BIT);
			perspective.viewOrtho(GameConstant.screenWidth, GameConstant.screenHeight);

			// A paused adapter is only drawn; its model is not updated.
			if (tempAdapter.isPaused()) {
				tempAdapter.onDrawFrame(perspective);
			} else {
				perspective.preDrawing(gamecontext, gl);
				tempAdapter.preUpdate(gamecontext);
				tempAdapter.updateModel(gamecontext);
				tempAdapter.onDrawFrame(perspective);
			}
		}
	}

	/**
	 * Maps a playing mode to a mode number; any other id gives 0, the same as 81.
	 */
	private int getClientGameMode(int adapterId) {
		int gameModeId = 0;
		switch (adapterId) {
		case 81:
			gameModeId = 0;
			break;
		case 82:
			gameModeId = 1;
			break;
		case 83:
			gameModeId = 2;
			break;
		case 79:
			gameModeId = 3;
			break;
		default:
			break;
		}
		return gameModeId;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		perspective.gl=gl;
		perspective.viewPort(gl,width, height);
		GameSettings.onChange(width, height);
		 // For example, a 1600-pixel-wide surface over a settings width of 800 gives a scale of 2.
		 scalex = (float)width/GameSettings.screenWidth;
		 scaley = (float)height/GameSettings.screenHeight;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		perspective.gl=gl;
		perspective.setupView(gl,GameConstant.screenWidth, GameConstant.screenHeight);
		menuChanged(78);
		prepareLoading(gl);
	}

	@Override
	public boolean loadingGL() {
		return perspective.loadTextures(getResources());
	}

	/**
	 * Both settings are saved at once; only sound needs a rebuild, because shake is read on each
	 * vibrate.
	 */
	@Override
	public void onChange(View view, boolean state) {
		switch (view.getId()) {
		case R.id.music_bt:
			PrefferHelper.putPreffer(this, "sound", state);
			refreshSound();
			break;
		case R.id.shake_bt:
			PrefferHelper.putPreffer(this, "Shake", state);
			break;
		default:
			break;
		}
	}

	@Override
	public void finishLoading(IGameAdapter current, IGameAdapter next) {
		if (next == null) {
			synchronized (menuLock) {
				currentAdapter = coverMenu;
				coverMenu.onStart();
			}

		} else {
			switch (current.id) {
			case 77:
				if(next.id==78||next.id==77){
					gotoCover();
					return;
				}
				break;
			case 78:
				if(next.id==78){
					gotoCover();
					return;
				}
				break;
			default:
				gotoCover();
				return;
			}
			assureMenuStart(next);
			synchronized (menuLock) {
				currentAdapter = next;
			}
			menuChanged(next.id);
		}
	}

	/**
	 * Only the menus 80, 84 and 85 are restarted; games and wrappers are left alone, so a paused
	 * game stays paused.
	 */
	private void assureMenuStart(IGameAdapter nextMenu) {
		int id = nextMenu.id;
		if (id == 80||id==84||id==85) {
			nextMenu.onStart();
			nextMenu.onResume();
		}
	}

	/**
	 * Unlike changeAdapter, this makes no pause or stop call on the adapter it replaces.
	 */
	private void gotoCover() {
		synchronized (menuLock) {
			currentAdapter = coverMenu;
		}
		coverMenu.onStart();
		coverMenu.onResume();
		menuChanged(coverMenu.id);
	}

	public GameContext getGamecontext() {
		return gamecontext;
	}

	/**
	 * Posted so the UI thread switches to render-when-dirty once the pause frame has been drawn.
	 */
	public void noticeShowPause() {
		sendMessage(PAUSEVIEW_FIRSTRENDER);
	}

	/**
	 * Re-posts the view for the current adapter and restarts it if it is a menu.
	 */
	public void OnBackPressed() {
		if (currentAdapter != null) {
			assureMenuStart(currentAdapter);
			menuChanged(currentAdapter.id);
		}
	}

	public void OnSubmit(String playerName) {
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		Chartboost.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Chartboost.onStop(this);
		Log.d("DEBUG-test", "onStop");
	}

	class ShareAppInfo {

		String mode;
		String score;
		String path;
	}
}
