/*
 * Collects the averaged value of each measured peer and reports the root mean square of their
 * differences from a fixed target, then clears the totals for the next round.
 */
package valroTra.example.measure.avgAverageValue;

import valroTra.example.peer.MyPeer;
import valroTra.measure.AMeasureTaskFactory;


public class StdDevAverageValueMeasureFactory extends AMeasureTaskFactory<MyPeer>
{

	private int nbDiv;
	private double sumDiv;
	private double target;

	public StdDevAverageValueMeasureFactory(double target){
		this.target = target;
		resultReset();
	}
	
	private void resultReset(){
		nbDiv = 0;
		sumDiv = 0;
	}

	public final Runnable createTask(MyPeer peer){
		return new StdDevAverageValueMeasure(peer, getSem(), this);
	}

	/**
	 * Example: with target 0.5, values 0 and 1 each give a square of 0.25, so the result is
	 * sqrt(0.5 / 2) = 0.5; with no reports it returns "hoho".
	 */
	public final String getResult(){
		String res;
		if (nbDiv == 0)
			res = "hoho";
		else
		{
			double v = Math.sqrt(sumDiv / nbDiv);
			res = Double.toString(v);
		}
		resultReset();
		return res;
	}
	
	public final synchronized void reportResult(double v){
		double diff = target - v;
		sumDiv += diff * diff;
		nbDiv++;
	}
}
