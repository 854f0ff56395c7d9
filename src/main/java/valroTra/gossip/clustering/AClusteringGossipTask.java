/*
 * Exchanges and merges neighbor views between a peer and its gossip destination, then trims each
 * view to a fixed size using a subjective comparator built for that view's owner. Subclasses pick
 * the destination; this class does the merge while the base class holds both peers' locks.
 */
package valroTra.gossip.clustering;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import valroTra.gossip.AAlwaysDoneGossipTask;
import valroTra.peer.IClusteringPeer;
import valroTra.util.TimeStampedInformation;

public abstract class AClusteringGossipTask<P extends IClusteringPeer<P>> extends AAlwaysDoneGossipTask<P>
{



	private ISubjComparatorFactory<P> comparatorFactory;
	private int viewSize;


	public AClusteringGossipTask(P info, Semaphore sem, int viewSize,
			ISubjComparatorFactory<P> compFac){
		super(info, sem);
		this.viewSize = viewSize;
		this.comparatorFactory = compFac;
	}

	/**
	 * Mutates and returns the given list; when it has more than viewSize entries, it sorts them
	 * best first under a comparator built for reference and cuts the rest, so 5 candidates with
	 * viewSize 3 keep the top 3.
	 */
	private List<TimeStampedInformation<P>> generateNewView(List<TimeStampedInformation<P>> candidates, P reference){


		if (candidates.size() > viewSize) {

			Collections.sort(candidates, Collections.reverseOrder(comparatorFactory.createComparator(reference)));
			candidates.subList(viewSize, candidates.size()).clear();
		}
		return candidates;
	}



	protected void doGossip(TimeStampedInformation<P> dest){

		dest.setTimeStamp(0);
		if  ((dest==null) || (dest.getElement().getNeighbors() == null))
			return;


		List<TimeStampedInformation<P>> view = peer.getNeighbors();

		List<TimeStampedInformation<P>> gossipDestView = dest.getElement().getNeighbors();
		// Only the peer's entries from before the merge are later sent to the destination, so
		// entries just appended from the destination or from the rps list are not sent back.
		int previousSize = view.size();

		for (TimeStampedInformation<P> nodeInfo: gossipDestView){
			if (!nodeInfo.equals(peer)){
				int index = view.indexOf(nodeInfo);
				if (index == -1)
					view.add(new TimeStampedInformation<P>(nodeInfo));
				else
					view.get(index).update(nodeInfo);
			}
		}

		for (TimeStampedInformation<P> nodeInfo : peer.getRps()){
			int index = view.indexOf(nodeInfo);
			if (index == -1)
				view.add(new TimeStampedInformation<P>(nodeInfo));
			else
				view.get(index).update(nodeInfo);
		}

		// The destination also learns about the peer itself, either as a fresh entry or as an
		// update of its existing one.
		TimeStampedInformation<P> peerInfo = new TimeStampedInformation<P>(peer);
		int peerIndex = gossipDestView.indexOf(peerInfo);
		if (peerIndex == -1)
			gossipDestView.add(new TimeStampedInformation<P>(peerInfo));
		else
			gossipDestView.get(peerIndex).update(peerInfo);

		for (TimeStampedInformation<P> nodeInfo: view.subList(0, previousSize)){
			if (!nodeInfo.equals(dest)){
				int index = gossipDestView.indexOf(nodeInfo);
				if (index == -1)
					gossipDestView.add(new TimeStampedInformation<P>(nodeInfo));
				else
					gossipDestView.get(index).update(nodeInfo);
			}
		}

		view = generateNewView(view, peer);
		peer.setNeighbors(view);

		gossipDestView = generateNewView(gossipDestView, dest.getElement());
		dest.getElement().setNeighbors(gossipDestView);

		// Every entry kept in either view ages by one after the exchange.
		for(TimeStampedInformation<P> t : view)
			t.incTimeStamp();

		for(TimeStampedInformation<P> t : gossipDestView)
			t.incTimeStamp();


	}

	@Override
	protected abstract TimeStampedInformation<P> getGossipDest();

}
