// Stand-in for the slot machine's wheel widget (kankan.wheel), written from its callers: a view that
// shows the adapter's view of its current item and steps through the items when scrolled.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

public class WheelView extends View {

	private AbstractWheelAdapter adapter;
	/** The adapter's view of the current item; drawn here, never attached. */
	private View item;
	private int current;
	private boolean cyclic;
	private boolean scrolling;
	/** Items still to move; negative moves backwards. */
	private int remaining;
	private final List<OnWheelChangedListener> changeListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollListeners = new ArrayList<OnWheelScrollListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			if (remaining == 0) {
				scrolling = false;
				for (OnWheelScrollListener l : scrollListeners)
					l.onScrollingFinished();
				return;
			}
			int dir = remaining > 0 ? 1 : -1;
			remaining -= dir;
			current = getCurrentItem() + dir;
			invalidate();
			for (OnWheelChangedListener l : changeListeners)
				l.onChanged();
			// Fast while far from the end, then slowing down over the last items.
			int left = Math.abs(remaining);
			// The library's scroll also takes a duration, but here the pace is fixed: for example,
			// 3 items left gives 70 ms.
			handler.postDelayed(this, left > 8 ? 5 : 100 - 10 * left);
		}
	};

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the adapter. */
	public void setViewAdapter(AbstractWheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	/** Sets the current item. */
	public void setCurrentItem(int index) {
		current = index;
		invalidate();
	}

	/** Adds a listener told of each item change. */
	public void addChangingListener(OnWheelChangedListener listener) {
		changeListeners.add(listener);
	}

	/** Adds a listener told when a scroll starts and ends. */
	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollListeners.add(listener);
	}

	/** Makes the wheel cyclic or not: when cyclic, an index past either end wraps round. */
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	/** Scrolls by that many items (negative: backwards) over time. */
	public void scroll(int items) {
		remaining = items;
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener l : scrollListeners)
				l.onScrollingStarted();
			handler.post(step);
		}
	}

	/** The current item, 0 to count - 1. */
	public int getCurrentItem() {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0)
			return 0;
		if (cyclic)
			return (current % count + count) % count;
		return Math.max(0, Math.min(current, count - 1));
	}

	/** Gets the current item's view from the adapter and measures it by its layout params. */
	private View item() {
		if (adapter == null || adapter.getItemsCount() == 0)
			return null;
		item = adapter.getItem(getCurrentItem(), item);
		ViewGroup.LayoutParams lp = item.getLayoutParams();
		item.measure(spec(lp == null ? -1 : lp.width), spec(lp == null ? -1 : lp.height));
		return item;
	}

	private static int spec(int size) {
		return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View v = item();
		setMeasuredDimension(resolveSize(v == null ? 0 : v.getMeasuredWidth(), widthMeasureSpec),
				resolveSize(v == null ? 0 : v.getMeasuredHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draws only the current item, centred, while the library's wheel shows several visible
		// items.
		View v = item();
		if (v == null)
			return;
		int w = v.getMeasuredWidth();
		int h = v.getMeasuredHeight();
		v.layout(0, 0, w, h);
		canvas.save();
		canvas.translate((getWidth() - w) / 2f, (getHeight() - h) / 2f);
		v.draw(canvas);
		canvas.restore();
	}
}
