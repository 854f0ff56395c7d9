/*
 * Creates one stable-clustering gossip task per peer, giving each the view size and rating factory
 * fixed here plus the semaphore from getSem().
 */
package valroTra.gossip.clustering;

import valroTra.gossip.AGossipTaskFactory;
import valroTra.peer.IClusteringPeer;

public class StableClusteringGossipTaskFactory<P extends IClusteringPeer<P>> extends AGossipTaskFactory<P> {

	private int viewSize;

	private ISubjRatingFactory<P> ratingFactory;

	public StableClusteringGossipTaskFactory(int viewSize, ISubjRatingFactory<P> ratFac) {
		this.viewSize = viewSize;
		ratingFactory = ratFac;
	}


	@Override
	public final Runnable createTask(P peer) {
		// Every task built here shares the same rating factory object, not a copy.
		return new StableClusteringGossipTask<P>(peer, getSem(), viewSize, ratingFactory);
	}
}
