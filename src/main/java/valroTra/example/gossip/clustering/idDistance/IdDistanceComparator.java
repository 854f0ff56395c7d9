/*
 * Orders time-stamped peers by how close their id is to the reference peer's id, with closer peers
 * ranking greater. When two peers are equally far, the one with the higher id ranks greater.
 */
package valroTra.example.gossip.clustering.idDistance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import valroTra.gossip.clustering.ASubjComparator;
import valroTra.peer.IPeer;
import valroTra.peer.Peer;
import valroTra.util.TimeStampedInformation;

/**
 * Compare peers based on their id's distance with the peer on which it is made.
 * Closer peers are considered greater.
 *
 */
public class IdDistanceComparator<P extends IPeer> extends ASubjComparator<P> {

	public IdDistanceComparator(P reference) {
		super(reference);
	}

	@Override
	public final int compare(TimeStampedInformation<P> o1, TimeStampedInformation<P> o2) {

		int d1 = o1.getElement().getPeerId() - ref.getPeerId();
		int d2 = o2.getElement().getPeerId() - ref.getPeerId();

		if(Math.abs(d1) < Math.abs(d2) ) return 1 ;
		if(Math.abs(d1) > Math.abs(d2) ) return -1;

		// Same distance but opposite sides: with reference 5, ids 7 and 3 give d1=2 and d2=-2, so
		// 7 ranks greater.
		if( d1 == d2 ) return 0;
		if( d1 > 0) return 1;
		if( d1 < 0) return -1;

		return 0;

	}

	public static void main(String[] args) {

		List<TimeStampedInformation<Peer>> l = new ArrayList<>();
		for( int i  =0; i<10; i++ ) {
			l.add( new TimeStampedInformation<Peer>(new Peer(i)));
		}

		Collections.shuffle(l);
		System.out.println(l);
		// An ascending sort puts the farthest peers first, so ids 0 to 9 print as 9 down to 0.
		Collections.sort(l, new IdDistanceComparator<Peer>(new Peer(0) ));

		System.out.println(l);

	}

}
