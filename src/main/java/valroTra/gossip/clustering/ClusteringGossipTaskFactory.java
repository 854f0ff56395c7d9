/*
 * Builds a fresh clustering gossip task for each peer in every round, all sharing this factory's
 * semaphore, view size and comparator factory.
 */
package valroTra.gossip.clustering;

import valroTra.gossip.AGossipTaskFactory;
import valroTra.peer.IClusteringPeer;


public class ClusteringGossipTaskFactory<P extends IClusteringPeer<P>> extends AGossipTaskFactory<P>
{

	private int viewSize;
	private ISubjComparatorFactory<P> comparatorFactory;

	public ClusteringGossipTaskFactory(int viewSize, ISubjComparatorFactory<P> compFac){
		this.viewSize = viewSize;
		this.comparatorFactory = compFac;
	}
	
	public final Runnable createTask(P peer){
		return new ClusteringGossipTask<P>(peer, getSem(), viewSize, comparatorFactory);
	}
}
