package valroTra.measure;

import java.util.concurrent.Semaphore;

import valroTra.Global;
import valroTra.Simulator;
import valroTra.peer.IPeer;

/**
 * This abstract class describes a measure task factory
 * 
 * @param <P> The type of the peers on which the measure is to be executed
 * 
 */
public abstract class AMeasureTaskFactory<P extends IPeer> 
	implements IMeasureTaskFactory<P> {
	
	/**
	 * Starts with zero permits, so waitFinished blocks until the tasks themselves release them.
	 */
	private Semaphore sem;
	/**
	 * Number of tasks launched since the last waitFinished; this is how many permits must be
	 * collected.
	 */
	private int addedTask;
	
	private Simulator<P> simulator;
	
	/**
	 * Constructor
	 */
	public AMeasureTaskFactory() {
		sem = new Semaphore(0);
		addedTask = 0;
		simulator = null;
	}

	@Override
	public final void addTask(P peer) {
		addedTask++;
		Global.threadPool.execute(createTask(peer));
	}
	
	/**
	 * Creates the measurement task on the specified peer.
	 * The created task must release the semaphore obtained with getSem when it ends.
	 * 
	 * @param peer The peer on which to execute the task
	 * @return The measure task created
	 */
	public abstract Runnable createTask(P peer);
	
	@Override
	public final void waitFinished(){
		try {
			// Blocks until every launched task has released its permit; with no task launched it
			// returns at once.
			sem.acquire(addedTask);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Resetting the counter lets the same factory run another round of tasks.
		addedTask = 0;
	}
	
	/**
	 * Getter for the semaphore.
	 * This method needs to be used in the method createTask() to release the semaphore on the task execution.
	 * 
	 * @return the semaphore
	 */
	protected final Semaphore getSem(){
		return sem;
	}
	
	/**
	 * Get the simulator on which the task is currently operating
	 * 
	 * @return the Simulator
	 */
	public final Simulator<P> getSimulator(){
		return simulator;
	}
	
	@Override
	public final Object executeTask(Simulator<P> sim){	
		// The simulator is set only while executeTask runs; at any other time getSimulator returns
		// null.
		simulator = sim;
		for (P p : simulator.getPeers()){
			addTask(p);
		}
		waitFinished();
		// Cleared before getResult, so getResult must not rely on getSimulator.
		simulator = null;
		return getResult();
	}
}
