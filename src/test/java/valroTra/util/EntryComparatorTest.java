/*
 * Checks the entry comparators: entries order by value, then by key, and the demo main prints such
 * an order.
 */
package valroTra.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import valroTra.Console;

public class EntryComparatorTest {

	@Test
	public void mainPrintsEntriesOrderedByValueThenKey() {
		assertEquals("[1=0.4, 2=0.4]", Console.linesOf(EntryComparatorWithComparableKey::main)[0]);
	}

	@Test
	public void entriesOrderByValueThenByKey() {
		List<Map.Entry<String, Integer>> l = new ArrayList<>(Arrays.asList(
				Map.entry("c", 1), Map.entry("a", 2), Map.entry("b", 1)));
		Collections.sort(l, new EntryComparatorWithComparableKey());
		assertEquals("[b=1, c=1, a=2]", l.toString());
		// Reversed, a with the greatest value comes first; b and c tie, and because
		// Collections.sort is stable they keep their previous order.
		Collections.sort(l, Collections.reverseOrder(new EntryComparator()));
		assertEquals("[a=2, b=1, c=1]", l.toString());
	}
}
