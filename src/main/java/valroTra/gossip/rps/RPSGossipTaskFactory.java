/*
 * Creates one RPS gossip task per peer; each exchanges up to viewSize / 2 entries per round, with
 * a shared view size.
 */
package valroTra.gossip.rps;

import valroTra.gossip.AGossipTaskFactory;
import valroTra.peer.IRpsPeer;

public class RPSGossipTaskFactory<P extends IRpsPeer<P>> extends AGossipTaskFactory<P> {

	private int viewSize;

	public RPSGossipTaskFactory(int viewSize) {
		this.viewSize = viewSize;
	}


	@Override
	public final Runnable createTask(P peer) {
		return new RPSGossipTask<P>(peer, getSem(), viewSize);
	}
}
