/*
 * Sets up clustering gossip with the given view size, ranking candidate neighbors by id distance
 * through a comparator factory.
 */
package valroTra.example.gossip.clustering.idDistance;

import valroTra.gossip.clustering.ClusteringGossipTaskFactory;
import valroTra.peer.IClusteringPeer;

public class IdDistanceClusteringGossipTaskFactory<P extends IClusteringPeer<P>> extends ClusteringGossipTaskFactory<P> {

	public IdDistanceClusteringGossipTaskFactory(int viewSize) {
		super(viewSize, new IdDistanceComparatorFactory<P>());

	}

}
