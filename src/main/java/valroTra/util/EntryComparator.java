package valroTra.util;

import java.util.Comparator;
import java.util.Map;

/**
 * Comparator able to compare two entries
 * with comparable values
 *
 */
public class EntryComparator implements Comparator<Map.Entry<?, ? extends Comparable>> {

	@Override
	public int compare(Map.Entry<?, ? extends Comparable> arg0, Map.Entry<?, ? extends Comparable> arg1) {
		
		// Orders ascending by value only; keys are ignored, and a null value throws
		// NullPointerException.
		return arg0.getValue().compareTo(arg1.getValue());
	}

}
