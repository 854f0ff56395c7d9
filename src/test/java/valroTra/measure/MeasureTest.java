/*
 * Checks the example measures on a hand-built network of 4 fully connected peers whose values
 * equal their ids. A measure run twice must give the same result, and each measure must answer
 * "hoho" when there are no peers.
 */
package valroTra.measure;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import valroTra.Networks;
import valroTra.Simulator;
import valroTra.example.measure.avgAverageValue.StdDevAverageValueMeasureFactory;
import valroTra.example.measure.avgIdDistance.AvgIdDistanceMeasureFactory;
import valroTra.example.measure.avgNbNeighbors.AvgNbNeighborsMeasureFactory;
import valroTra.example.peer.MyPeer;
import valroTra.util.TimeStampedInformation;

public class MeasureTest {

	/**
	 * Measures return their result as a string, which is parsed here to a double.
	 */
	private double measure(Simulator<MyPeer> sim, AMeasureTaskFactory<MyPeer> m) {
		return Double.parseDouble((String) sim.runTask(m));
	}

	@Test
	public void measuresComputeOverAllPeersAndStartAfreshEachRun() {
		Simulator<MyPeer> sim = Networks.create(4);
		for (MyPeer p : sim.getPeers()) {
			// Values are set to the ids 0 to 3, so the expected deviation can be worked out by
			// hand.
			p.setAveragedValue(p.getPeerId());
			for (MyPeer q : sim.getPeers()) {
				if (q != p)
					p.getNeighbors().add(new TimeStampedInformation<MyPeer>(q));
			}
		}
		AvgIdDistanceMeasureFactory<MyPeer> dist = new AvgIdDistanceMeasureFactory<MyPeer>();
		// distances: 6 + 4 + 4 + 6 over 12 neighbors
		assertEquals(20.0 / 12, measure(sim, dist), 1e-9);
		// Measuring a second time gives the same number, so no total carries over from one run to
		// the next.
		assertEquals(20.0 / 12, measure(sim, dist), 1e-9);
		// Each peer lists the three others, so the average neighbor count is 3.
		assertEquals(3.0, measure(sim, new AvgNbNeighborsMeasureFactory<MyPeer>()), 1e-9);
		// values 0 1 2 3 around 1.5
		assertEquals(Math.sqrt(1.25), measure(sim, new StdDevAverageValueMeasureFactory(1.5)), 1e-9);
	}

	@Test
	public void measuresOnNoPeerAnswerHoho() {
		Simulator<MyPeer> sim = new Simulator<MyPeer>();
		assertEquals("hoho", sim.runTask(new AvgIdDistanceMeasureFactory<MyPeer>()));
		assertEquals("hoho", sim.runTask(new AvgNbNeighborsMeasureFactory<MyPeer>()));
		assertEquals("hoho", sim.runTask(new StdDevAverageValueMeasureFactory(0.5)));
	}
}
