package valroTra.util;

import java.util.HashMap;
import java.util.Map;

/**
 * This class keeps a score for different items.
 * 
 * @param <C> type of the items scored.
 * 
 * @see {@linkplain OccurenceCount}
 * 
 */
public class ScoreCount<C> {

	private Map<C, Double> map = new HashMap<C, Double>();

	/**
	 * Sets the score of an item.
	 * @param c the item
	 * @param score its score
	 */
	public void setValue(C c, double score) {
		map.put(c, score);
	}

	/**
	 * Get the score of a specified item.
	 * @param c item for which to get the score
	 * @return the score of the item, 0.0 if it has none.
	 */
	public double getValue(C c) {
		Double score = map.get(c);
		if (score == null)
			return 0.0;
		return score;
	}
}
