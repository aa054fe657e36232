// Stand-in for the slot machine's wheel widget (kankan.wheel): listener told a() on each change of
// the current item.
package kankan.wheel.widget;

public interface b {

	void a();
}
