/*
 * Robolectric tests that build a real Browser activity and drive it through its views, touch
 * events, dialogs, menus and lifecycle. Each test then checks the page index in pageCurlView,
 * panel visibility, the saved "page" preference, the wake lock or the requested orientation. The
 * helpers click and shown act on views by id, enterPage answers the page-number dialog and drag
 * sends a down, move and up sequence. JUnit makes a new instance per test, so each test starts
 * from a freshly set up activity.
 */
package com.soltebex.quranw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	ActivityController<Browser> controller = Robolectric.buildActivity(Browser.class).setup();
	Browser browser = controller.get();

	void click(int id) {
		// performClick returns true only when a click listener is attached, so this also checks
		// that the view is wired.
		assertTrue(browser.findViewById(id).performClick());
	}

	boolean shown(int id) {
		return browser.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Types text into the open page-number dialog and presses Ok. */
	void enterPage(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running queued main-thread work lets whatever the Ok button posts finish before the test
		// asserts.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The move and up events both sit at toX, and PageCurlView works from the last position, so
	 * the drag length is toX - fromX; y stays at 50 and all events share one timestamp.
	 */
	void drag(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++)
			browser.pageCurlView.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], i == 0 ? fromX : toX, 50, 0));
	}

	@Test
	public void launchOpensTheSavedPage() {
		assertEquals(0, browser.pageCurlView.getmIndex());
		browser.getSharedPreferences(Browser.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("page", 42).commit();
		// A second activity built after the commit must read the stored value when it starts.
		assertEquals(42, Robolectric.buildActivity(Browser.class).setup().get().pageCurlView.getmIndex());
	}

	@Test
	public void dragsTurnPagesWithinTheBook() {
		float w = browser.pageCurlView.getWidth();
		assertTrue(w > 0);
		browser.pageCurlView.gotoSora(5);
		drag(10, w - 10);
		assertEquals(6, browser.pageCurlView.getmIndex());
		drag(w - 10, 10);
		assertEquals(5, browser.pageCurlView.getmIndex());
		// Moving from 10 to w / 3 covers less than half the width, so the page falls back to 5.
		drag(10, w / 3);
		assertEquals(5, browser.pageCurlView.getmIndex());
		browser.pageCurlView.gotoSora(0);
		drag(w - 10, 10);
		assertEquals(0, browser.pageCurlView.getmIndex());
		browser.pageCurlView.gotoSora(559);
		// 559 is the last index, so a rightward drag has no page to turn to.
		drag(10, w - 10);
		assertEquals(559, browser.pageCurlView.getmIndex());
	}

	int pageColour(int drawable) {
		// The top-left pixel of each page bitmap serves as that page's reference colour.
		return ((BitmapDrawable) browser.getResources().getDrawable(drawable)).getBitmap().getPixel(0, 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void curlShowsTheNextPageUnderTheFold() {
		PageCurlView view = browser.pageCurlView;
		int h = view.getHeight();
		view.gotoSora(5);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, h - 30, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 140, h - 130, 0));
		Bitmap shown = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		assertEquals(pageColour(R.drawable.p005), shown.getPixel(view.getWidth() - 5, 5));
		// (2, h - 2) lies on the corner's side of the fold line, so page 6 shows there.
		assertEquals(pageColour(R.drawable.p006), shown.getPixel(2, h - 2));
		// (100, h - 94) lies 58.9 past the fold line and reflects to about (9.5, h - 18.6), inside
		// the folded part, so it is grey.
		assertEquals(Color.LTGRAY, shown.getPixel(100, h - 94));
	}

	@Test
	public void stopSavesThePageForTheNextLaunch() {
		browser.pageCurlView.gotoSora(100);
		// Pausing and then stopping is the sequence after which the page must already be stored.
		controller.pause().stop();
		assertEquals(100, browser.getSharedPreferences(Browser.PREFS_NAME, Context.MODE_PRIVATE).getInt("page", 0));
		assertEquals(100, Robolectric.buildActivity(Browser.class).setup().get().pageCurlView.getmIndex());
	}

	@Test
	public void wakeLockIsHeldOnlyInTheForeground() {
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void orientationLocks() {
		browser.lockOrientationLandscape();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, browser.getRequestedOrientation());
		browser.lockOrientationPortrait();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, browser.getRequestedOrientation());
	}

	@Test
	public void optionButtonOpensTheMenuPanel() {
		assertFalse(shown(R.id.menuLinearLayout));
		click(R.id.optionBtn);
		assertTrue(shown(R.id.menuLinearLayout));
	}

	@Test
	public void soraPanelJumpsAndCloses() {
		click(R.id.optionBtn);
		click(R.id.btn_sora);
		assertTrue(shown(R.id.soraLinearLayout));
		assertFalse(shown(R.id.menuLinearLayout));
		click(R.id.btn_sora3);
		assertEquals(43, browser.pageCurlView.getmIndex());
		assertFalse(shown(R.id.soraLinearLayout));
	}

	@Test
	public void juzPanelJumps() {
		click(R.id.btn_robaa);
		assertTrue(shown(R.id.robaaLinearLayout));
		click(R.id.btn_gozaa02);
		assertEquals(19, browser.pageCurlView.getmIndex());
		assertFalse(shown(R.id.robaaLinearLayout));
	}

	@Test
	public void goToPageClampsTheTypedNumber() {
		browser.pageCurlView.gotoSora(7);
		click(R.id.btn_page);
		// Empty text leaves the page at 7; 600 is clamped down to the last index, 559, and -3 up
		// to 0.
		enterPage("");
		assertEquals(7, browser.pageCurlView.getmIndex());
		click(R.id.btn_page);
		enterPage("600");
		assertEquals(559, browser.pageCurlView.getmIndex());
		click(R.id.btn_page);
		enterPage("-3");
		assertEquals(0, browser.pageCurlView.getmIndex());
	}

	@Test
	public void optionsMenuJumpsAndOpensTheDialog() {
		// The PopupMenu only supplies an empty Menu for the activity to fill.
		Menu menu = new PopupMenu(browser, null).getMenu();
		assertTrue(browser.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.sora114));
		assertNotNull(menu.findItem(R.id.gozaa30));
		assertTrue(browser.onOptionsItemSelected(menu.findItem(R.id.sora4)));
		assertEquals(66, browser.pageCurlView.getmIndex());
		assertTrue(browser.onOptionsItemSelected(menu.findItem(R.id.gotoPage)));
		enterPage("600");
		assertEquals(559, browser.pageCurlView.getmIndex());
	}

	@Test
	public void backClosesThePanelThenLeaves() {
		click(R.id.btn_sora);
		// The first back press only closes the open panel; the second finishes the activity.
		browser.onBackPressed();
		assertFalse(shown(R.id.soraLinearLayout));
		assertFalse(browser.isFinishing());
		browser.onBackPressed();
		assertTrue(browser.isFinishing());
	}
}
