// Stand-in for the slot machine's wheel widget (kankan.wheel): listener told onChanged() on each
// change of the current item.
package kankan.wheel.widget;

public interface OnWheelChangedListener {

	void onChanged();
}
