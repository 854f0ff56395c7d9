package valroTra.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * This class allows to keep track of occurrence numbers of different items.
 * 
 * Each time we want to increase or decrease the number of occurrences
 * of a item, we call the respective methods addOccurence or removeOccurence.
 * The number associated to this item is then increase (or decrease).
 * 
 * When we want to know the number of occurrences of a specified item,
 * we simply call the method getNbOccurence.
 * 
 * @param <C> type of the items on which we want to keep track of the number of occurrences.
 * 
 */
public class OccurenceCount<C> {
	
	/**
	 * removeOccurence never leaves a zero count, but addOccurence(c, nb) stores whatever sum
	 * results, including zero or a negative value.
	 */
	private Map<C, Integer> map;

	/**
	 * Default constructor creates an empty occurrence count.
	 */
	public OccurenceCount(){
		map = new HashMap<C, Integer>();
	}
	
	/**
	 * Increases the occurrence number of the item
	 * @param c item for which we want to add one occurrence.
	 */
	public void addOccurence(C c){
		// An unseen item starts at 1.
		Integer currentCount = map.get(c);
		if (currentCount == null){
			map.put(c, 1);
		}
		else{
			map.put(c, currentCount+1);
		}
	}
	
	/**
	 * Increases the occurrence number of the item by the specified amount
	 * @param c item for which we want to add occurrences.
	 */	
	public void addOccurence(C c, int nb){
		Integer currentCount = map.get(c);
		if (currentCount == null){
			// An unseen item takes nb as is, even when nb is zero or negative.
			map.put(c, nb);
		}
		else{
			map.put(c, currentCount+nb);
		}
	}
	
	/**
	 * Add occurrences of another OccurenceCount to the current OccurenceCount.
	 * @param oc OccurenceCount to add
	 */
	public void add(OccurenceCount<C> oc){
		// Calling add with this same object doubles every count, e.g. {a:2} becomes {a:4}; put on
		// an existing key does not change the map structure.
		for (Map.Entry<C, Integer> en : oc.map.entrySet()){
			addOccurence(en.getKey(), en.getValue());
		}
	}
	
	/**
	 * Decreases the occurrence number of the item
	 * @param c item for which we want to remove one occurrence.
	 */
	public void removeOccurence(C c){
		Integer currentCount = map.get(c);
		// Removing an absent item does nothing, so this method never creates a negative entry.
		if (currentCount != null){
			int newCount = currentCount-1;
			// The entry is dropped at zero, so size, getItems and commonItems count only items
			// that still occur.
			if (newCount == 0){
				map.remove(c);
			}
			else
				map.put(c, newCount);
		}
	}
	
	/**
	 * Get the number of occurrences of a specified item.
	 * @param c item for which to get occurrences
	 * @return the number of occurrences of the item.
	 */
	public int getNbOccurence(C c){
		// An absent item counts as 0.
		Integer count = map.get(c);
		if (count == null)
			return 0;
		return count;
	}
	
	/**
	 * Get the map between items and occurrences
	 * @return the map containing the information on items and occurrences.
	 */
	public Map<C, Integer> getMap(){
		// Returns the live map; changes made through it change this count.
		return map;
	}
	
	/**
	 * Get a list of the items of the occurence count
	 * 
	 * @return the list of the items in the occurence count
	 */
	public List<C> getItems(){
		// A copy of the keys in unspecified HashMap order.
		return new ArrayList<C>(map.keySet());
	}
	
	@Override
	public synchronized String toString(){
		StringBuffer sb = new StringBuffer();
		
		// Only the first key is checked; sorting then assumes that all keys can be compared with
		// each other, otherwise ClassCastException.
		if ( !(map.isEmpty()) && (map.keySet().iterator().next() instanceof Comparable) ) {
			List<C> lc = new ArrayList<C>(map.keySet());
			Collections.sort((List)lc);
			for (C c : lc){
				sb.append(c+" "+map.get(c)+"\n");
			}
		}
		else {
			for (Map.Entry<C, Integer> e : map.entrySet()) {
				sb.append(e.getKey() + " " + e.getValue() + "\n");
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Get a string that represents an histogram of the occurrences
	 * of the items.
	 * @return a string containing an histogram of the occurrences of the items.
	 */
	public String toHistoString(){
		// Counts how many items share each count, e.g. {a:2, b:2, c:5} gives the lines "2 2" and
		// "5 1".
		OccurenceCount<Integer> oc = new OccurenceCount<Integer>();
		
		for (Integer v : map.values()){
			oc.addOccurence(v);
		}
		
		List<Integer> lv = new ArrayList<Integer>(oc.map.keySet());
		Collections.sort(lv);
		
		StringBuffer sb = new StringBuffer();
		for (Integer i : lv){
			sb.append(i+" "+oc.getNbOccurence(i)+"\n");
		}
		
		return sb.toString();
	}
	
	/**
	 * Get a string representing the occurrences of the items in a cumulative way.
	 * Each line of the string corresponds to the next value of the occurrence count
	 * 
	 * @return a string representing the occurrence count in a cumulative way
	 */
	public String toCumulativeString(){
		StringBuffer sb = new StringBuffer();
		List<C> lC = new ArrayList<C>(map.keySet());
		// Requires comparable keys; an empty count gives an empty string.
		Collections.sort((List)lC);
		int nb = 0;
		for (C c : lC){
			// Running total in key order, e.g. keys 1, 2, 3 with counts 4, 1, 2 give 4, 5, 7.
			nb += map.get(c);
			sb.append(c+" "+nb+"\n");
		}
		
		return sb.toString();
	}
	
	/**
	 * Get the number of items in the occurence count
	 * 
	 * @return the number of items in the occurence count
	 */
	@SuppressWarnings("unchecked")
	public int size(){
		return map.size();
	}
	
	/**
	 * Get the number of items in common between a given OccurenceCount and current OccurenceCount.
	 * The occurrence numbers are however ignored.
	 * @param u United vector.
	 * @return the number of items in common (the vectors are considered as sets).
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public int commonItems(OccurenceCount<C> u){
		int count = 0;
		
		// Counts are ignored; only the presence of a key in both counts matters.
		for (C i : map.keySet()){
			if (u.map.containsKey(i)){
				count++;
			}
		}
		
		return count;
	}
	
	/**
	 * Get the scalar product between the current OccurenceCount and a specified OccurenceCount.
	 * @param sc The other OccurenceCount
	 * @return the scalar product between the vector passed as parameter and the current vector.
	 */
	public int getScalar(OccurenceCount<C> sc){
		int scalar = 0;
		
		for (Entry<C, Integer> m1e : map.entrySet()){
			// Items missing from sc contribute 0, e.g. {a:2, b:3} with {a:4} gives 8.
			int m2score = sc.getNbOccurence(m1e.getKey());
			scalar += m2score*m1e.getValue();
		}
		
		return scalar;
	}
	
	/**
	 * Get the scalar product between the current OccurenceCount and a specified ScoreCount.
	 * 
	 * @param sc The ScoreCount object
	 * @return the scalar product between the vector passed as parameter and the current vector.
	 */
	public double getScalar(ScoreCount<C> sc){
		double scalar = 0.0;
		
		for (Entry<C, Integer> m1e : map.entrySet()){
			// One term per item of this count, weighted by the value sc gives that item.
			double m2score = sc.getValue(m1e.getKey());
			scalar += m2score*m1e.getValue();
		}
		
		return scalar;
	}
	
	/**
	 * Get the norm of the the vector
	 * @return the norm of the vector
	 */
	@SuppressWarnings("unused")
	public double getNorm(){
		double norm = 0.0;
		
		// Euclidean norm of the counts, e.g. {a:3, b:4} gives 5.0; an empty count gives 0.0.
		for (Integer i : map.values()){
			norm += Math.pow(i, 2.0);
		}
		
		return Math.sqrt(norm);
	}
	
	/**
	 * Get the sum of the values in the vector
	 * 
	 * @return the sum of the values of the occurrence count
	 */
	@SuppressWarnings("unused")
	public int getSum(){
		int sum = 0;
		
		// An empty count gives 0.
		for (Integer v : map.values()){
			sum += v;
		}
		
		return sum;
	}
	
	/**
	 * Test if the vector contains the specified item
	 * 
	 * @param c the item specified
	 * @return true if the vector contains the item, false otherwise.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public boolean contains(C c){
		return map.containsKey(c);
	}
	
	/**
	 * Remove the occurrence count information for occurrences less than val.
	 * All the occurrences above val are kept.
	 * @param val minimal occurrence that the occurrence count should contain
	 */
	@SuppressWarnings("unused")
	public void removeFloor(int val){
		// Keys are collected first because removing from the map while iterating its key set
		// throws ConcurrentModificationException.
		List<C> remove = new ArrayList<C>();
		
		for (C c : map.keySet()){
			// The test is strictly less than, so counts equal to val stay, e.g. val 3 removes 1
			// and 2 and keeps 3.
			if (map.get(c) < val){
				remove.add(c);
			}
		}
		
		for (C c : remove){
			map.remove(c);
		}
	}
	
	/**
	 * Remove occurence information concerning elements with the lowest
	 * occurence this leaving exactly the specified amount
	 * in the occurence count. (When the amount of elements in the occurence
	 * count after removal)
	 * 
	 * @param nb Size that the occurrence count must have after removal.
	 */
	@SuppressWarnings({ "unused", "rawtypes", "unchecked" })
	public void trimToSize(int nb){
		// When nb is at least the size, nothing changes; a negative nb makes subList throw.
		if (nb < size()){
			List<Entry<C, Integer>> enl = new ArrayList<Entry<C, Integer>>(map.entrySet());
			// Sorted by descending count; entries from index nb onward are removed. With counts 5,
			// 3, 3, 1 and nb 2, the 5 stays along with whichever 3 the HashMap order put first.
			Collections.sort(enl , Collections.reverseOrder(new EntryComparator()));
			for (Entry<C, Integer> en : enl.subList(nb, enl.size())){
				map.remove(en.getKey());
			}
		}
	}
	
	/**
	 * Remove the occurrence count information for all the occurrences.
	 */
	public void clear(){
		map.clear();
	}
}
