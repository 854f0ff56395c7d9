package valroTra.action;

import java.util.concurrent.Semaphore;

import valroTra.Global;
import valroTra.Simulator;
import valroTra.peer.IPeer;

/** Abstract class applying an action on all peers.
 * User simply need to implement {@link #createTask(IPeer)}
 *
 * @param <P> the peer class simulated
 */
public abstract class AActionTaskFactory<P extends IPeer> implements IAction<P> {


	private int addedTask = 0;
	/**
	 * Starts with no permits. Each task releases one when it is done, so acquiring addedTask
	 * permits waits for all of them.
	 */
	private Semaphore sem = new Semaphore(0);
	private Simulator<P> simulator;

	/**
	 * Add the given peer to the action (execute immediately using the thread pool)
	 * @param peer the peer on which to execute the action
	 */
	@Override
	public final void addAction(P peer) {
		addedTask++;
		// The Runnable must release getSem() exactly once, or waitFinished returns too early or
		// blocks forever.
		Global.threadPool.execute(createTask(peer));
	}

	/** The task to be executed.
	 * Same role as {@link Runnable#run()} for runnable. 
	 * @param peer the peer on which to execute the action
	 * @return the task created
	 */
	public abstract Runnable createTask(P peer);
	/**
	 * Get the result of this task.
	 * Once all work done, this object is retrieved. 
	 * Does nothing by default and return null.
	 * @return the result of this task
	 */
	public Object getResult() {
		return null;
	}
	/**
	 * Retrieve the simulator, all hosts can be access through this object.
	 * Designed to be used in sub-task.
	 * Must only be called during execution of the task with {@link #executeTask(Simulator)}
	 * @return the simulator 
	 */
	public final Simulator<P> getSimulator() {
		return simulator;
	}

	/** Blocks current thread until all tasks finished.
	 * If there is no task, returns immediately.
	 * Uses a blocking semaphore. */
	@Override
	public final void waitFinished() {
		try {
			// If interrupted, no permits are taken but the count is still reset, so some tasks may
			// still be running.
			sem.acquire(addedTask);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		addedTask = 0;
	}

	/**
	 * Gets the default semaphore. 
	 * @return the default semaphore
	 */
	protected final Semaphore getSem() {
		return sem;
	}

	@Override
	public final Object executeTask(Simulator<P> sim) {
		// When this returns false, no peer is processed and null is returned, so cycle prints
		// nothing.
		if( executeTask( sim.getCycleNumber() ) ) {
			// Set only while the tasks run, so getSimulator returns null outside a run.
			simulator = sim;
			for( P p : sim.getPeers() ) {
				addAction(p);
			}
			waitFinished();
			simulator = null;
			// Called only after every task has released its permit.
			return getResult();
		}
		return null;
	}

	/** Returns wether to execute the task for the given cycle
	 *
	 * If will not execute all peers (e.g. cycle out of scope, etc) returns false.
	 * By default, returns true.
	 *
	 * @param cycle the cycle number as given by the {@link Simulator#getCycleNumber()}.
	 *
	 * @return true for execution, false otherwise
	 */
	protected boolean executeTask(int cycle) {
		return true;
	}


}
