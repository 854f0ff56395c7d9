package valroTra.action;

import valroTra.ISimulatorTask;
import valroTra.peer.IPeer;

/**
 * An action invoked on a list of peers.
 * This interface provides a solution to execute the same action on all peers.
 * 
 * <ul>Strategies:
 * <li> All invokation of gossip protocol on each peer are done together:
 * {@link #addAction(IPeer)} is called for each peer has an action to be executed.
 * In this case, tasks are started immediately in each thread has their locks choose by the running threads.
 * <li> Sequential ordering
 * </ul>
 *
 * @param <P> the peer class simulated
 */
public interface IAction<P extends IPeer> extends ISimulatorTask<P> {
	/**
	 * Add a peer to be scheduled for action.
	 * @param peer the peer to be processed
	 */
	void addAction(P peer);
	/** Blocks current thread until all tasks finished. */ 
	void waitFinished();
}
