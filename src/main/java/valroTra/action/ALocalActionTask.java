package valroTra.action;

import java.util.concurrent.Semaphore;

import valroTra.peer.IPeer;

/**
 * An action the peer does alone.
 *
 * @param <P> the peer class simulated
 */
public abstract class ALocalActionTask<P extends IPeer> implements Runnable {

	/** peer on which to make the decision for the action to execute*/
	protected P peer;
	private Semaphore semaphore;

	public ALocalActionTask(P peer, Semaphore sem) {
		this.peer = peer;
		semaphore = sem;
	}

	@Override
	public final void run() {
		// No lock is taken here, so doAction must only touch this peer's own state or take its own
		// locks.
		doAction();
		semaphore.release();
	}

	/** 
	 * Do the local action of the peer.
	 */
	protected abstract void doAction( );


}
