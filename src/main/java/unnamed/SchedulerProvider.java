/*
 * Holds shared Scheduler instances in static fields, each assigned once when the class loads. Most
 * fields are built by passing a Callable to a SchedulerHooks init method, and each Callable
 * returns the instance from a nested holder class. defaultScheduler comes directly from
 * DefaultSchedulers.create().
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SchedulerProvider {
	public static Scheduler getIoScheduler() {
		// Every call passes ioScheduler through SchedulerHooks.onIoScheduler. The result is
		// whatever that hook returns, which need not be the field itself.
		return SchedulerHooks.onIoScheduler(ioScheduler);
	}

	public static final Scheduler trampolineScheduler =
			SchedulerHooks.initTrampolineScheduler(
					new Callable<Scheduler>() {
						@Override
						public Scheduler call() throws Exception {
							return TrampolineHolder.instance;
						}
					});

	public static final Scheduler ioScheduler = SchedulerHooks.initIoScheduler(new Callable<Scheduler>() {
		@Override
		public Scheduler call() throws Exception {
			return IoHolder.instance;
		}
	});
	public static final Scheduler computationScheduler = SchedulerHooks.initComputationScheduler(new Callable<Scheduler>() {
		@Override
		public Scheduler call() throws Exception {
			return ComputationHolder.instance;
		}
	});
	public static final Scheduler defaultScheduler = DefaultSchedulers.create();
	public static final Scheduler singleScheduler = SchedulerHooks.initSingleScheduler(new Callable<Scheduler>() {
		@Override
		public Scheduler call() throws Exception {
			return SingleHolder.instance;
		}
	});

	// Holder classes create each scheduler only when it is first requested
	public static final class SingleHolder {

		/**
		 * This ImmediateScheduler is what the singleScheduler Callable returns.
		 */
		public static final Scheduler instance = new ImmediateScheduler();
	}

	public static final class ComputationHolder {

		public static final Scheduler instance = new ComputationScheduler();
	}

	public static final class IoHolder {

		public static final Scheduler instance = new IoScheduler();
	}

	public static final class TrampolineHolder {

		public static final Scheduler instance = new TrampolineScheduler();
	}


}
