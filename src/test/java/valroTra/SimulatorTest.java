/*
 * Checks the Simulator on networks of MyPeer: peers that join with initialised views and then
 * leave, the per-instance and static cycle counters, runs that repeat under a seed, and resizing
 * of the global thread pool.
 */
package valroTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;

import valroTra.example.action.average.AverageOneToOneFactory;
import valroTra.example.peer.MyPeer;

public class SimulatorTest {

	@Test
	public void peersJoinInitialisedAndLeaveWhileCyclesAreCounted() {
		Simulator<MyPeer> sim = Networks.create(20);
		assertEquals(0, Simulator.getCycleNumberStatic());
		MyPeer p = sim.getPeers().get(0);
		assertNotNull(p.getNeighbors());
		// In a 20-peer network with view size 10, the RPS initializer leaves this view with
		// between one and ten entries.
		assertTrue(p.getRps().size() <= 10 && p.getRps().size() > 0);
		sim.removePeer(p);
		assertEquals(19, sim.getPeers().size());
		assertFalse(sim.getPeers().contains(p));
		Networks.cycles(sim, 2);
		assertEquals(2, sim.getCycleNumber());
		assertEquals(2, Simulator.getCycleNumberStatic());
	}

	private List<String> seededRun(long seed) {
		// Reseeding before building fixes the shuffle and the initial views, which are captured
		// per peer together with its value.
		Global.setRandomSeed(seed);
		List<String> res = new ArrayList<>();
		for (MyPeer p : Networks.create(50).getPeers())
			res.add(p + " " + p.getAveragedValue() + " " + p.getRps());
		return res;
	}

	@Test
	public void seedMakesARunRepeat() {
		assertEquals(seededRun(7), seededRun(7));
		// A different seed must change the result, which shows that the seed drives the
		// randomness.
		assertFalse(seededRun(7).equals(seededRun(8)));
	}

	@Test
	public void poolSizeChanges() {
		// The processor count is kept so that finally can restore that pool size for later tests.
		int before = Runtime.getRuntime().availableProcessors();
		Global.changeNbThreads(3);
		try {
			assertEquals(3, ((ThreadPoolExecutor) Global.threadPool).getMaximumPoolSize());
			Simulator<MyPeer> sim = Networks.create(20, new AverageOneToOneFactory());
			sim.cycle();
			assertEquals(1, sim.getCycleNumber());
		} finally {
			Global.changeNbThreads(before);
		}
	}
}
