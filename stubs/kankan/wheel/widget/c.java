// Stand-in for the slot machine's wheel widget (kankan.wheel): scroll listener, a() when a scroll
// starts and b() when it ends.
package kankan.wheel.widget;

public interface c {

	void a();

	void b();
}
