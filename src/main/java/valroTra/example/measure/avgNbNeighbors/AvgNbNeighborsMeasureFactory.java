/*
 * Accumulates neighbor counts under the lock and returns their mean per reporting peer, clearing
 * the totals after each read.
 */
package valroTra.example.measure.avgNbNeighbors;

import valroTra.measure.AMeasureTaskFactory;
import valroTra.peer.IClusteringPeer;


public class AvgNbNeighborsMeasureFactory<P extends IClusteringPeer<P>> extends AMeasureTaskFactory<P>
{

	private int div;
	private int sumNbNeighbors;

	public AvgNbNeighborsMeasureFactory(){
		resultReset();
	}
	
	private void resultReset(){
		div = 0;
		sumNbNeighbors = 0;
	}

	public final Runnable createTask(P peer){
		return new AvgNbNeighborsMeasure<P>(peer, getSem(), this);
	}

	public final String getResult(){
		String res;
		if (div == 0)
			res = "hoho";
		else
			res = Double.toString(sumNbNeighbors / (double)div);
		resultReset();
		return res;
	}
	
	public final synchronized void reportResult(int res){
		sumNbNeighbors += res;
		div++;
	}
}
