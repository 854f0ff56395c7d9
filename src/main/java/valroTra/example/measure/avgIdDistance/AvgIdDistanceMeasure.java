/*
 * For one peer, sums the absolute id difference to each neighbor and hands that sum and the
 * neighbor count to the factory, which builds a network-wide average.
 */
package valroTra.example.measure.avgIdDistance;

import java.util.concurrent.Semaphore;

import valroTra.measure.AMeasureTask;
import valroTra.peer.IClusteringPeer;
import valroTra.util.TimeStampedInformation;

public class AvgIdDistanceMeasure<P extends IClusteringPeer<P>> extends AMeasureTask<P>
{
	private AvgIdDistanceMeasureFactory<P> factory; 

	public AvgIdDistanceMeasure(P peer, Semaphore sem,
			AvgIdDistanceMeasureFactory<P> fact){
		super(peer, sem);
		this.factory = fact;
	}

	protected final void doMeasure(){
		int sumDist = 0;
		for (TimeStampedInformation<P> n: peer.getNeighbors()){
			sumDist += Math.abs(peer.getPeerId() - n.getElement().getPeerId());
		}
		// Example: peer 5 with neighbors 3 and 8 reports a sum of 5 and a count of 2.
		factory.reportResult(sumDist, peer.getNeighbors().size());
	}
}
