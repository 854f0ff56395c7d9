package valroTra.gossip.clustering;

import valroTra.gossip.AGossipTaskFactory;
import valroTra.peer.IClusteringPeer;


public class ClusteringGossipWithHistoryTaskFactory<P extends IClusteringPeer<P>> extends AGossipTaskFactory<P>
{

	private int viewSize;
	private int historySize;
	private ISubjComparatorFactory<P> comparatorFactory;

	public ClusteringGossipWithHistoryTaskFactory(int viewSize, int histSize, ISubjComparatorFactory<P> compFac){
		this.viewSize = viewSize;
		this.historySize = histSize;
		this.comparatorFactory = compFac;
	}
	
	public final Runnable createTask(P peer){
		return new ClusteringGossipWithHistoryTask<P>(peer, getSem(), viewSize, historySize, comparatorFactory);
	}
}
