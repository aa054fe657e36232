// Stand-in for the slot machine's wheel widget (kankan.wheel): scroll listener, told
// onScrollingStarted() when a scroll starts and onScrollingFinished() when it ends.
package kankan.wheel.widget;

public interface OnWheelScrollListener {

	void onScrollingStarted();

	void onScrollingFinished();
}
