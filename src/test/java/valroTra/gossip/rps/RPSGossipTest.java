/*
 * Checks RPS gossip. After ten warm-up cycles on 200 peers, every further cycle must change more
 * than half of the views. Every view must stay within 10 entries, hold no duplicates and not
 * contain its own peer. Both task variants drop a partner that has no view. The initializer links
 * each joining peer into as many views as it can.
 */
package valroTra.gossip.rps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Semaphore;

import org.junit.Test;

import valroTra.Global;
import valroTra.ISimulatorTask;
import valroTra.Networks;
import valroTra.Simulator;
import valroTra.example.peer.MyPeer;
import valroTra.util.TimeStampedInformation;

public class RPSGossipTest {

	/** Runs 20 cycles; the views keep the RPS invariants and keep changing. */
	private void gossip(ISimulatorTask<MyPeer> rps) {
		Simulator<MyPeer> sim = Networks.create(200, rps);
		Networks.cycles(sim, 10);
		for (int c = 0; c < 10; c++) {
			// Views are compared as sets, so a mere reordering does not count as a change.
			List<Set<TimeStampedInformation<MyPeer>>> before = views(sim);
			sim.cycle();
			List<Set<TimeStampedInformation<MyPeer>>> after = views(sim);
			int changed = 0;
			for (int i = 0; i < after.size(); i++) {
				if (!after.get(i).equals(before.get(i)))
					changed++;
			}
			// More than 100 of the 200 views must change in each cycle, so the gossip keeps mixing
			// instead of settling.
			assertTrue("views changed " + changed, changed > 100);
			for (MyPeer p : sim.getPeers()) {
				assertTrue(p.getRps().size() <= 10);
				// A set of the same size shows that no peer appears twice, relying on the
				// element-based equality of TimeStampedInformation.
				assertEquals(p.getRps().size(), new HashSet<>(p.getRps()).size());
				assertFalse(p.getRps().contains(p));
			}
		}
	}

	/** The members of each view, in the order of the peers. */
	private List<Set<TimeStampedInformation<MyPeer>>> views(Simulator<MyPeer> sim) {
		List<Set<TimeStampedInformation<MyPeer>>> res = new ArrayList<>();
		for (MyPeer p : sim.getPeers())
			res.add(new HashSet<>(p.getRps()));
		return res;
	}

	@Test
	public void tryLockGossipKeepsViewsRandomAndValid() {
		gossip(new RPSGossipTaskFactory<MyPeer>(10));
	}

	@Test(timeout = 60000)
	public void alwaysDoneGossipKeepsViewsRandomAndValid() {
		gossip(new AlwaysDoneRPSGossipTaskFactory<MyPeer>(10));
	}

	/** A partner with no view is dropped from the view, and the rest of the view ages. */
	@Test
	public void bothVariantsDropAPartnerThatHasNoView() {
		for (int variant = 0; variant < 2; variant++) {
			MyPeer a = new MyPeer(0), dead = new MyPeer(1), c = new MyPeer(2);
			a.setRps(new ArrayList<TimeStampedInformation<MyPeer>>());
			c.setRps(new ArrayList<TimeStampedInformation<MyPeer>>());
			TimeStampedInformation<MyPeer> toDead = new TimeStampedInformation<MyPeer>(dead);
			// Timestamp 5 makes dead the oldest entry, so it is chosen as partner.
			toDead.setTimeStamp(5);
			a.getRps().add(toDead);
			a.getRps().add(new TimeStampedInformation<MyPeer>(c));
			// Each variant is built on a, with a semaphore of zero permits and view size 10, and
			// is run directly on this thread.
			Runnable task = variant == 0 ? new RPSGossipTask<MyPeer>(a, new Semaphore(0), 10)
					: new AlwaysDoneRPSGossipTask<MyPeer>(a, new Semaphore(0), 10);
			task.run();
			assertEquals(1, a.getRps().size());
			// Only c remains, and it has aged from 0 to 1.
			assertEquals(1, a.getRps().get(0).getTimeStamp());
		}
	}

	@Test
	public void initializerLinksEachNewPeerBothWaysOnceMorePeersJoinedThanAViewHolds() {
		Global.setRandomSeed(1);
		Simulator<MyPeer> sim = new Simulator<MyPeer>();
		sim.addPeerInit(new RPSGossipInitializer<MyPeer>(5));
		for (int i = 0; i < 100; i++) {
			MyPeer p = new MyPeer(i);
			sim.addPeer(p);
			int holders = 0;
			for (MyPeer q : sim.getPeers()) {
				if (q.getRps().contains(p))
					holders++;
			}
			// Peer i must sit in min(i, 5) views: for example, peer 2 is in the views of both
			// earlier peers, and once five or more peers precede a peer it is in exactly five
			// views.
			assertEquals(Math.min(i, 5), holders);
			assertTrue(p.getRps().size() <= 5 && (i == 0 || p.getRps().size() > 0));
			assertEquals(p.getRps().size(), new HashSet<>(p.getRps()).size());
			assertFalse(p.getRps().contains(p));
		}
	}
}
