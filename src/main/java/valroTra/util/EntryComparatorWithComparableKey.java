/*
 * Sorts map entries by value, then by key when values tie, so entries with equal values still get
 * a defined order; main shows this with two keys sharing one value.
 */
package valroTra.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valroTra.example.peer.MyPeer;

/**
 * Comparator that compares Map entries
 * when keys are of type comparable.
 * It compares first on values and then on keys.
 * 
 */
public class EntryComparatorWithComparableKey implements Comparator<Map.Entry<? extends Comparable, ? extends Comparable>> {

	@Override
	public int compare(Map.Entry<? extends Comparable, ? extends Comparable> arg0, Map.Entry<? extends Comparable, ? extends Comparable> arg1) {
		
		int vComp = arg0.getValue().compareTo(arg1.getValue());
		if (vComp != 0)
			return vComp;
		// Only reached when the values tie, as both 0.4 entries in main do; the keys then decide
		// the order.
		return arg0.getKey().compareTo(arg1.getKey());
	}
	
	public static void main(String [] args) {
		Map<MyPeer, Double> m = new HashMap<MyPeer, Double>();
		m.put(new MyPeer(1), 0.4);
		m.put(new MyPeer(2), 0.4);
		List<Map.Entry<MyPeer, Double>> l = new ArrayList<Map.Entry<MyPeer, Double>>(m.entrySet());
		Collections.sort(l, new EntryComparatorWithComparableKey());
		System.out.println(l);
	}

}
