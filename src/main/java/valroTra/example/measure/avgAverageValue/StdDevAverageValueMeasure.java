/*
 * Measures one peer by passing its averaged value to the factory, which adds that value's squared
 * deviation from its target while holding the factory's lock.
 */
package valroTra.example.measure.avgAverageValue;

import java.util.concurrent.Semaphore;

import valroTra.example.peer.MyPeer;
import valroTra.measure.AMeasureTask;

public class StdDevAverageValueMeasure extends AMeasureTask<MyPeer>
{	
	private StdDevAverageValueMeasureFactory factory; 

	public StdDevAverageValueMeasure(MyPeer peer,
			Semaphore sem, StdDevAverageValueMeasureFactory fact){
		super(peer, sem);
		this.factory = fact;
	}

	protected final void doMeasure(){
		factory.reportResult(peer.getAveragedValue());
	}
}
