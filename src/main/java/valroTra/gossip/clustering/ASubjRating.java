/*
 * Scores subjects relative to a fixed reference element; subclasses define getScore.
 */
package valroTra.gossip.clustering;

public abstract class ASubjRating<C> {

	protected C ref;
	
	
	public ASubjRating(C reference){
		ref = reference;	
	}

	public abstract double getScore(C subject); 
	
}
