/*
 * Checks the id-distance ordering: the comparator's demo main, then the comparator and the rating
 * seen from peer 5.
 */
package valroTra.example.gossip.clustering.idDistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import valroTra.Console;
import valroTra.peer.Peer;
import valroTra.util.TimeStampedInformation;

public class IdDistanceTest {

	private TimeStampedInformation<Peer> info(int id) {
		return new TimeStampedInformation<Peer>(new Peer(id));
	}

	@Test
	public void mainPrintsShuffledIdsThenNearestFirstReversed() {
		String[] lines = Console.linesOf(IdDistanceComparator::main);
		assertEquals(2, lines.length);
		// Brackets and spaces are stripped so that the shuffled ids can be sorted and compared as
		// a set; single-digit ids sort correctly as strings.
		String[] shuffled = lines[0].replaceAll("[\\[\\] ]", "").split(",");
		Arrays.sort(shuffled);
		assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 8, 9]", Arrays.toString(shuffled));
		assertEquals("[9, 8, 7, 6, 5, 4, 3, 2, 1, 0]", lines[1]);
	}

	@Test
	public void nearerRanksGreaterAndAtEqualDistanceTheHigherId() {
		IdDistanceComparator<Peer> comp = new IdDistanceComparator<Peer>(new Peer(5));
		// From peer 5, id 4 is at distance 1 and id 8 at distance 3, so the nearer id 4 ranks
		// greater.
		assertTrue(comp.compare(info(4), info(8)) > 0);
		assertTrue(comp.compare(info(8), info(4)) < 0);
		// Ids 6 and 4 are both at distance 1, and the tie goes to the higher id.
		assertTrue(comp.compare(info(6), info(4)) > 0);
		assertTrue(comp.compare(info(4), info(6)) < 0);
		assertEquals(0, comp.compare(info(6), info(6)));

		IdDistanceRating<Peer> rating = new IdDistanceRating<Peer>(new Peer(5));
		assertTrue(rating.getScore(new Peer(4)) > rating.getScore(new Peer(8)));
		// The peer at distance zero scores Double.MAX_VALUE.
		assertEquals(Double.MAX_VALUE, rating.getScore(new Peer(5)), 0);
	}
}
