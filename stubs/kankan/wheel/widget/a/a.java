// Stand-in for the slot machine's wheel widget (kankan.wheel): the adapter base class, written from
// its callers. a() is the item count, a(int, View) the view of an item, reusing the given view if any.
package kankan.wheel.widget.a;

import android.view.View;

public abstract class a {

	public abstract int a();

	public abstract View a(int index, View reuse);
}
