/*
 * List view with a pull-down header. Touch moves push the header's top margin down through
 * setHeaderTopMargin, and setState swaps the arrow, spinner and text as the margin crosses zero.
 * Releasing in RELEASE_TO_REFRESH enters REFRESHING, which calls the RefreshListener; resetHeader
 * then animates the list, and PullRefreshAnimationListener sets the final margins. refresh and a
 * release that stays short go through settleHeader, which hides the header or defers that through
 * resetPending. The header height measured by HeaderLayoutListener sits in a static field shared
 * by all instances, and item clicks pass through ItemClickForwarder to the caller's listener.
 */
package com.torsalia.cric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PullToRefreshListView extends ListView {

	/**
	 * Notified by setState when REFRESHING is entered; when it is null, the refresh is cancelled.
	 */
	private RefreshListener refreshListener;
	/**
	 * The caller's item listener is held here because the list's real listener is
	 * ItemClickForwarder.
	 */
	OnItemClickListener userItemClickListener;
	RelativeLayout headerView;
	/**
	 * Whether the scrollbar was on at creation; the hide animation toggles the scrollbar only when
	 * this is true.
	 */
	boolean scrollBarWasEnabled;
	RefreshState currentState;
	/**
	 * Y of the last touch point in the current gesture, or -1 when the gesture began with the
	 * first row off screen and is ignored.
	 */
	private float touchStartY;
	private ProgressBar progressSpinner;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	/** Saves height of headerView. */
	static int headerHeight;
	/**
	 * False until the first scroll after creation or after an item click; onScrollChanged then
	 * re-hides the header once and sets it.
	 */
	boolean scrollAdjusted;
	/**
	 * When true, touches are swallowed while refreshing.
	 */
	private boolean keepHeaderVisible;
	LinearLayout headerContainer;
	private TranslateAnimation hideAnimation;
	private TextView headerText;
	/**
	 * Set when settleHeader wants a reset while an animation is running;
	 * PullRefreshAnimationListener clears it and runs the reset.
	 */
	boolean resetPending;
	private ImageView arrowImage;
	/**
	 * Last top margin applied to headerView: minus its height means fully hidden, 0 means fully
	 * shown, and a positive value means pulled past its full height.
	 */
	private int headerOffset;

	public PullToRefreshListView(Context context) {
		super(context);
		initHeader();
	}

	// Used when instantiated from XML
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader();
	}

	public PullToRefreshListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initHeader();
	}

	/**
	 * currentState is assigned before the switch, so the recursive cancel below leaves
	 * PULL_TO_REFRESH as the final state.
	 */
	void setState(RefreshState state) {
		currentState = state;
		switch (state) {
		case PULL_TO_REFRESH:
			progressSpinner.setVisibility(View.INVISIBLE);
			arrowImage.setVisibility(View.VISIBLE);
			headerText.setText(R.string.ptr_pull_to_refresh);
			break;

		case RELEASE_TO_REFRESH:
			progressSpinner.setVisibility(View.INVISIBLE);
			arrowImage.setVisibility(View.VISIBLE);
			headerText.setText(R.string.ptr_release_to_refresh);
			break;

		case REFRESHING:
			progressSpinner.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			headerText.setText(R.string.ptr_refreshing);
			if (refreshListener == null)
				setState(RefreshState.PULL_TO_REFRESH); // Cancel refresh if
														// nobody can hear it
			else
				refreshListener.onRefresh();
			break;
		}
	}

	/**
	 * Adjusts the top margin of the header view, scrolling it onto or off the
	 * visible screen.
	 * 
	 * @param offset
	 *            Headerview top margin's distance from its optimal place.
	 */
	final void setHeaderTopMargin(int offset) {
		// Cached so touch handling can add the next drag step to it without reading the layout
		// params back.
		headerOffset = offset;
		MarginLayoutParams params = (MarginLayoutParams) headerView
				.getLayoutParams();
		params.setMargins(0, offset, 0, 0);
		headerView.setLayoutParams(params);
	}

	private void initHeader() {
		setVerticalFadingEdgeEnabled(false);
		// Inflated with no parent; addHeaderView below attaches it.
		headerContainer = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.pull_to_refresh_header, null);
		headerView = (RelativeLayout) headerContainer
				.findViewById(R.id.header);
		headerText = (TextView) headerView.findViewById(R.id.text);
		arrowImage = (ImageView) headerView.findViewById(R.id.image);
		progressSpinner = (ProgressBar) headerView.findViewById(R.id.spinner);

		// The arrow flips 180 degrees about its centre in 250 ms, and fillAfter keeps it flipped
		// after the animation ends until the next clearAnimation.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(250);
		flipDownAnimation.setFillAfter(true);

		// The header views are found before setState, which writes to them.
		addHeaderView(headerContainer);
		setState(RefreshState.PULL_TO_REFRESH);

		// Read before any animation runs, so later toggles restore the original setting.
		scrollBarWasEnabled = isVerticalScrollBarEnabled();
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));

		// Goes to the superclass because this class's override only stores the listener.
		super.setOnItemClickListener(new ItemClickForwarder(this));
	}

	final void resetHeader() {
		int distance;

		// With a 100-pixel container and a 60-pixel header, the list slides up 40 pixels while
		// refreshing, which leaves the header in view; otherwise it slides up all 100.
		if (currentState == RefreshState.REFRESHING)
			distance = -(headerContainer.getHeight() - headerView.getHeight());
		else
			distance = -headerContainer.getHeight();
		hideAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, distance);

		// Fill before applies the start position at once. Fill after is off, so the end position
		// is not kept; the listener sets the final margin instead. The overshoot interpolator runs
		// past the target and back.
		hideAnimation.setDuration(700);
		hideAnimation.setFillEnabled(true);
		hideAnimation.setFillAfter(false);
		hideAnimation.setFillBefore(true);
		hideAnimation.setInterpolator(new OvershootInterpolator(1.4f));
		hideAnimation.setAnimationListener(new PullRefreshAnimationListener(
				this));
		startAnimation(hideAnimation);
	}

	private void settleHeader() {
		// There is nothing to animate when the header is already fully hidden or the first row is
		// off screen, so only the state is reset.
		if (headerOffset == -headerView.getHeight()
				|| getFirstVisiblePosition() > 0)
			setState(RefreshState.PULL_TO_REFRESH);
		else
			// Defer the reset while another animation is still running
			if (getAnimation() != null && !getAnimation().hasEnded())
				resetPending = true;
			else
				resetHeader();
	}

	public final void refresh() {
		// Forcing the state first makes resetHeader hide the header fully and lets the animation
		// end back in the pull state.
		currentState = RefreshState.PULL_TO_REFRESH;
		settleHeader();
	}

	public final void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		// Runs once per scrollAdjusted reset, and repositions the header only after
		// HeaderLayoutListener has recorded a height.
		if (!scrollAdjusted) {
			if (headerHeight > 0 && currentState != RefreshState.REFRESHING)
				setHeaderTopMargin(-headerHeight);
			scrollAdjusted = true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes the event, so the list cannot scroll while refreshing.
		if (keepHeaderVisible && (currentState == RefreshState.REFRESHING))
			return true;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The gesture is tracked only when it starts with the first row visible.
			touchStartY = (getFirstVisiblePosition() == 0) ? event.getY() : -1;
			break;

		case MotionEvent.ACTION_UP:
			// A gesture that began mid-list is ignored. PULL_TO_REFRESH settles back, while
			// RELEASE_TO_REFRESH enters REFRESHING first so that resetHeader uses the refreshing
			// distance; REFRESHING is left as is.
			if (touchStartY != -1
					&& (currentState == RefreshState.RELEASE_TO_REFRESH || getFirstVisiblePosition() == 0))
				switch (currentState) {
				case PULL_TO_REFRESH:
					settleHeader();
					break;

				case RELEASE_TO_REFRESH:
					setState(RefreshState.REFRESHING);
					resetHeader();
					break;
				}
			break;

		case MotionEvent.ACTION_MOVE:

			if (touchStartY != -1) {
				float touchMoveY = event.getY();
				// Downward drags move the header at 1/1.7 of the finger, so a 17-pixel pull moves
				// it 10 pixels; upward drags are not damped.
				float yDiff = touchMoveY - touchStartY;
				if (yDiff > 0) // If the user is pulling down, dampen the
								// displacement of the header
					yDiff /= 1.7f;
				// touchStartY becomes the latest point, so each move adds only the step since the
				// previous event.
				touchStartY = touchMoveY;
				// Clamped so the header never goes above fully hidden: with a 60-pixel header at
				// -50, a 30-pixel upward step gives max(-80, -60) = -60.
				int top = Math.max(Math.round(yDiff) + headerOffset, -headerView
						.getHeight());

				if (!keepHeaderVisible && currentState == RefreshState.REFRESHING
						&& top > 0) // Don't scroll down more than header's height
									// when refreshing
					top = 0;
				setHeaderTopMargin(top);

				// Crossing margin 0 downward switches to release and flips the arrow up, and going
				// back below 0 flips it down again; a margin of exactly 0 changes nothing.
				if (currentState == RefreshState.PULL_TO_REFRESH
						&& headerOffset > 0) {
					setState(RefreshState.RELEASE_TO_REFRESH);
					arrowImage.clearAnimation();
					arrowImage.startAnimation(flipUpAnimation);
				} else if (currentState == RefreshState.RELEASE_TO_REFRESH
						&& headerOffset < 0) {
					setState(RefreshState.PULL_TO_REFRESH);
					arrowImage.clearAnimation();
					arrowImage.startAnimation(flipDownAnimation);
				}
			}
			break;
		}
		// The event still reaches ListView, so the list scrolls as usual while the header moves.
		return super.onTouchEvent(event);
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		// The listener is not passed to ListView; ItemClickForwarder calls it after its own work.
		userItemClickListener = listener;
	}

}
