/*
 * Builds a subjective comparator that ranks entries relative to a given reference.
 */
package valroTra.gossip.clustering;

public interface ISubjComparatorFactory <C> {

	public abstract ASubjComparator<C> createComparator(C reference);
}
