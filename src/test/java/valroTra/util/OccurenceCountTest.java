/*
 * Checks OccurenceCount and OccurenceCountLong: counting and removal, histogram and cumulative
 * text, sum and norm, comparison with another count or a ScoreCount, merging, trimming and
 * flooring.
 */
package valroTra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class OccurenceCountTest {

	private ScoreCount<String> scores() {
		ScoreCount<String> s = new ScoreCount<String>();
		s.setValue("a", 0.5);
		s.setValue("e", 10);
		return s;
	}

	@Test
	public void occurenceCountCountsAndCompares() {
		// a 3, b 1, c 2, d 2
		OccurenceCount<String> oc = new OccurenceCount<String>();
		for (String s : Arrays.asList("a", "a", "a", "b", "b", "c", "d", "d"))
			oc.addOccurence(s);
		oc.addOccurence("c");
		// Removing one b takes its count from 2 to 1, and removing the absent z changes nothing,
		// which leaves 4 items.
		oc.removeOccurence("b");
		assertEquals(1, oc.getNbOccurence("b"));
		oc.removeOccurence("z");
		assertEquals(4, oc.size());
		// The histogram pairs each count with the number of items holding it: count 1 for b, count
		// 2 for c and d, count 3 for a; the cumulative text runs 3, 4, 6, 8.
		assertEquals("1 1\n2 2\n3 1\n", oc.toHistoString());
		assertEquals("a 3\nb 4\nc 6\nd 8\n", oc.toCumulativeString());
		assertEquals(8, oc.getSum());
		// The norm is sqrt(3² + 1² + 2² + 2²) = sqrt(18).
		assertEquals(Math.sqrt(18), oc.getNorm(), 1e-9);

		OccurenceCount<String> other = new OccurenceCount<String>();
		other.addOccurence("a");
		other.addOccurence("c", 2);
		other.addOccurence("e", 5);
		assertEquals(2, oc.commonItems(other));
		assertEquals(3 * 1 + 2 * 2, oc.getScalar(other));
		// Only a is scored among oc's items, so the result is 3 × 0.5; the score of e does not
		// matter.
		assertEquals(1.5, oc.getScalar(scores()), 1e-9);

		oc.add(other);
		assertEquals(4, oc.getNbOccurence("c"));
		oc.trimToSize(3);
		assertEquals(new HashSet<>(Arrays.asList("a", "c", "e")), new HashSet<>(oc.getItems()));
		// After merging, the counts are e 5, a 4, c 4; trimming keeps those three, and the floor
		// of 5 keeps only e.
		oc.removeFloor(5);
		assertEquals(Arrays.asList("e"), oc.getItems());
		oc.addOccurence("f");
		oc.removeOccurence("f");
		assertFalse(oc.contains("f"));
	}

	@Test
	public void occurenceCountLongCountsAndCompares() {
		OccurenceCountLong<String> oc = new OccurenceCountLong<String>();
		oc.addOccurence("a", 3000000000L);
		oc.addOccurence("b");
		oc.addOccurence("c", 2);
		assertEquals(3000000003L, oc.getSum());
		assertEquals("1 1\n2 1\n3000000000 1\n", oc.toHistoString());
		assertEquals("a 3000000000\nb 3000000001\nc 3000000003\n", oc.toCumulativeString());
		assertEquals(Math.sqrt(9e18 + 1 + 4), oc.getNorm(), 1e3);

		OccurenceCountLong<String> other = new OccurenceCountLong<String>();
		other.addOccurence("a", 2);
		other.addOccurence("e");
		assertEquals(1, oc.commonItems(other));
		assertEquals(6000000000L, oc.getScalar(other));
		// a's count of 3000000000 times its score of 0.5 gives 1.5e9.
		assertEquals(1.5e9, oc.getScalar(scores()), 1e-3);

		oc.trimToSize(2);
		assertEquals(new HashSet<>(Arrays.asList("a", "c")), new HashSet<>(oc.getItems()));
		// trimToSize(2) keeps a (3e9) and c (2); the floor of 3 then removes c.
		oc.removeFloor(3);
		assertEquals(Arrays.asList("a"), oc.getItems());
		oc.addOccurence("b");
		oc.removeOccurence("b");
		assertFalse(oc.contains("b"));
	}
}
