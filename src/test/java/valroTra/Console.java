/*
 * Runs a main with no arguments and returns, line by line, what it printed to System.out.
 */
package valroTra;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Test helper: what a main prints on System.out.
 */
public class Console {

	public interface Main {
		void run(String[] args);
	}

	public static String[] linesOf(Main main) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			main.run(new String[0]);
		} finally {
			// Restored even if main throws, so later tests still print normally.
			System.setOut(out);
		}
		return buf.toString().split("\n");
	}
}
