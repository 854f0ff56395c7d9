package valroTra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import valroTra.init.IPeerInitializer;
import valroTra.peer.IPeer;

/**
 * Simulator class for cycle based algorithms
 * One simulator manage one network with all its peers.
 * To run a simulation, the user has to:
 * <ul>
 * <li>For each cycle:
 * 	<ol>
 * 		<li>add new peers
 * 		<li>run the task(s) required
 * 	</ol>
 * </ul>
 *
 * @param <P> the peer class used through this simulation
 */
public class Simulator<P extends IPeer> {
	
	/** Keep track of the current simulator for static purposes.*/
	private static Simulator currentSim; 
	/** The cycle number, starts at 0.*/
	private int cycleNumber = 0;
	
	/** List of all peers */
	private List<P> peers;

	/** The tasks to be executed each cycle.*/
	private List<ISimulatorTask<P>> tasks = new ArrayList<>();
	
	/**
	 * Initializers to be applied to each new peers
	 */
	private List<IPeerInitializer<P>> peerInit = new ArrayList<>();

	
	public Simulator() {
		peers = new ArrayList<P>();
		// The newest simulator replaces the one read by getCycleNumberStatic.
		currentSim = this;
	}
	
	/**
	 * Execute this cycle.
	 * This is the main call for each cycle. 
	 */
	public final void cycle() {
		System.out.println("simulator cycle " + cycleNumber);
		// Tasks run one after another in the order they were added, and the cycle number rises
		// only after all of them have finished.
		for( ISimulatorTask<P> t : tasks ) {
			Object res = runTask(t);
			if( res != null ) System.out.println(res);
		}
		cycleNumber += 1;
	}

	/**
	 * Initialize a peer before adding it.
	 * @param p the peer to be initialized
	 */
	public final void addPeer(P p) {
		// Initializers run in registration order before the peer joins the list, so tasks never
		// see a peer that is not yet initialized.
		for( IPeerInitializer<P> init : peerInit ) {
			init.initialize(p);
		}
		peers.add(p);
	}
	
	/**
	 * Remove a peer from the simulation.
	 * @param p the peer to remove
	 */
	public final void removePeer(P p) {
		// Removes the first equal element and does nothing if the peer is absent.
		peers.remove(p);
	}

	/**
	 * Add a task
	 * @param t the task to be added
	 */
	public final void addTask(ISimulatorTask<P> t) {
		tasks.add(t);
	}
	/**
	 * Add a new peer initializer
	 * @param init the new initializer
	 */
	public final void addPeerInit(IPeerInitializer<P> init) {
		peerInit.add(init);
	}
	/** Shuffle all the peers*/
	public final void shufflePeers() {
		// The shared seeded Random keeps the peer order reproducible.
		Collections.shuffle(peers, Global.random);
	}

	/**
	 * Run the given task synchronously.
	 * @param t the task to be executed
	 * @return the return value of the task 
	 */
	public final Object runTask(ISimulatorTask<P> t) {
		return t.executeTask(this);
	}

	/**
	 * Get the list of all the peers.
	 * 
	 * @return the list of peers
	 */
	public List<P> getPeers() {
		// This is the live list, not a copy, so changes made by the caller change the simulation.
		return peers;
	}
	/**Returns the current cycle number*/
	public int getCycleNumber() {
		return cycleNumber;
	}

	/** Static version of {@link #getCycleNumber()}, returns -1 if no simulator exists*/
	public static int getCycleNumberStatic() {

		// Returns -1 until a Simulator has been constructed.
		if( currentSim == null ) return -1;
		else return currentSim.getCycleNumber();

	}


}
