/*
 * Lets the user drag a ListView row sideways and, once the drag passes half the list width or ends
 * in a fast horizontal fling, slides the row off, shrinks its height and reports its adapter
 * position. onTouch follows one gesture: ACTION_DOWN finds the touched row and starts a
 * VelocityTracker, ACTION_MOVE takes over the gesture once it is clearly horizontal and moves and
 * fades the row, and ACTION_UP or ACTION_CANCEL either dismisses the row or snaps it back, then
 * resets the gesture fields. Dismissals are held in pendingDismissals and counted in
 * pendingAnimationCount, so rows dismissed close together are reported in one
 * DismissCallbacks.onDismiss call when the last shrink animation ends. The listener from
 * createScrollListener must be set on the same list, because only it updates the scrolling flag
 * that blocks swipes during a touch scroll.
 */
package com.mellerex.android.pp.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

// clasa cu suport pentru swipe orizontal si animatii de dismiss
public class PPSwipeDismissListVIewTouchListener implements View.OnTouchListener {

    /**
     * Distance in pixels a drag must pass before it can count as a horizontal swipe.
     */
    public int slop;
    /**
     * Fling limits in pixels per second, compared with velocities computed in units of 1000 (per
     * second).
     */
    public int minFlingVelocity;
    public int maxFlingVelocity;
    /**
     * Duration in milliseconds for both the slide and the height-shrink animations.
     */
    public long animationDuration ;

    // pozitia initiala obtinuta din evenimentul de apasare
    public float mDownX;
    /**
     * Raw screen position of the touch-down; every MOVE and UP delta is measured from here.
     */
    public float mDownY;

    /**
     * Starts at 1 so the first onTouch reads the real list width; while the list reports a width
     * below 2, the read is repeated on each touch.
     */
    public int viewWidth  = 1;
    // callback-uri pentru cand utilizatorul da dismiss la itemuri
    public DismissCallbacks mCallbacks;

    /**
     * Rows whose shrink animation has started but which have not been reported yet.
     */
    public ArrayList<PendingDismissData> pendingDismissals = new ArrayList<>();
    /**
     * Dismissals in progress: raised on ACTION_UP when a slide starts, lowered when a shrink ends,
     * and reaching 0 reports the whole batch.
     */
    public int pendingAnimationCount = 0;


    public ListView listView;
    public VelocityTracker velocityTracker;
    /**
     * Adapter position of the touched row; INVALID_POSITION between gestures, which stops
     * ACTION_UP from starting a dismissal.
     */
    public int downPosition;
    public View downView;
    /**
     * Set only by ACTION_MOVE once the drag is judged horizontal; both the row movement and the
     * dismiss decision depend on it.
     */
    public boolean swiping;
    /**
     * Set by the scroll listener; while true, DOWN and MOVE are ignored.
     */
    public boolean scrolling;
    /**
     * Plus or minus slop, taken away from the translation so the row starts from zero where the
     * swipe was recognised and does not jump by slop.
     */
    public int slopOffset;


    public PPSwipeDismissListVIewTouchListener(ListView listView , DismissCallbacks callbacks) {
        ViewConfiguration vc =  ViewConfiguration.get(listView.getContext());
        slop  = vc.getScaledTouchSlop();
        // The system minimum fling speed is multiplied by 16, so only fast flicks count; for
        // example, a system value of 50 px/s becomes 800 px/s.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = listView.getContext().getResources()
                .getInteger(android.R.integer.config_shortAnimTime);

        this.listView =  listView;
        mCallbacks = callbacks;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reads the width when the first touch arrives, not in the constructor, because the list
        // may not be laid out yet.
        if (viewWidth < 2) {
            viewWidth =  listView.getWidth();
        }

        switch (event.getActionMasked()){

            case MotionEvent.ACTION_DOWN:{

                // No new swipe can start while the list is being scrolled by touch.
                if (scrolling) {
                    return false;
                }

                // get hit child

                Rect rect = new Rect();
                int childCount = listView.getChildCount();
                int[] listViewCoordinate = new int[2];

                listView.getLocationOnScreen(listViewCoordinate);
                // Converts raw screen coordinates into list coordinates, because getHitRect gives
                // each child's bounds in its parent, the list.
                int x = (int) event.getRawX() - listViewCoordinate[0];
                int y = (int) event.getRawY() - listViewCoordinate[1];

                View child;

                for (int i = 0; i < childCount ; i++){
                    child = listView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        downView = child;
                        break;
                    }
                }
                // The tracker is created only when a row was hit; otherwise it stays null and the
                // MOVE, UP and CANCEL branches do nothing.
                if (downView != null){
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    downPosition = listView.getPositionForView(downView);

                    // Called on every touch-down on a row, even if the gesture never becomes a
                    // swipe.
                    mCallbacks.onSwipeStarted();

                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }

                // Returns false so the list still receives the down event for taps and scrolling.
                return false;
            }
            case MotionEvent.ACTION_UP:{
                if (velocityTracker  == null){
                    break;
                }
                float deltaX = event.getRawX() - mDownX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;

                // Distance rule: the row is dismissed toward the drag direction once it is past
                // half the width; with a width of 1080, deltaX must go beyond ±540.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX && swiping) {
                    // A fling dismisses only if it goes the same way as the drag; a drag of +100
                    // px that ends in a leftward fling is not dismissed.
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }

                // downPosition is invalid when getPositionForView found no position, or after a
                // completed batch reset it.
                if (dismiss && downPosition != ListView.INVALID_POSITION) {

                    // Copies are taken for the animation callback, because the fields below are
                    // cleared before the slide ends.
                    final View dismissView = downView;
                    final int dismissPosition = downPosition;
                    // Counted before the slide starts, so another row dismissed during this
                    // animation joins the same batch.
                    pendingAnimationCount++;
                    downView.animate().translationX(dismissRight ? viewWidth : -viewWidth).alpha(0)
                            .setDuration(animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    performDismiss(dismissView, dismissPosition);
                                }
                            });
                } else {
                    // cancel
                    downView.animate().translationX(0).alpha(1).setDuration(animationDuration).setListener(null);
                }
                // Releases the tracker and clears all gesture state so the next ACTION_DOWN starts
                // fresh.
                velocityTracker.recycle();
                velocityTracker = null;
                mDownX = 0;
                mDownY = 0;
                downView = null;
                downPosition = ListView.INVALID_POSITION;
                swiping = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                if (velocityTracker == null || scrolling) {
                    break;
                }

                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - mDownX;
                float deltaY = event.getRawY() - mDownY;
                // A drag becomes a swipe when |dx| > slop and |dy| < |dx|/2; with slop 16, dx 30
                // and dy 10 it is a swipe, but dy 20 is not.
                if (Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    slopOffset = (deltaX > 0.0f) ? slop : -slop;
                    listView.requestDisallowInterceptTouchEvent(true);

                    // Cancel ListView's touch
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    // Keeps the pointer index in the action bits (shifted by 8) and sets
                    // ACTION_CANCEL, so the ListView drops its own pressed and scroll handling for
                    // this gesture.
                    cancelEvent.setAction(event.getActionIndex() << 8 | MotionEvent.ACTION_CANCEL);
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    downView.setTranslationX(deltaX - slopOffset);
                    // Alpha falls in a straight line to 0 at half the width and is clamped to
                    // [0,1]; with width 1000 and dx 250, alpha is 0.5.
                    downView.setAlpha(Math.max(0f, Math.min(1f,
                            1f - 2f * Math.abs(deltaX) / viewWidth)));
                    // Consuming MOVE while swiping keeps the list from scrolling under the finger.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            {
                if (velocityTracker == null) {
                    break;
                }

                // Snaps the row back only if it was actually moved.
                if (downView != null && swiping) {
                    downView.animate().translationX(0).alpha(1).setDuration(animationDuration).setListener(null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                mDownX = 0;
                mDownY = 0;
                downView = null;
                downPosition = ListView.INVALID_POSITION;
                swiping = false;
                break;
            }

        }
        return false;
    }

    /**
     * One queued dismissal; compareTo puts higher positions first, so positions 2, 7 and 4 sort as
     * 7, 4, 2.
     */
    public class PendingDismissData implements Comparable {
        public int position;
        public View view;

        public PendingDismissData(int position, View view) {
            this.position = position;
            this.view = view;
        }

        @Override
        public int compareTo(Object other) {
            // Sort by descending position
            return ((PendingDismissData) other).position - position;
        }
    }


    /**
     * Shrinks the dismissed row's height to 1 px; when the last dismissal in progress ends, it
     * reports every queued position and restores the row views.
     */
    private void performDismiss(final View dismissView, final int dismissPosition) {
        // Animate item height down to 1px

        final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
        // Every queued view is later restored to this height, the height of the view whose shrink
        // finished last.
        final int originalHeight = dismissView.getHeight();

        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(this.animationDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pendingAnimationCount--;
                if (pendingAnimationCount == 0) { // This was the last item to be dismissed

                    Collections.sort(pendingDismissals);

                    // The array keeps the sorted, descending order, for example [7, 4, 2].
                    int[] dismissPositions = new int[pendingDismissals.size()];
                    for (int i = pendingDismissals.size() - 1; i >= 0; i--) {
                        dismissPositions[i] = pendingDismissals.get(i).position;
                    }
                    // The callback runs before the row views are restored, so the adapter can
                    // remove the items first.
                    mCallbacks.onDismiss(dismissPositions);

                    // Reset downPosition to avoid MotionEvent.ACTION_UP trying to start a dismiss
                    downPosition = ListView.INVALID_POSITION;

                    // The views go back to full opacity, no offset and their height, because the
                    // list may reuse them for other items.
                    ViewGroup.LayoutParams lp;
                    for (PendingDismissData pendingDismiss : pendingDismissals) {
                        // Reset view presentation
                        pendingDismiss.view.setAlpha(1f);
                        pendingDismiss.view.setTranslationX(0);
                        lp = pendingDismiss.view.getLayoutParams();
                        lp.height = originalHeight;
                        pendingDismiss.view.setLayoutParams(lp);
                    }

                    // Send a cancel event
                    long time = SystemClock.uptimeMillis();
                    // A synthetic cancel at (0,0) makes the list drop any touch state left over
                    // from the gesture.
                    MotionEvent cancelEvent = MotionEvent.obtain(time, time,
                            MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    listView.dispatchTouchEvent(cancelEvent);

                    // Cleared last, after reporting and restoring, so the next batch starts empty.
                    pendingDismissals.clear();
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated height into the layout params and applies them
                // again to trigger a new layout.
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                dismissView.setLayoutParams(lp);
            }
        });

        // Queued before the animation starts, so the entry exists when the end listener reads the
        // list.
        pendingDismissals.add(new PendingDismissData(dismissPosition, dismissView));
        animator.start();
    }



    public interface DismissCallbacks {

        void onSwipeStarted();

        /**
         * Positions arrive sorted from highest to lowest.
         */
        void onDismiss(int[] reverseSortedPositions);
    }

    /**
     * Only SCROLL_STATE_TOUCH_SCROLL sets scrolling; fling and idle clear it, so a touch-down
     * during a fling can still start a swipe.
     */
    public AbsListView.OnScrollListener createScrollListener(){
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                scrolling = (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        };
    }



}
