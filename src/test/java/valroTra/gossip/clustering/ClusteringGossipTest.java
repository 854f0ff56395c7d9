/*
 * Checks clustering gossip over MyPeer. Each variant runs with RPS on 200 peers for 30 cycles and
 * must bring the average id distance of the neighbor views below 4. The stable variant must also
 * keep its views cut to 10 entries and sorted by decreasing rating. The history variant must pick
 * as partner the oldest neighbor it has not gossiped with recently.
 */
package valroTra.gossip.clustering;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import valroTra.ISimulatorTask;
import valroTra.Networks;
import valroTra.Simulator;
import valroTra.example.gossip.clustering.idDistance.IdDistanceClusteringGossipTaskFactory;
import valroTra.example.gossip.clustering.idDistance.IdDistanceComparatorFactory;
import valroTra.example.gossip.clustering.idDistance.IdDistanceRating;
import valroTra.example.gossip.clustering.idDistance.IdDistanceStableClusteringGossipTaskFactory;
import valroTra.example.peer.MyPeer;
import valroTra.gossip.rps.RPSGossipTaskFactory;
import valroTra.util.TimeStampedInformation;

public class ClusteringGossipTest {

	/** Runs 30 cycles of RPS and the given clustering gossip; the views converge to the id-nearest peers. */
	private Simulator<MyPeer> converge(ISimulatorTask<MyPeer> clustering) {
		// RPS supplies random peers while the clustering task refines the neighbor views from
		// them.
		Simulator<MyPeer> sim = Networks.create(200, new RPSGossipTaskFactory<MyPeer>(10), clustering);
		Networks.cycles(sim, 30);
		double dist = Networks.avgIdDistance(sim);
		assertTrue("average id distance " + dist, dist < 4);
		return sim;
	}

	@Test
	public void comparatorClusteringConverges() {
		converge(new IdDistanceClusteringGossipTaskFactory<MyPeer>(10));
	}

	@Test
	public void clusteringWithHistoryConverges() {
		converge(new ClusteringGossipWithHistoryTaskFactory<MyPeer>(10, 3, new IdDistanceComparatorFactory<MyPeer>()));
	}

	@Test
	public void stableClusteringConvergesWithViewsSortedByDecreasingRatingAndCut() {
		Simulator<MyPeer> sim = converge(new IdDistanceStableClusteringGossipTaskFactory<MyPeer>(10));
		for (MyPeer p : sim.getPeers()) {
			assertTrue(p.getNeighbors().size() <= 10);
			IdDistanceRating<MyPeer> rating = new IdDistanceRating<MyPeer>(p);
			// Checking each adjacent pair is enough to prove that the whole view is ordered.
			for (int i = 1; i < p.getNeighbors().size(); i++) {
				assertTrue(rating.getScore(p.getNeighbors().get(i - 1).getElement())
						>= rating.getScore(p.getNeighbors().get(i).getElement()));
			}
		}
	}

	@Test
	public void historyPartnerIsTheOldestNeighborNotGossipedWithRecently() {
		MyPeer a = new MyPeer(0), b = new MyPeer(1), c = new MyPeer(2);
		for (MyPeer p : Arrays.asList(a, b, c)) {
			// Empty views are set by hand because no initializer runs on these peers.
			p.setRps(new ArrayList<TimeStampedInformation<MyPeer>>());
			p.setNeighbors(new ArrayList<TimeStampedInformation<MyPeer>>());
		}
		TimeStampedInformation<MyPeer> toB = new TimeStampedInformation<MyPeer>(b);
		// b gets timestamp 5 and c gets 3, so b is the older neighbor and becomes the first
		// partner.
		toB.setTimeStamp(5);
		TimeStampedInformation<MyPeer> toC = new TimeStampedInformation<MyPeer>(c);
		toC.setTimeStamp(3);
		a.getNeighbors().addAll(Arrays.asList(toB, toC));
		Simulator<MyPeer> sim = new Simulator<MyPeer>();
		// Only a is added to the simulator, so b and c take part only as a's partners.
		sim.addPeer(a);
		ClusteringGossipWithHistoryTaskFactory<MyPeer> history =
				new ClusteringGossipWithHistoryTaskFactory<MyPeer>(10, 1, new IdDistanceComparatorFactory<MyPeer>());

		sim.runTask(history);
		// The exchange puts a into b's view, while c, which was not chosen, stays empty.
		assertTrue(b.getNeighbors().contains(a) && c.getNeighbors().isEmpty());
		// b is the oldest again, but in the history: the partner is c
		a.getNeighbors().get(a.getNeighbors().indexOf(toB)).setTimeStamp(100);
		sim.runTask(history);
		assertTrue(c.getNeighbors().contains(a));
	}
}
