/*
 * Shows pages in a PageCurlView whose first and last bounds come from two drawable resource IDs,
 * and restores the last index from the "page" preference in onCreate. That index is written back
 * in onStop and again in onDestroy. Navigation reaches gotoSora from on-screen buttons in onClick,
 * from options menu items in onOptionsItemSelected, and from a numeric dialog opened either by the
 * gotoPage menu item or by goToPage. Three LinearLayout panels form an overlay menu that onClick
 * and onBackPressed show and hide. A full wake lock is held from onResume until onPause or onStop.
 */
package com.soltebex.quranw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Acts as its own click listener. onClick compares v.getId() against each handled id in order, so
 * an id it does not know falls through to just hiding the three panels.
 */
public class Browser extends Activity implements View.OnClickListener {

	/**
	 * Private preferences file used by onCreate, onStop and onDestroy; all three must use this
	 * name and the key "page" or the saved position is lost.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * These are drawable resource IDs, not page numbers. The dialogs clamp input to lastPage -
	 * firstPage, so that bound depends on how the two resource IDs are numbered.
	 */
	int firstPage = R.drawable.p000;
	int lastPage = R.drawable.p559;

	/**
	 * Assigned once in onCreate and dereferenced without null checks by every later callback,
	 * including the preference writes in onStop and onDestroy.
	 */
	PageCurlView pageCurlView;
	/**
	 * Overlay panels: onClick shows at most one after hiding all three, and onBackPressed closes
	 * them one per press.
	 */
	LinearLayout menuLinearLayout, soraLinearLayout, robaaLinearLayout;
	Button optionBtn;
	/**
	 * Null until the first onResume, then replaced with a new lock object on every resume. The
	 * isHeld checks before release matter because releasing a reference-counted wake lock that is
	 * not held throws a RuntimeException.
	 */
	PowerManager.WakeLock wl;

	/**
	 * setContentView must run before the findViewById calls, and the view's bounds are set before
	 * gotoSora, so the restored index goes to a view that already knows its range.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.broswer);
		pageCurlView = findViewById(R.id.dcgpagecurlPageCurlView1);
		pageCurlView.setFirstPage(firstPage);
		pageCurlView.setLastPage(lastPage);
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Falls back to 0 when nothing has been saved, for example on first launch. A stored value
		// is passed to gotoSora without any range check here.
		int pageNumber = settings.getInt("page", 0);
		pageCurlView.gotoSora(pageNumber);
		Log.i("SleepLock", "onCreate");

		// These lookups must finish before onResume, which calls optionBtn.bringToFront. onClick
		// and onBackPressed also read the panels with no null checks.
		optionBtn = findViewById(R.id.optionBtn);
		soraLinearLayout = findViewById(R.id.soraLinearLayout);
		robaaLinearLayout = findViewById(R.id.robaaLinearLayout);
		menuLinearLayout = findViewById(R.id.menuLinearLayout);

	}

	/**
	 * Only logs; the page position is not reloaded here because the view keeps its state while the
	 * activity is stopped.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("SleepLock", "onRestart");
	}

	/**
	 * Pairs with onPause: each resume takes a fresh lock and each pause gives it up, so the screen
	 * is kept on only while this activity is in the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Releases any lock still held from an earlier resume before creating a new one. Without
		// this, the old lock object would be dropped while still held.
		if (wl != null && wl.isHeld()) {
			Log.i("SleepLock", "onResume release");
			wl.release();
		}
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen on at full brightness while held. The string is only the
		// lock's tag.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "AlQuran:keepOn");
		wl.acquire();
		Log.i("SleepLock", "onResume");
		// Moves optionBtn to the top of its parent's drawing order so it stays above its siblings
		// after the activity comes back.
		optionBtn.bringToFront();
	}

	/**
	 * Only logs; the lifecycle work is done in onResume, onPause and onStop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.i("SleepLock", "onStart");
	}

	/**
	 * Saves the same key as onStop with a synchronous commit, so the later of the two writes
	 * decides the stored index.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// getmIndex is the same value that prefills the page dialogs, so the saved number and the
		// dialog number agree.
		editor.putInt("page", pageCurlView.getmIndex());
		editor.commit();
		System.gc();
		this.finish();

	}

	/**
	 * In the usual order onPause has already released the lock, so this check is normally false.
	 * It still covers a lock that is held when onStop runs.
	 */
	@Override
	protected void onStop() {
		if (wl != null && wl.isHeld()) {
			Log.i("SleepLock", "onStop release");
			wl.release();
		}
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// commit writes to disk before returning, so the index is stored even if the process is
		// killed soon after stopping. Its boolean result is ignored.
		editor.putInt("page", pageCurlView.getmIndex());
		editor.commit();
		// super.onStop is called last, after the lock is released and the position is saved.
		super.onStop();
	}

	/**
	 * Releases the lock so the screen can sleep while another window is in front. onResume
	 * acquires a new one.
	 */
	@Override
	protected void onPause() {
		if (wl != null && wl.isHeld()) {
			Log.i("SleepLock", "onPause release");
			wl.release();
		}
		super.onPause();
	}

	/**
	 * Fixes the activity to landscape through lockOrientation.
	 */
	public void lockOrientationLandscape() {
		lockOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/**
	 * Fixes the activity to portrait through lockOrientation.
	 */
	public void lockOrientationPortrait() {
		lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Passes an ActivityInfo.SCREEN_ORIENTATION_* constant straight to setRequestedOrientation
	 * without checking it.
	 */
	public void lockOrientation(int val) {
		setRequestedOrientation(val);
	}

	/**
	 * Works in three phases: a navigation table, then hiding every panel, then showing at most one
	 * panel or opening the page dialog. The order is what keeps only one panel visible after a
	 * click.
	 */
	@Override
	public void onClick(View v) {
		// Each btn_soraN maps to one hard-coded index passed to gotoSora, and the same values
		// appear in the soraN cases of onOptionsItemSelected, so the two tables must change
		// together. Some ids share an index: btn_sora82 and btn_sora83 both pass 541, and
		// btn_sora112 to btn_sora114 all pass 559.
		if (v.getId() == R.id.btn_sora1) {
			pageCurlView.gotoSora(1);
		} else if (v.getId() == R.id.btn_sora2) {
			pageCurlView.gotoSora(2);
		} else if (v.getId() == R.id.btn_sora3) {
			pageCurlView.gotoSora(43);
		} else if (v.getId() == R.id.btn_sora4) {
			pageCurlView.gotoSora(66);
		} else if (v.getId() == R.id.btn_sora5) {
			pageCurlView.gotoSora(92);
		} else if (v.getId() == R.id.btn_sora6) {
			pageCurlView.gotoSora(111);
		} else if (v.getId() == R.id.btn_sora7) {
			pageCurlView.gotoSora(131);
		} else if (v.getId() == R.id.btn_sora8) {
			pageCurlView.gotoSora(154);
		} else if (v.getId() == R.id.btn_sora9) {
			pageCurlView.gotoSora(163);
		} else if (v.getId() == R.id.btn_sora10) {
			pageCurlView.gotoSora(180);
		} else if (v.getId() == R.id.btn_sora11) {
			pageCurlView.gotoSora(192);
		} else if (v.getId() == R.id.btn_sora12) {
			pageCurlView.gotoSora(205);
		} else if (v.getId() == R.id.btn_sora13) {
			pageCurlView.gotoSora(217);
		} else if (v.getId() == R.id.btn_sora14) {
			pageCurlView.gotoSora(223);
		} else if (v.getId() == R.id.btn_sora15) {
			pageCurlView.gotoSora(229);
		} else if (v.getId() == R.id.btn_sora16) {
			pageCurlView.gotoSora(234);
		} else if (v.getId() == R.id.btn_sora17) {
			pageCurlView.gotoSora(247);
		} else if (v.getId() == R.id.btn_sora18) {
			pageCurlView.gotoSora(258);
		} else if (v.getId() == R.id.btn_sora19) {
			pageCurlView.gotoSora(269);
		} else if (v.getId() == R.id.btn_sora20) {
			pageCurlView.gotoSora(276);
		} else if (v.getId() == R.id.btn_sora21) {
			pageCurlView.gotoSora(286);
		} else if (v.getId() == R.id.btn_sora22) {
			pageCurlView.gotoSora(295);
		} else if (v.getId() == R.id.btn_sora23) {
			pageCurlView.gotoSora(304);
		} else if (v.getId() == R.id.btn_sora24) {
			pageCurlView.gotoSora(312);
		} else if (v.getId() == R.id.btn_sora25) {
			pageCurlView.gotoSora(321);
		} else if (v.getId() == R.id.btn_sora26) {
			pageCurlView.gotoSora(328);
		} else if (v.getId() == R.id.btn_sora27) {
			pageCurlView.gotoSora(338);
		} else if (v.getId() == R.id.btn_sora28) {
			pageCurlView.gotoSora(346);
		} else if (v.getId() == R.id.btn_sora29) {
			pageCurlView.gotoSora(356);
		} else if (v.getId() == R.id.btn_sora30) {
			pageCurlView.gotoSora(364);
		} else if (v.getId() == R.id.btn_sora31) {
			pageCurlView.gotoSora(370);
		} else if (v.getId() == R.id.btn_sora32) {
			pageCurlView.gotoSora(373);
		} else if (v.getId() == R.id.btn_sora33) {
			pageCurlView.gotoSora(376);
		} else if (v.getId() == R.id.btn_sora34) {
			pageCurlView.gotoSora(386);
		} else if (v.getId() == R.id.btn_sora35) {
			pageCurlView.gotoSora(391);
		} else if (v.getId() == R.id.btn_sora36) {
			pageCurlView.gotoSora(397);
		} else if (v.getId() == R.id.btn_sora37) {
			pageCurlView.gotoSora(402);
		} else if (v.getId() == R.id.btn_sora38) {
			pageCurlView.gotoSora(409);
		} else if (v.getId() == R.id.btn_sora39) {
			pageCurlView.gotoSora(414);
		} else if (v.getId() == R.id.btn_sora40) {
			pageCurlView.gotoSora(422);
		} else if (v.getId() == R.id.btn_sora41) {
			pageCurlView.gotoSora(431);
		} else if (v.getId() == R.id.btn_sora42) {
			pageCurlView.gotoSora(436);
		} else if (v.getId() == R.id.btn_sora43) {
			pageCurlView.gotoSora(442);
		} else if (v.getId() == R.id.btn_sora44) {
			pageCurlView.gotoSora(448);
		} else if (v.getId() == R.id.btn_sora45) {
			pageCurlView.gotoSora(451);
		} else if (v.getId() == R.id.btn_sora46) {
			pageCurlView.gotoSora(455);
		} else if (v.getId() == R.id.btn_sora47) {
			pageCurlView.gotoSora(459);
		} else if (v.getId() == R.id.btn_sora48) {
			pageCurlView.gotoSora(464);
		} else if (v.getId() == R.id.btn_sora49) {
			pageCurlView.gotoSora(468);
		} else if (v.getId() == R.id.btn_sora50) {
			pageCurlView.gotoSora(471);
		} else if (v.getId() == R.id.btn_sora51) {
			pageCurlView.gotoSora(473);
		} else if (v.getId() == R.id.btn_sora52) {
			pageCurlView.gotoSora(476);
		} else if (v.getId() == R.id.btn_sora53) {
			pageCurlView.gotoSora(479);
		} else if (v.getId() == R.id.btn_sora54) {
			pageCurlView.gotoSora(481);
		} else if (v.getId() == R.id.btn_sora55) {
			pageCurlView.gotoSora(484);
		} else if (v.getId() == R.id.btn_sora56) {
			pageCurlView.gotoSora(487);
		} else if (v.getId() == R.id.btn_sora57) {
			pageCurlView.gotoSora(491);
		} else if (v.getId() == R.id.btn_sora58) {
			pageCurlView.gotoSora(495);
		} else if (v.getId() == R.id.btn_sora59) {
			pageCurlView.gotoSora(498);
		} else if (v.getId() == R.id.btn_sora60) {
			pageCurlView.gotoSora(501);
		} else if (v.getId() == R.id.btn_sora61) {
			pageCurlView.gotoSora(504);
		} else if (v.getId() == R.id.btn_sora62) {
			pageCurlView.gotoSora(506);
		} else if (v.getId() == R.id.btn_sora63) {
			pageCurlView.gotoSora(507);
		} else if (v.getId() == R.id.btn_sora64) {
			pageCurlView.gotoSora(509);
		} else if (v.getId() == R.id.btn_sora65) {
			pageCurlView.gotoSora(510);
		} else if (v.getId() == R.id.btn_sora66) {
			pageCurlView.gotoSora(512);
		} else if (v.getId() == R.id.btn_sora67) {
			pageCurlView.gotoSora(514);
		} else if (v.getId() == R.id.btn_sora68) {
			pageCurlView.gotoSora(517);
		} else if (v.getId() == R.id.btn_sora69) {
			pageCurlView.gotoSora(519);
		} else if (v.getId() == R.id.btn_sora70) {
			pageCurlView.gotoSora(521);
		} else if (v.getId() == R.id.btn_sora71) {
			pageCurlView.gotoSora(523);
		} else if (v.getId() == R.id.btn_sora72) {
			pageCurlView.gotoSora(525);
		} else if (v.getId() == R.id.btn_sora73) {
			pageCurlView.gotoSora(527);
		} else if (v.getId() == R.id.btn_sora74) {
			pageCurlView.gotoSora(528);
		} else if (v.getId() == R.id.btn_sora75) {
			pageCurlView.gotoSora(530);
		} else if (v.getId() == R.id.btn_sora76) {
			pageCurlView.gotoSora(532);
		} else if (v.getId() == R.id.btn_sora77) {
			pageCurlView.gotoSora(534);
		} else if (v.getId() == R.id.btn_sora78) {
			pageCurlView.gotoSora(535);
		} else if (v.getId() == R.id.btn_sora79) {
			pageCurlView.gotoSora(537);
		} else if (v.getId() == R.id.btn_sora80) {
			pageCurlView.gotoSora(538);
		} else if (v.getId() == R.id.btn_sora81) {
			pageCurlView.gotoSora(540);
		} else if (v.getId() == R.id.btn_sora82) {
			pageCurlView.gotoSora(541);
		} else if (v.getId() == R.id.btn_sora83) {
			pageCurlView.gotoSora(541);
		} else if (v.getId() == R.id.btn_sora84) {
			pageCurlView.gotoSora(543);
		} else if (v.getId() == R.id.btn_sora85) {
			pageCurlView.gotoSora(544);
		} else if (v.getId() == R.id.btn_sora86) {
			pageCurlView.gotoSora(545);
		} else if (v.getId() == R.id.btn_sora87) {
			pageCurlView.gotoSora(545);
		} else if (v.getId() == R.id.btn_sora88) {
			pageCurlView.gotoSora(546);
		} else if (v.getId() == R.id.btn_sora89) {
			pageCurlView.gotoSora(547);
		} else if (v.getId() == R.id.btn_sora90) {
			pageCurlView.gotoSora(548);
		} else if (v.getId() == R.id.btn_sora91) {
			pageCurlView.gotoSora(549);
		} else if (v.getId() == R.id.btn_sora92) {
			pageCurlView.gotoSora(550);
		} else if (v.getId() == R.id.btn_sora93) {
			pageCurlView.gotoSora(550);
		} else if (v.getId() == R.id.btn_sora94) {
			pageCurlView.gotoSora(551);
		} else if (v.getId() == R.id.btn_sora95) {
			pageCurlView.gotoSora(551);
		} else if (v.getId() == R.id.btn_sora96) {
			pageCurlView.gotoSora(552);
		} else if (v.getId() == R.id.btn_sora97) {
			pageCurlView.gotoSora(552);
		} else if (v.getId() == R.id.btn_sora98) {
			pageCurlView.gotoSora(553);
		} else if (v.getId() == R.id.btn_sora99) {
			pageCurlView.gotoSora(554);
		} else if (v.getId() == R.id.btn_sora100) {
			pageCurlView.gotoSora(554);
		} else if (v.getId() == R.id.btn_sora101) {
			pageCurlView.gotoSora(555);
		} else if (v.getId() == R.id.btn_sora102) {
			pageCurlView.gotoSora(555);
		} else if (v.getId() == R.id.btn_sora103) {
			pageCurlView.gotoSora(556);
		} else if (v.getId() == R.id.btn_sora104) {
			pageCurlView.gotoSora(556);
		} else if (v.getId() == R.id.btn_sora105) {
			pageCurlView.gotoSora(556);
		} else if (v.getId() == R.id.btn_sora106) {
			pageCurlView.gotoSora(557);
		} else if (v.getId() == R.id.btn_sora107) {
			pageCurlView.gotoSora(557);
		} else if (v.getId() == R.id.btn_sora108) {
			pageCurlView.gotoSora(557);
		} else if (v.getId() == R.id.btn_sora109) {
			pageCurlView.gotoSora(558);
		} else if (v.getId() == R.id.btn_sora110) {
			pageCurlView.gotoSora(558);
		} else if (v.getId() == R.id.btn_sora111) {
			pageCurlView.gotoSora(558);
		} else if (v.getId() == R.id.btn_sora112) {
			pageCurlView.gotoSora(559);
		} else if (v.getId() == R.id.btn_sora113) {
			pageCurlView.gotoSora(559);
		} else if (v.getId() == R.id.btn_sora114) {
			pageCurlView.gotoSora(559);
		} else if (v.getId() == R.id.btn_gozaa01) {
			pageCurlView.gotoSora(1);
		} else if (v.getId() == R.id.btn_gozaa02) {
			pageCurlView.gotoSora(19);
		} else if (v.getId() == R.id.btn_gozaa03) {
			pageCurlView.gotoSora(37);
		} else if (v.getId() == R.id.btn_gozaa04) {
			pageCurlView.gotoSora(53);
		} else if (v.getId() == R.id.btn_gozaa05) {
			pageCurlView.gotoSora(70);
		} else if (v.getId() == R.id.btn_gozaa06) {
			pageCurlView.gotoSora(88);
		} else if (v.getId() == R.id.btn_gozaa07) {
			pageCurlView.gotoSora(105);
		} else if (v.getId() == R.id.btn_gozaa08) {
			pageCurlView.gotoSora(124);
		} else if (v.getId() == R.id.btn_gozaa09) {
			pageCurlView.gotoSora(141);
		} else if (v.getId() == R.id.btn_gozaa10) {
			pageCurlView.gotoSora(158);
		} else if (v.getId() == R.id.btn_gozaa11) {
			pageCurlView.gotoSora(175);
		} else if (v.getId() == R.id.btn_gozaa12) {
			pageCurlView.gotoSora(193);
		} else if (v.getId() == R.id.btn_gozaa13) {
			pageCurlView.gotoSora(211);
		} else if (v.getId() == R.id.btn_gozaa14) {
			pageCurlView.gotoSora(229);
		} else if (v.getId() == R.id.btn_gozaa15) {
			pageCurlView.gotoSora(247);
		} else if (v.getId() == R.id.btn_gozaa16) {
			pageCurlView.gotoSora(266);
		} else if (v.getId() == R.id.btn_gozaa17) {
			pageCurlView.gotoSora(286);
		} else if (v.getId() == R.id.btn_gozaa18) {
			pageCurlView.gotoSora(304);
		} else if (v.getId() == R.id.btn_gozaa19) {
			pageCurlView.gotoSora(323);
		} else if (v.getId() == R.id.btn_gozaa20) {
			pageCurlView.gotoSora(343);
		} else if (v.getId() == R.id.btn_gozaa21) {
			pageCurlView.gotoSora(361);
		} else if (v.getId() == R.id.btn_gozaa22) {
			pageCurlView.gotoSora(380);
		} else if (v.getId() == R.id.btn_gozaa23) {
			pageCurlView.gotoSora(398);
		} else if (v.getId() == R.id.btn_gozaa24) {
			pageCurlView.gotoSora(418);
		} else if (v.getId() == R.id.btn_gozaa25) {
			pageCurlView.gotoSora(435);
		} else if (v.getId() == R.id.btn_gozaa26) {
			pageCurlView.gotoSora(455);
		} else if (v.getId() == R.id.btn_gozaa27) {
			pageCurlView.gotoSora(475);
		} else if (v.getId() == R.id.btn_gozaa28) {
			pageCurlView.gotoSora(495);
		} else if (v.getId() == R.id.btn_gozaa29) {
			pageCurlView.gotoSora(514);
		} else if (v.getId() == R.id.btn_gozaa30) {
			pageCurlView.gotoSora(535);
		}
		// Runs for every click, navigation or not, so picking a target also closes the panel that
		// held its button.
		menuLinearLayout.setVisibility(LinearLayout.GONE);
		robaaLinearLayout.setVisibility(LinearLayout.GONE);
		soraLinearLayout.setVisibility(LinearLayout.GONE);
		
		// Example: tapping optionBtn matches no navigation id, hides all three panels, and then
		// shows menuLinearLayout. Tapping btn_sora inside that menu hides the menu and shows
		// soraLinearLayout in its place.
		if (v.getId() == R.id.btn_robaa) {
			robaaLinearLayout.setVisibility(LinearLayout.VISIBLE);
		} else if (v.getId() == R.id.btn_sora) {
			soraLinearLayout.setVisibility(LinearLayout.VISIBLE);
		} else if (v.getId() == R.id.optionBtn) {
			menuLinearLayout.setVisibility(LinearLayout.VISIBLE);
		} else if (v.getId() == R.id.btn_page) {
			// The panels are already hidden when this runs, so the dialog opens over the page
			// itself.
			goToPage();
		}
	}

	/**
	 * Returning true is what makes the inflated menu appear.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;

	}

	/**
	 * Uses the same index tables as onClick but leaves the overlay panels alone. Each case returns
	 * true to mark the item as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.sora1:
			pageCurlView.gotoSora(1);
			return true;
		case R.id.sora2:
			pageCurlView.gotoSora(2);
			return true;
		case R.id.sora3:
			pageCurlView.gotoSora(43);
			return true;
		case R.id.sora4:
			pageCurlView.gotoSora(66);
			return true;
		case R.id.sora5:
			pageCurlView.gotoSora(92);
			return true;
		case R.id.sora6:
			pageCurlView.gotoSora(111);
			return true;
		case R.id.sora7:
			pageCurlView.gotoSora(131);
			return true;
		case R.id.sora8:
			pageCurlView.gotoSora(154);
			return true;
		case R.id.sora9:
			pageCurlView.gotoSora(163);
			return true;
		case R.id.sora10:
			pageCurlView.gotoSora(180);
			return true;
		case R.id.sora11:
			pageCurlView.gotoSora(192);
			return true;
		case R.id.sora12:
			pageCurlView.gotoSora(205);
			return true;
		case R.id.sora13:
			pageCurlView.gotoSora(217);
			return true;
		case R.id.sora14:
			pageCurlView.gotoSora(223);
			return true;
		case R.id.sora15:
			pageCurlView.gotoSora(229);
			return true;
		case R.id.sora16:
			pageCurlView.gotoSora(234);
			return true;
		case R.id.sora17:
			pageCurlView.gotoSora(247);
			return true;
		case R.id.sora18:
			pageCurlView.gotoSora(258);
			return true;
		case R.id.sora19:
			pageCurlView.gotoSora(269);
			return true;
		case R.id.sora20:
			pageCurlView.gotoSora(276);
			return true;
		case R.id.sora21:
			pageCurlView.gotoSora(286);
			return true;
		case R.id.sora22:
			pageCurlView.gotoSora(295);
			return true;
		case R.id.sora23:
			pageCurlView.gotoSora(304);
			return true;
		case R.id.sora24:
			pageCurlView.gotoSora(312);
			return true;
		case R.id.sora25:
			pageCurlView.gotoSora(321);
			return true;
		case R.id.sora26:
			pageCurlView.gotoSora(328);
			return true;
		case R.id.sora27:
			pageCurlView.gotoSora(338);
			return true;
		case R.id.sora28:
			pageCurlView.gotoSora(346);
			return true;
		case R.id.sora29:
			pageCurlView.gotoSora(356);
			return true;
		case R.id.sora30:
			pageCurlView.gotoSora(364);
			return true;
		case R.id.sora31:
			pageCurlView.gotoSora(370);
			return true;
		case R.id.sora32:
			pageCurlView.gotoSora(373);
			return true;
		case R.id.sora33:
			pageCurlView.gotoSora(376);
			return true;
		case R.id.sora34:
			pageCurlView.gotoSora(386);
			return true;
		case R.id.sora35:
			pageCurlView.gotoSora(391);
			return true;
		case R.id.sora36:
			pageCurlView.gotoSora(397);
			return true;
		case R.id.sora37:
			pageCurlView.gotoSora(402);
			return true;
		case R.id.sora38:
			pageCurlView.gotoSora(409);
			return true;
		case R.id.sora39:
			pageCurlView.gotoSora(414);
			return true;
		case R.id.sora40:
			pageCurlView.gotoSora(422);
			return true;
		case R.id.sora41:
			pageCurlView.gotoSora(431);
			return true;
		case R.id.sora42:
			pageCurlView.gotoSora(436);
			return true;
		case R.id.sora43:
			pageCurlView.gotoSora(442);
			return true;
		case R.id.sora44:
			pageCurlView.gotoSora(448);
			return true;
		case R.id.sora45:
			pageCurlView.gotoSora(451);
			return true;
		case R.id.sora46:
			pageCurlView.gotoSora(455);
			return true;
		case R.id.sora47:
			pageCurlView.gotoSora(459);
			return true;
		case R.id.sora48:
			pageCurlView.gotoSora(464);
			return true;
		case R.id.sora49:
			pageCurlView.gotoSora(468);
			return true;
		case R.id.sora50:
			pageCurlView.gotoSora(471);
			return true;
		case R.id.sora51:
			pageCurlView.gotoSora(473);
			return true;
		case R.id.sora52:
			pageCurlView.gotoSora(476);
			return true;
		case R.id.sora53:
			pageCurlView.gotoSora(479);
			return true;
		case R.id.sora54:
			pageCurlView.gotoSora(481);
			return true;
		case R.id.sora55:
			pageCurlView.gotoSora(484);
			return true;
		case R.id.sora56:
			pageCurlView.gotoSora(487);
			return true;
		case R.id.sora57:
			pageCurlView.gotoSora(491);
			return true;
		case R.id.sora58:
			pageCurlView.gotoSora(495);
			return true;
		case R.id.sora59:
			pageCurlView.gotoSora(498);
			return true;
		case R.id.sora60:
			pageCurlView.gotoSora(501);
			return true;
		case R.id.sora61:
			pageCurlView.gotoSora(504);
			return true;
		case R.id.sora62:
			pageCurlView.gotoSora(506);
			return true;
		case R.id.sora63:
			pageCurlView.gotoSora(507);
			return true;
		case R.id.sora64:
			pageCurlView.gotoSora(509);
			return true;
		case R.id.sora65:
			pageCurlView.gotoSora(510);
			return true;
		case R.id.sora66:
			pageCurlView.gotoSora(512);
			return true;
		case R.id.sora67:
			pageCurlView.gotoSora(514);
			return true;
		case R.id.sora68:
			pageCurlView.gotoSora(517);
			return true;
		case R.id.sora69:
			pageCurlView.gotoSora(519);
			return true;
		case R.id.sora70:
			pageCurlView.gotoSora(521);
			return true;
		case R.id.sora71:
			pageCurlView.gotoSora(523);
			return true;
		case R.id.sora72:
			pageCurlView.gotoSora(525);
			return true;
		case R.id.sora73:
			pageCurlView.gotoSora(527);
			return true;
		case R.id.sora74:
			pageCurlView.gotoSora(528);
			return true;
		case R.id.sora75:
			pageCurlView.gotoSora(530);
			return true;
		case R.id.sora76:
			pageCurlView.gotoSora(532);
			return true;
		case R.id.sora77:
			pageCurlView.gotoSora(534);
			return true;
		case R.id.sora78:
			pageCurlView.gotoSora(535);
			return true;
		case R.id.sora79:
			pageCurlView.gotoSora(537);
			return true;
		case R.id.sora80:
			pageCurlView.gotoSora(538);
			return true;
		case R.id.sora81:
			pageCurlView.gotoSora(540);
			return true;
		case R.id.sora82:
			pageCurlView.gotoSora(541);
			return true;
		case R.id.sora83:
			pageCurlView.gotoSora(541);
			return true;
		case R.id.sora84:
			pageCurlView.gotoSora(543);
			return true;
		case R.id.sora85:
			pageCurlView.gotoSora(544);
			return true;
		case R.id.sora86:
			pageCurlView.gotoSora(545);
			return true;
		case R.id.sora87:
			pageCurlView.gotoSora(545);
			return true;
		case R.id.sora88:
			pageCurlView.gotoSora(546);
			return true;
		case R.id.sora89:
			pageCurlView.gotoSora(547);
			return true;
		case R.id.sora90:
			pageCurlView.gotoSora(548);
			return true;
		case R.id.sora91:
			pageCurlView.gotoSora(549);
			return true;
		case R.id.sora92:
			pageCurlView.gotoSora(550);
			return true;
		case R.id.sora93:
			pageCurlView.gotoSora(550);
			return true;
		case R.id.sora94:
			pageCurlView.gotoSora(551);
			return true;
		case R.id.sora95:
			pageCurlView.gotoSora(551);
			return true;
		case R.id.sora96:
			pageCurlView.gotoSora(552);
			return true;
		case R.id.sora97:
			pageCurlView.gotoSora(552);
			return true;
		case R.id.sora98:
			pageCurlView.gotoSora(553);
			return true;
		case R.id.sora99:
			pageCurlView.gotoSora(554);
			return true;
		case R.id.sora100:
			pageCurlView.gotoSora(554);
			return true;
		case R.id.sora101:
			pageCurlView.gotoSora(555);
			return true;
		case R.id.sora102:
			pageCurlView.gotoSora(555);
			return true;
		case R.id.sora103:
			pageCurlView.gotoSora(556);
			return true;
		case R.id.sora104:
			pageCurlView.gotoSora(556);
			return true;
		case R.id.sora105:
			pageCurlView.gotoSora(556);
			return true;
		case R.id.sora106:
			pageCurlView.gotoSora(557);
			return true;
		case R.id.sora107:
			pageCurlView.gotoSora(557);
			return true;
		case R.id.sora108:
			pageCurlView.gotoSora(557);
			return true;
		case R.id.sora109:
			pageCurlView.gotoSora(558);
			return true;
		case R.id.sora110:
			pageCurlView.gotoSora(558);
			return true;
		case R.id.sora111:
			pageCurlView.gotoSora(558);
			return true;
		case R.id.sora112:
			pageCurlView.gotoSora(559);
			return true;
		case R.id.sora113:
			pageCurlView.gotoSora(559);
			return true;
		case R.id.sora114:
			pageCurlView.gotoSora(559);
			return true;

		case R.id.gozaa01:
			pageCurlView.gotoSora(1);
			return true;
		case R.id.gozaa02:
			pageCurlView.gotoSora(19);
			return true;
		case R.id.gozaa03:
			pageCurlView.gotoSora(37);
			return true;
		case R.id.gozaa04:
			pageCurlView.gotoSora(53);
			return true;
		case R.id.gozaa05:
			pageCurlView.gotoSora(70);
			return true;
		case R.id.gozaa06:
			pageCurlView.gotoSora(88);
			return true;
		case R.id.gozaa07:
			pageCurlView.gotoSora(105);
			return true;
		case R.id.gozaa08:
			pageCurlView.gotoSora(124);
			return true;
		case R.id.gozaa09:
			pageCurlView.gotoSora(141);
			return true;
		case R.id.gozaa10:
			pageCurlView.gotoSora(158);
			return true;
		case R.id.gozaa11:
			pageCurlView.gotoSora(175);
			return true;
		case R.id.gozaa12:
			pageCurlView.gotoSora(193);
			return true;
		case R.id.gozaa13:
			pageCurlView.gotoSora(211);
			return true;
		case R.id.gozaa14:
			pageCurlView.gotoSora(229);
			return true;
		case R.id.gozaa15:
			pageCurlView.gotoSora(247);
			return true;
		case R.id.gozaa16:
			pageCurlView.gotoSora(266);
			return true;
		case R.id.gozaa17:
			pageCurlView.gotoSora(286);
			return true;
		case R.id.gozaa18:
			pageCurlView.gotoSora(304);
			return true;
		case R.id.gozaa19:
			pageCurlView.gotoSora(323);
			return true;
		case R.id.gozaa20:
			pageCurlView.gotoSora(343);
			return true;
		case R.id.gozaa21:
			pageCurlView.gotoSora(361);
			return true;
		case R.id.gozaa22:
			pageCurlView.gotoSora(380);
			return true;
		case R.id.gozaa23:
			pageCurlView.gotoSora(398);
			return true;
		case R.id.gozaa24:
			pageCurlView.gotoSora(418);
			return true;
		case R.id.gozaa25:
			pageCurlView.gotoSora(435);
			return true;
		case R.id.gozaa26:
			pageCurlView.gotoSora(455);
			return true;
		case R.id.gozaa27:
			pageCurlView.gotoSora(475);
			return true;
		case R.id.gozaa28:
			pageCurlView.gotoSora(495);
			return true;
		case R.id.gozaa29:
			pageCurlView.gotoSora(514);
			return true;
		case R.id.gozaa30:
			pageCurlView.gotoSora(535);
			return true;

		// Builds the same dialog as goToPage. It is prefilled with the current index so that
		// pressing Ok without editing stays on the same page.
		case R.id.gotoPage:
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(R.string.pageNumber);
			final EditText input = new EditText(this);
			// TYPE_CLASS_NUMBER without the signed flag gives a digits-only keyboard, so a
			// negative value normally cannot be typed. The x < 0 branch still guards against it.
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setText(Integer.toString(pageCurlView.getmIndex()));
			alert.setView(input);
			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							try {
								// An empty field, or a number above Integer.MAX_VALUE such as
								// "99999999999", throws NumberFormatException. That is caught
								// below, so the dialog closes without any navigation.
								Integer x = Integer.valueOf(input.getText()
										.toString());
								// Let B = lastPage - firstPage. Entering B + 10 becomes B,
								// entering -3 becomes 0, and a value between 0 and B passes
								// through unchanged.
								if (x > lastPage - firstPage)
									x = lastPage - firstPage;
								else if (x < 0)
									x = 0;
								pageCurlView.gotoSora(x);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					});

			// The listener is empty because the dialog dismisses itself on Cancel and nothing else
			// needs to happen.
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Canceled.
						}
					});

			// show does not block: this case returns true at once, and the Ok listener runs later,
			// when the user taps.
			alert.show();
			return true;
		default:
			// Ids not handled here go to the framework's default handling.
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Opened only from onClick's btn_page branch. It behaves the same as the gotoPage menu case,
	 * so any change to parsing or clamping must be made in both places.
	 */
	void goToPage() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(R.string.pageNumber);

		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The current index from getmIndex prefills the field, so Ok without editing calls
		// gotoSora with the same index.
		input.setText(Integer.toString(pageCurlView.getmIndex()));
		alert.setView(input);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try {
					// Integer.valueOf boxes the result, and the comparisons below unbox it.
					// Non-numeric or overflowing text jumps straight to the catch.
					Integer x = Integer.valueOf(input.getText().toString());
					// Clamped to the range 0 to lastPage - firstPage before the call, so gotoSora
					// never receives a value outside that range from this dialog.
					if (x > lastPage - firstPage)
						x = lastPage - firstPage;
					else if (x < 0)
						x = 0;
					// gotoSora is called only after parsing succeeds. A failed parse leaves the
					// current page as it was.
					pageCurlView.gotoSora(x);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
					}
				});

		// Returns right away; the result arrives only through the button listeners above.
		alert.show();
	}

	/**
	 * Each press closes at most one panel, checked in the order menu, sora, then robaa. Only when
	 * none of the three is visible does the press reach super.onBackPressed, which by default
	 * finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		// Logs every press, including the ones that only close a panel.
		Log.d("CDA", "onBackPressed Called");
		if (menuLinearLayout.getVisibility() == LinearLayout.VISIBLE){
			menuLinearLayout.setVisibility(LinearLayout.GONE);
		}
		else if(soraLinearLayout.getVisibility() == LinearLayout.VISIBLE)
			soraLinearLayout.setVisibility(LinearLayout.GONE);
		else if(robaaLinearLayout.getVisibility() == LinearLayout.VISIBLE)
			robaaLinearLayout.setVisibility(LinearLayout.GONE);
		else
			super.onBackPressed();
		
		
	}
}
