/*
 * Builds a subjective rating that scores subjects against a given reference.
 */
package valroTra.gossip.clustering;

public interface ISubjRatingFactory <C> {

	public abstract ASubjRating<C> createRating(C reference);
}
