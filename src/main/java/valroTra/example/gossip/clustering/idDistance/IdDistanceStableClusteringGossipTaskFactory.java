/*
 * Sets up stable clustering gossip with the given view size, scoring candidate neighbors by
 * id-distance ratings built per peer.
 */
package valroTra.example.gossip.clustering.idDistance;

import valroTra.gossip.clustering.StableClusteringGossipTaskFactory;
import valroTra.peer.IClusteringPeer;

public class IdDistanceStableClusteringGossipTaskFactory<P extends IClusteringPeer<P>> extends StableClusteringGossipTaskFactory<P> {

	public IdDistanceStableClusteringGossipTaskFactory(int viewSize) {
		super(viewSize, new IdDistanceRatingFactory<P>());
	}

}
