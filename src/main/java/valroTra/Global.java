package valroTra;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import valroTra.example.gossip.clustering.idDistance.IdDistanceStableClusteringGossipTaskFactory;
import valroTra.example.measure.avgIdDistance.AvgIdDistanceMeasureFactory;
import valroTra.example.peer.MyPeer;
import valroTra.gossip.clustering.EmptyNeighborsGossipInitializer;
import valroTra.gossip.rps.RPSGossipInitializer;
import valroTra.gossip.rps.RPSGossipTaskFactory;
import valroTra.util.DaemonThreadFactory;

/**
 * This class contains all the global parameters such as the random seed used through out the execution.
 */
public class Global {
	
	/**
	 * Every shuffle and gossip draw uses this one Random, so seed 0 repeats a run only if draws
	 * happen in the same order each time.
	 */
	public static Random random = new Random(0); 
	public static ExecutorService threadPool;
	
	static {
		/*
		 * The number of threads in the threadpool.
		 * The number of processor is automatically checked.
		 */
		int nbThread = Runtime.getRuntime().availableProcessors();
		// Daemon threads let the JVM exit when main returns, without shutting the pool down.
		threadPool = Executors.newFixedThreadPool(nbThread, new DaemonThreadFactory());
		System.err.println("using " + nbThread + " threads");
	}
	
	public static void changeNbThreads(int newNbThreads) {
		// Only tasks submitted after this call use the new pool, so call it before running cycles.
		threadPool = Executors.newFixedThreadPool(newNbThreads, new DaemonThreadFactory());
		System.err.println("using " + newNbThreads + " threads");
	}
	
	/**
	 * Change the random seed.
	 * The seed is default to 0.
	 * @param seed the new random seed
	 */
	public static void setRandomSeed(long seed) {
		random = new Random(seed);
	}
	
	public static void main(String[] args) {
		

		Simulator<MyPeer> sim;
		
		sim = new Simulator<MyPeer>();

		sim.addTask(new RPSGossipTaskFactory<MyPeer>(10));
		sim.addPeerInit(new RPSGossipInitializer<MyPeer>(10));

		sim.addTask(new IdDistanceStableClusteringGossipTaskFactory<MyPeer>(10));
		sim.addPeerInit(new EmptyNeighborsGossipInitializer<MyPeer>(10));

		// Initializers run inside addPeer, so they must be registered before any peer is added.
		for( int i = 0; i<1000; i++ ) {
			sim.addPeer(new MyPeer(i));
		}
		sim.shufflePeers();
		for( int i = 0; i<1000; i++ ) {
			sim.cycle();
			// The measure runs once, after the 51st cycle (cycle number is then 51).
			if( i == 50 ) {
				System.out.println(sim.runTask(new AvgIdDistanceMeasureFactory<MyPeer>()));
			}
		}
	}
}
