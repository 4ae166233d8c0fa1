package it.zalrotia.andlib.util;

// One labelled stage of a Timer: sums the measured intervals and counts them.
class Step {

	String name;
	int actions;

	private long total;
	private long start;
	private boolean running;
	private boolean active;

	Step(String name) {
		this.name = name;
		start = System.currentTimeMillis();
		running = true;
		active = true;
	}

	boolean isPaused() {
		return active && !running;
	}

	boolean isRunning() {
		return running;
	}

	boolean isActive() {
		return active;
	}

	void resume() {
		if (!running) {
			start = System.currentTimeMillis();
			running = true;
		}
	}

	// Ends the current measurement and counts it.
	void pause(long now) {
		if (running) {
			total += now - start;
			actions++;
			running = false;
		}
	}

	void close(String name, long now) {
		pause(now);
		active = false;
		if (name != null)
			this.name = name;
	}

	// Drops the current measurement; the step stays paused and can be resumed.
	void cancel() {
		running = false;
	}

	void clear() {
		total = 0;
		actions = 0;
		start = System.currentTimeMillis();
	}

	void append(long ms, boolean countAction) {
		total += ms;
		if (countAction)
			actions++;
	}

	long get() {
		return total + getCurrent();
	}

	long getCurrent() {
		return running ? System.currentTimeMillis() - start : 0;
	}

	long getAverage() {
		int n = actions + (running ? 1 : 0);
		return n == 0 ? 0 : get() / n;
	}
}
