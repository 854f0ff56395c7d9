/*
 * Hands out gossip tasks that keep a destination history for each peer.
 */
package valroTra.gossip.clustering;

import java.util.HashMap;
import java.util.Map;

import valroTra.gossip.AGossipTaskFactory;
import valroTra.peer.IClusteringPeer;


public class ClusteringGossipWithHistoryTaskFactory<P extends IClusteringPeer<P>> extends AGossipTaskFactory<P>
{

	private int viewSize;
	private int historySize;
	private ISubjComparatorFactory<P> comparatorFactory;
	/** One task a peer, so that its history lasts from cycle to cycle.*/
	private Map<P, Runnable> tasks = new HashMap<>();

	public ClusteringGossipWithHistoryTaskFactory(int viewSize, int histSize, ISubjComparatorFactory<P> compFac){
		this.viewSize = viewSize;
		this.historySize = histSize;
		this.comparatorFactory = compFac;
	}
	
	public final Runnable createTask(P peer){
		// The first call for a peer builds its task; later rounds resubmit that same object, so
		// tasks are matched by the peer's equals and hashCode, and all of them use this factory's
		// semaphore.
		return tasks.computeIfAbsent(peer, p -> new ClusteringGossipWithHistoryTask<P>(p, getSem(), viewSize, historySize, comparatorFactory));
	}
}
