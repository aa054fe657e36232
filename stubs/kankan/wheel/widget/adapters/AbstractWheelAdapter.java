// Stand-in for the slot machine's wheel widget (kankan.wheel): the adapter base class, written from
// its callers. getItemsCount() is the item count, getItem(int, View) the view of an item, reusing
// the given view if any.
package kankan.wheel.widget.adapters;

import android.view.View;

public abstract class AbstractWheelAdapter {

	public abstract int getItemsCount();

	public abstract View getItem(int index, View convertView);
}
