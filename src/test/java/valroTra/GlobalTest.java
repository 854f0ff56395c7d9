/*
 * Runs Global.main end to end, checking the first and last cycle lines and the id distance printed
 * after cycle 50.
 */
package valroTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GlobalTest {

	@Test
	public void mainPrintsCyclesAndConvergedIdDistance() {
		List<String> lines = Arrays.asList(Console.linesOf(Global::main));
		assertEquals("simulator cycle 0", lines.get(0));
		assertEquals("simulator cycle 999", lines.get(lines.size() - 1));
		// The distance is read from the line that follows the cycle 50 marker.
		double dist = Double.parseDouble(lines.get(lines.indexOf("simulator cycle 50") + 1));
		assertTrue("average id distance " + dist, dist > 2.5 && dist < 4);
	}
}
