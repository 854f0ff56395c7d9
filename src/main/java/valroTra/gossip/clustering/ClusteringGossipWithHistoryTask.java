/*
 * Clustering gossip that remembers the last historySize destinations and avoids picking them again
 * while some other neighbor is available.
 */
package valroTra.gossip.clustering;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;

import valroTra.Global;
import valroTra.peer.IClusteringPeer;
import valroTra.util.TimeStampedInformation;
import valroTra.util.TimeStampedPeerComparator;

public class ClusteringGossipWithHistoryTask<P extends IClusteringPeer<P>> extends AClusteringGossipTask<P>
{

	private int historySize;
	private LinkedList<P> history = new LinkedList<P>();

	public ClusteringGossipWithHistoryTask(P info, Semaphore sem,
			int viewSize, int historySize,  ISubjComparatorFactory<P> compFac){
		super(info, sem, viewSize, compFac);
		this.historySize = historySize;
	}

	/**
	 * Keeps at most historySize peers, dropping the oldest first: with a size of 2, gossiping with
	 * A, B, then C leaves [B, C].
	 */
	private void addToHistory(P p){
		if (history.size() == historySize)
			history.removeFirst();
		history.addLast(p);
	}

	@Override
	protected void doGossip(
			TimeStampedInformation<P> dest) {
		addToHistory(dest.getElement());
		super.doGossip(dest);
	}

	@Override
	protected final TimeStampedInformation<P> getGossipDest() {
		List<TimeStampedInformation<P>> view = peer.getNeighbors();
		if  ((view==null) || view.isEmpty()) {
			List<TimeStampedInformation<P>> rps = peer.getRps();
			if ((rps==null) || rps.isEmpty())
				return null;
			else
				return rps.get(Global.random.nextInt(rps.size()));
		} else {
			// Sorts the peer's own neighbor list in place, highest under TimeStampedPeerComparator
			// first, then takes the first entry not in history; if all are in history, the top
			// entry is used.
			Collections.sort(view, Collections.reverseOrder(new TimeStampedPeerComparator()));
			for(TimeStampedInformation<P> tn: view)
				if (!history.contains(tn.getElement()))
					return tn;
			return view.get(0);
		}

	}
}
