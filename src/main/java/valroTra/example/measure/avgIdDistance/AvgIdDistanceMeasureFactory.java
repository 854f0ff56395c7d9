/*
 * Averages id distance over every neighbor link reported in a round: reportResult adds each peer's
 * distance sum and link count under the lock, and getResult divides them, then clears both totals.
 */
package valroTra.example.measure.avgIdDistance;

import valroTra.measure.AMeasureTaskFactory;
import valroTra.peer.IClusteringPeer;


public class AvgIdDistanceMeasureFactory<P extends IClusteringPeer<P>> extends AMeasureTaskFactory<P>
{

	private int networkDiv;
	private int networkSumDist;

	public AvgIdDistanceMeasureFactory(){
		resultReset();
	}
	
	private void resultReset(){
		networkDiv = 0;
		networkSumDist = 0;
	}

	public final Runnable createTask(P peer){
		return new AvgIdDistanceMeasure<P>(peer, getSem(), this);
	}

	public final String getResult(){
		String res;
		// Peers with no neighbors add nothing to either total, so if no links were reported at all
		// the literal "hoho" is returned.
		if (networkDiv == 0)
			res = "hoho";
		else
		{
			double v = ((double) networkSumDist) / networkDiv;
			res = Double.toString(v);
		}
		resultReset();
		return res;
	}
	
	public final synchronized void reportResult(int sumDist, int div){
		networkSumDist += sumDist;
		networkDiv += div;
	}
}
