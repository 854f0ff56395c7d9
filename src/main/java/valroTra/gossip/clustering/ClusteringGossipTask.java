/*
 * Chooses the gossip destination for the clustering exchange: the greatest neighbor entry under
 * TimeStampedPeerComparator, or a random rps entry when the peer has no neighbors. Returning null,
 * when both lists are empty or null, makes the run skip the exchange.
 */
package valroTra.gossip.clustering;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import valroTra.Global;
import valroTra.peer.IClusteringPeer;
import valroTra.util.TimeStampedInformation;
import valroTra.util.TimeStampedPeerComparator;

public class ClusteringGossipTask<P extends IClusteringPeer<P>> extends AClusteringGossipTask<P>
{
	public ClusteringGossipTask(P info, Semaphore sem,
			int viewSize, ISubjComparatorFactory<P> compFac){
		super(info, sem, viewSize, compFac);
	}

	protected final TimeStampedInformation<P> getGossipDest(){

		List<TimeStampedInformation<P>> view = peer.getNeighbors();
		if  ((view==null) || view.isEmpty()) {
			List<TimeStampedInformation<P>> rps = peer.getRps();
			if ((rps==null) || rps.isEmpty())
				return null;
			else {
				return rps.get(Global.random.nextInt(rps.size()));
			}
		} else {
			return Collections.max(view, new TimeStampedPeerComparator());
		}

	}	 
}
