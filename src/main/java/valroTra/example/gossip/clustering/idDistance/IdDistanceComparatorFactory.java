/*
 * Supplies a fresh id-distance comparator bound to each reference peer, so each ranking is
 * measured from that peer's id.
 */
package valroTra.example.gossip.clustering.idDistance;

import valroTra.gossip.clustering.ASubjComparator;
import valroTra.gossip.clustering.ISubjComparatorFactory;
import valroTra.peer.IPeer;

public class IdDistanceComparatorFactory<P extends IPeer> implements ISubjComparatorFactory<P> {
	@Override
	public final ASubjComparator<P> createComparator(P reference) {
		return new IdDistanceComparator<P>(reference);
	}

}
