/*
 * Comparator over timestamped entries that ranks them relative to a fixed reference element.
 */
package valroTra.gossip.clustering;

import java.util.Comparator;

import valroTra.util.TimeStampedInformation;

public abstract class ASubjComparator <C> implements Comparator<TimeStampedInformation<C>> {
	

	protected C ref;
	
	
	public ASubjComparator(C reference){
		ref = reference;	
	}
}
