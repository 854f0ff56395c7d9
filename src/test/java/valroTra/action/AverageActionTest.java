/*
 * Checks the averaging actions on MyPeer values: pairwise averaging and whole-view averaging both
 * drive the values to their mean within 20 cycles while keeping their sum, and an action skips the
 * cycles that its executeTask refuses.
 */
package valroTra.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import valroTra.Networks;
import valroTra.Simulator;
import valroTra.example.action.average.AverageOneToOneFactory;
import valroTra.example.action.average.AverageViewAtOnceFactory;
import valroTra.example.measure.avgAverageValue.StdDevAverageValueMeasureFactory;
import valroTra.example.peer.MyPeer;
import valroTra.gossip.rps.RPSGossipTaskFactory;

public class AverageActionTest {

	private List<Double> values(Simulator<MyPeer> sim) {
		List<Double> res = new ArrayList<>();
		for (MyPeer p : sim.getPeers())
			res.add(p.getAveragedValue());
		return res;
	}

	private double sum(Simulator<MyPeer> sim) {
		double sum = 0;
		for (double v : values(sim))
			sum += v;
		return sum;
	}

	/** The values converge to their mean and their sum is kept. */
	private void converge(AActionTaskFactory<MyPeer> average) {
		Simulator<MyPeer> sim = Networks.create(200, new RPSGossipTaskFactory<MyPeer>(10), average);
		double sum = sum(sim);
		// The spread is measured around the initial mean, which is also where the values must end
		// because their sum is kept; a spread above 0.3 shows that the start is really spread out.
		StdDevAverageValueMeasureFactory stdDev = new StdDevAverageValueMeasureFactory(sum / 200);
		assertTrue(Double.parseDouble((String) sim.runTask(stdDev)) > 0.3);
		Networks.cycles(sim, 20);
		// Averaging only moves value between peers and never creates any, so the sum must match up
		// to rounding.
		assertEquals(sum, sum(sim), 1e-9);
		assertTrue(Double.parseDouble((String) sim.runTask(stdDev)) < 0.01);
	}

	@Test
	public void pairwiseAveragingConvergesToTheMean() {
		converge(new AverageOneToOneFactory());
	}

	@Test
	public void viewAtOnceAveragingConvergesToTheMean() {
		converge(new AverageViewAtOnceFactory());
	}

	@Test
	public void actionSkipsTheCyclesItRefuses() {
		Simulator<MyPeer> sim = Networks.create(100, new AverageOneToOneFactory() {
			@Override
			protected boolean executeTask(int cycle) {
				// Refusing cycle 0 and accepting from cycle 1 on means that the first cycle must
				// leave every value unchanged and the second must change some.
				return cycle >= 1;
			}
		});
		List<Double> before = values(sim);
		sim.cycle();
		assertEquals(before, values(sim));
		sim.cycle();
		assertNotEquals(before, values(sim));
	}
}
