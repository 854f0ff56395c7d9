/*
 * Creates one always-done RPS gossip task per peer, each with this view size and the semaphore
 * from getSem().
 */
package valroTra.gossip.rps;

import valroTra.gossip.AGossipTaskFactory;
import valroTra.peer.IRpsPeer;

public class AlwaysDoneRPSGossipTaskFactory<P extends IRpsPeer<P>> extends AGossipTaskFactory<P> {

	private int viewSize;

	public AlwaysDoneRPSGossipTaskFactory(int viewSize) {
		this.viewSize = viewSize;
	}


	@Override
	public final Runnable createTask(P peer) {
		// Each task derives its shuffle size as viewSize / 2.
		return new AlwaysDoneRPSGossipTask<P>(peer, getSem(), viewSize);
	}
}
