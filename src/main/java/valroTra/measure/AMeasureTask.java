package valroTra.measure;

import java.util.concurrent.Semaphore;

import valroTra.peer.IPeer;

/**
 * 
 * This class describes an abstract measure task.
 * 
 *
 * @param <P> Type of the peers on which the task is executed
 * 
 */
public abstract class AMeasureTask<P extends IPeer> implements Runnable{
	
	/** Peer on which the measure task is to be executed*/
	protected P peer;
	/**
	 * Shared with the factory that created this task; each finished task adds exactly one permit.
	 */
	private Semaphore semaphore;
	
	/**
	 * Constructor from the peer on which to execute the measurement task and from
	 * the semaphore associated to the measure factory that creates it. 
	 * 
	 * @param peer The peer on which to execute the task.
	 * @param sem The semaphore corresponding to the measure.
	 */
	public AMeasureTask(P peer, Semaphore sem) {
		this.peer = peer;
		semaphore = sem;
	}
	
	/**
	 * Method that does the measure on the peer.
	 * When a lock is needed, it is to be implemented in this method.
	 */
	protected abstract void doMeasure();

	
	@Override
	public final void run(){
		// The permit is released only after doMeasure returns, so a waiter that holds all permits
		// knows every measure has finished.
		doMeasure();
		semaphore.release();
	}
}
