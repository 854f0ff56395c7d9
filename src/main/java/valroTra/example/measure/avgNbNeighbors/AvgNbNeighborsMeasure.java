/*
 * Reports one peer's current neighbor count to the factory, which averages it over all measured
 * peers; a peer with no neighbors still counts, adding zero.
 */
package valroTra.example.measure.avgNbNeighbors;

import java.util.concurrent.Semaphore;

import valroTra.measure.AMeasureTask;
import valroTra.peer.IClusteringPeer;


public class AvgNbNeighborsMeasure<P extends IClusteringPeer<P>> extends AMeasureTask<P>
{
	private AvgNbNeighborsMeasureFactory<P> factory; 

	public AvgNbNeighborsMeasure(P peer, Semaphore sem,
			AvgNbNeighborsMeasureFactory<P> fact){
		super(peer, sem);
		this.factory = fact;
	}

	protected final void doMeasure(){
		factory.reportResult(peer.getNeighbors().size());
	}
}
