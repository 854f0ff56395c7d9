package valroTra;

import valroTra.example.measure.avgIdDistance.AvgIdDistanceMeasureFactory;
import valroTra.example.peer.MyPeer;
import valroTra.gossip.clustering.EmptyNeighborsGossipInitializer;
import valroTra.gossip.rps.RPSGossipInitializer;

/**
 * Test helper: networks of MyPeer put together as Global.main does.
 */
public class Networks {

	/**
	 * A shuffled network of n peers with RPS views (size 10) and empty clustering views.
	 * @param tasks the tasks each cycle runs
	 */
	@SafeVarargs
	public static Simulator<MyPeer> create(int n, ISimulatorTask<MyPeer>... tasks) {
		Simulator<MyPeer> sim = new Simulator<MyPeer>();
		// Initializers are registered before any peer joins, so each addPeer sets up the new
		// peer's RPS and clustering views.
		sim.addPeerInit(new RPSGossipInitializer<MyPeer>(10));
		sim.addPeerInit(new EmptyNeighborsGossipInitializer<MyPeer>(10));
		for (ISimulatorTask<MyPeer> t : tasks) {
			sim.addTask(t);
		}
		for (int i = 0; i < n; i++) {
			sim.addPeer(new MyPeer(i));
		}
		sim.shufflePeers();
		return sim;
	}

	public static void cycles(Simulator<MyPeer> sim, int nb) {
		for (int i = 0; i < nb; i++) {
			sim.cycle();
		}
	}

	public static double avgIdDistance(Simulator<MyPeer> sim) {
		// runTask returns an Object holding the measure's String; on a network with no peers that
		// String is "hoho", and parsing it throws NumberFormatException.
		return Double.parseDouble((String) sim.runTask(new AvgIdDistanceMeasureFactory<MyPeer>()));
	}
}
