/*
 * Creates one view-wide averaging runnable per peer, each releasing the shared semaphore that
 * waitFinished counts; getResult reports nothing.
 */
package valroTra.example.action.average;

import valroTra.action.AActionTaskFactory;
import valroTra.example.peer.MyPeer;

public class AverageViewAtOnceFactory extends AActionTaskFactory<MyPeer> {

	@Override
	public Runnable createTask(MyPeer peer) {
		return new AverageViewAtOnce(peer, getSem());
	}

	@Override
	public Object getResult() {
		return null;
	}

}
