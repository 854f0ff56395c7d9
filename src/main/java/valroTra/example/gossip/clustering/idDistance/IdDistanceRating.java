package valroTra.example.gossip.clustering.idDistance;

import valroTra.gossip.clustering.ASubjRating;
import valroTra.peer.IPeer;

/**
 * Gives a rating according to nearest peer.
 * Peers with ids that are the closest from this id are considered the winner.
 *
 *
 * @param <P> the peer class simulated
 */
public class IdDistanceRating<P extends IPeer> extends ASubjRating<P> {

	public IdDistanceRating(P reference) {
		super(reference);
	}

	@Override
	public double getScore(P c) {

		int diff = Math.abs(ref.getPeerId() - c.getPeerId());
		// The same id would divide by zero, so it gets the top score. Id 3 against reference 7
		// scores 1/4 = 0.25.
		if( diff == 0 ) return Double.MAX_VALUE;
		else 			return 1.0/diff;

	}


}
