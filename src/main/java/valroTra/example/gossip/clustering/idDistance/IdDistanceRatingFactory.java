/*
 * Creates per-reference ratings scoring inverse id distance: reference 10 rates id 14 at 0.25, and
 * itself at Double.MAX_VALUE.
 */
package valroTra.example.gossip.clustering.idDistance;

import valroTra.gossip.clustering.ASubjRating;
import valroTra.gossip.clustering.ISubjRatingFactory;
import valroTra.peer.IPeer;

public class IdDistanceRatingFactory<C extends IPeer> implements ISubjRatingFactory<C> {

	@Override
	public ASubjRating<C> createRating(C reference) {
		return new IdDistanceRating<C>(reference);
	}

}
