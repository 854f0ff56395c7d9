package valroTra;

import valroTra.peer.IPeer;

/**
 * All simulation of cycle-based gossip algorithms includes various tasks (executed in parallel or not).
 * Typical example includes:
 * <ul>
 * <li>Getting the view of the peers
 * <li>Doing one active thread for each node (gossip work on one peer)
 * <li>Listening for new query at each cycle
 * <li>Computing the average
 * <li>...
 * </ul>
 * This class defines simulation tasks to be executed in the simulator.
 *
 * @param <P> the peer class simulated
 */
public interface ISimulatorTask<P extends IPeer> {
	/**
	 * Run the task.
	 * This is called at each cycle by the simulator.
	 * 
	 * @param sim the reference to the current simulator
	 * @return the object which can be interpreted later, can be null
	 */
	Object executeTask(Simulator<P> sim);
}
