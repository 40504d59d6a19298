/*
 * Touch and drawing share only the drag fields. onTouchEvent records where the finger went down
 * and how far it has moved, picks the page the drag leads to, and on release either commits it to
 * mIndex or drops it. Every event ends with invalidate, so onDraw repaints from those same fields
 * while the finger moves.
 */
package com.soltebex.quranw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the page drawable firstPage + mIndex and turns pages with a curl. The book opens right to
 * left: a drag towards the right turns to the next page, towards the left to the previous one. The
 * grabbed corner follows the finger and the page folds along the line halfway between the corner
 * and the finger; the folded part shows its back in a plain colour, and the page it turns to shows
 * where it was. Only the pages that are drawn are loaded.
 */
public class PageCurlView extends View {

	/**
	 * firstPage and lastPage are drawable ids and mIndex is an offset from firstPage, kept within
	 * 0..lastPage - firstPage, so drawPage needs those ids to be consecutive.
	 */
	int firstPage, lastPage, mIndex;
	/**
	 * Where the drag started and how far the finger has moved since. mTarget is the page the drag
	 * turns to, or -1 while no page turns.
	 */
	float mStartX, mStartY, mDx, mDy;
	int mTarget = -1;

	public PageCurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFirstPage(int firstPage) {
		this.firstPage = firstPage;
	}

	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}

	public void gotoSora(int index) {
		mIndex = index;
		invalidate();
	}

	public int getmIndex() {
		return mIndex;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mStartX = event.getX();
			mStartY = event.getY();
		}
		mDx = event.getX() - mStartX;
		mDy = event.getY() - mStartY;
		int target = mDx > 0 ? mIndex + 1 : mIndex - 1;
		// mDx is zero on ACTION_DOWN, so nothing turns until the finger moves; a leftward drag at
		// index 0, or a rightward one at the last index, leaves mTarget at -1.
		mTarget = mDx != 0 && target >= 0 && target <= lastPage - firstPage ? target : -1;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Released past the middle, the turn completes; else the page falls back.
			if (action == MotionEvent.ACTION_UP && mTarget >= 0 && Math.abs(mDx) > getWidth() / 2)
				mIndex = mTarget;
			mTarget = -1;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		drawPage(canvas, mIndex);
		if (mTarget < 0)
			return;
		// The left corner turns to the next page, the right one to the previous; top or bottom as
		// the drag started. The fold line is at the middle of the corner's move, normal (nx, ny).
		float cx = mTarget > mIndex ? 0 : w, cy = mStartY < h / 2 ? 0 : h;
		// len is never zero here, because mTarget >= 0 needs mDx != 0.
		float len = (float) Math.hypot(mDx, mDy), nx = mDx / len, ny = mDy / len;
		// k = 2(w + h) exceeds any distance in the view, so the strip traced below, 2k long and k
		// deep from the fold line towards the corner, covers the whole folded side.
		float mx = cx + mDx / 2, my = cy + mDy / 2, k = 2 * (w + h);
		// The half plane on the corner's side of the fold line: the part of the page that folds.
		Path fold = new Path();
		fold.moveTo(mx - ny * k, my + nx * k);
		fold.lineTo(mx - ny * k - nx * k, my + nx * k - ny * k);
		fold.lineTo(mx + ny * k - nx * k, my - nx * k - ny * k);
		fold.lineTo(mx + ny * k, my - nx * k);
		fold.close();
		canvas.save();
		canvas.clipPath(fold);
		drawPage(canvas, mTarget);
		canvas.restore();
		// The folded part, mirrored across the fold line, shows the back of the page.
		float angle = (float) Math.toDegrees(Math.atan2(ny, nx));
		Matrix mirror = new Matrix();
		// Moving the midpoint to the origin, turning the normal onto the x axis, negating x and
		// undoing both steps reflects points across the fold line.
		mirror.setTranslate(-mx, -my);
		mirror.postRotate(-angle);
		mirror.postScale(-1, 1);
		mirror.postRotate(angle);
		mirror.postTranslate(mx, my);
		canvas.save();
		canvas.concat(mirror);
		// Under the mirror these clips are the reflected page and reflected fold region, so the
		// grey covers exactly where the folded part lands.
		canvas.clipRect(0, 0, w, h);
		canvas.clipPath(fold);
		canvas.drawColor(Color.LTGRAY);
		canvas.restore();
	}

	void drawPage(Canvas canvas, int index) {
		Drawable page = getResources().getDrawable(firstPage + index);
		page.setBounds(0, 0, getWidth(), getHeight());
		page.draw(canvas);
	}
}
