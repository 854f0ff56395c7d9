package valroTra.gossip.clustering;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import valroTra.Global;
import valroTra.gossip.AGossipTask;
import valroTra.peer.IClusteringPeer;
import valroTra.util.TimeStampedInformation;
import valroTra.util.TimeStampedPeerComparator;

/**
 * Concrete implementation of AGossipTask.
 * 
 * This class performs a T-MAN gossiping step.
 * 
 *
 * @param <P>
 *        Defines the type of peer this task can be assigned to.
 */
public class StableClusteringGossipTask<P extends IClusteringPeer<P>> extends AGossipTask<P> {

	/*
	 * The size of the view for the peer involved in this task.
	 */
	private int viewSize;

	/*
	 * The object used to rate different peers, relatively to a given peer. In
	 * other words, it computes a score for any given peer, using another one as
	 * a basis to evaluate this peer's worth.
	 */
	private ISubjRatingFactory<P> ratingFactory;

	/**
	 * Constructor.
	 * 
	 * @param info
	 *            the peer assigned to this task.
	 * @param sem
	 *            the semaphore object used to control the rate at which task
	 *            start running.
	 * @param viewSize
	 *            the size of the clustering view.
	 * @param ratFac
	 *            the object used to rate peers, relatively to other peers.
	 */
	public StableClusteringGossipTask(P info, Semaphore sem, int viewSize, ISubjRatingFactory<P> ratFac) {
		// The semaphore is handed to the superclass. This class never uses it.
		super(info, sem);

		this.viewSize = viewSize;
		// Copies reference to the rating factory.
		ratingFactory = ratFac;
	}

	/**
	 * Generates a new T-MAN view from an inital set of peers, destined to make
	 * some peers converge to a given peer. This method selects most suitable
	 * peers from the initial set, sorts them by decreasing score and then
	 * return an appropriate sub-set of the initial set.
	 * 
	 * @param candidates
	 *            is the preliminary list from which the definitive set is
	 *            selected.
	 * @param reference
	 *            is the peer used to rate candidates in order to build the view
	 *            for.
	 * @param oldViewSize
	 *            is the size of the view to use to discriminate between nodes
	 *            whose view must be a merge, and nodes whose view is
	 *            "guaranteed" to be sorted.
	 * 
	 * @return
	 * 		   the generated view (sub-list of candidates).
	 */
	private List<TimeStampedInformation<P>> generateNewView(List<TimeStampedInformation<P>> candidates, P reference,
			int oldViewSize) {

		// If the list of candidates is empty, just return it right away.
		if (!candidates.isEmpty()) {

			// Creates the rating object to use for this peer.
			ASubjRating<P> rating = ratingFactory.createRating(reference);

			// Let's create the final view.
			int lastKeptIndex = oldViewSize - 1;
			// Holds the score of the element at lastKeptIndex, which is always the last and
			// lowest-scored entry of the view built so far.
			double worstScore;

			// The oldViewSize first peers are assumed sorted, the last of them
			// holds the worst score.
			if (lastKeptIndex >= 0) {
				// Assumes the first oldViewSize entries are the previous view, already sorted by
				// decreasing score against this reference. If oldViewSize exceeds viewSize, every
				// new candidate goes through the "view complete" branch.
				worstScore = rating.getScore(candidates.get(lastKeptIndex).getElement());
			} else {
				worstScore = 0.0;
			}

			// Only the entries appended after the old view are rated. lastKeptIndex starts at
			// oldViewSize - 1 and grows by at most one per step, so it stays below i. Writing at
			// lastKeptIndex therefore never overwrites a candidate that has not been examined yet.
			for (int i = oldViewSize; i < candidates.size(); ++i) {
				TimeStampedInformation<P> candidate = candidates.get(i);
				double candidateScore = rating.getScore(candidate.getElement());

				// Depending on whether the view is already complete or not,
				// activate the appropriate code.
				if (lastKeptIndex < viewSize - 1) {
					// Happens only when oldViewSize is 0 and nothing is kept yet. In that case i
					// is 0, so the candidate is written back onto itself.
					if (lastKeptIndex == -1) {
						// No element in the view, just put the first candidate
						// in the first place.
						candidates.set(0, candidate);
						lastKeptIndex = 0;
						worstScore = candidateScore;
					} else if (candidateScore < worstScore) {
						// The candidate is the least appropriate element of the
						// view so far, simply put it at the end of the view.
						// The iteration will continue normally.
						++lastKeptIndex;
						candidates.set(lastKeptIndex, candidate);
						worstScore = candidateScore;
					} else {
						// In this scenario, we need to find what's the
						// appropriate place to put this candidate.
						int insertPos = lastKeptIndex;
						// Walks back only while the candidate scores strictly higher, so on equal
						// scores the earlier entry stays first. The last kept entry is not
						// compared because the candidate is already known to be at least as good
						// as it.
						while (insertPos > 0) {
							double comparedScore = rating.getScore(candidates.get(insertPos - 1).getElement());
							if (candidateScore > comparedScore) {
								insertPos--;
							} else {
								break;
							}
						}
						// With scores [9, 5, 3] and a candidate of 6, insertPos stops at 1. The
						// list becomes [9, 5, 3, 6], and rotating indexes 1..3 gives [9, 6, 5, 3].
						// The worst entry is unchanged, so worstScore stays 3.
						++lastKeptIndex;
						// Puts the node at the end of the list (without any
						// risk to delete an undesired value).
						candidates.set(lastKeptIndex, candidate);
						// Then rotates the nodes in between the position we
						// found to the position it originally belongs to.
						Collections.rotate(candidates.subList(insertPos, lastKeptIndex + 1), 1);
					}
				} else if (candidateScore > worstScore) {
					// Here the clustering view is complete and sorted, we only
					// need to check if the candidate is better, or not, than
					// the worst node currently in the view.

					// Since the candidate is better than the last element in
					// the view, we need to add it in a relevant position in the
					// view, and delete the worst element.
					candidates.set(lastKeptIndex, candidate);
					// Determines at what position this candidate needs to be
					// moved to.
					int insertPos = lastKeptIndex;
					// The candidate has just replaced the worst entry. The new worst is either the
					// candidate, if it stays last, or the entry it passes over first.
					while (insertPos > 0) {
						double comparedScore = rating.getScore(candidates.get(insertPos - 1).getElement());
						if (candidateScore > comparedScore) {
							// The compared node will end up last in the view.
							if (insertPos == lastKeptIndex) {
								worstScore = comparedScore;
							}
							insertPos--;
						} else {
							// The candidate stays last in the view.
							if (insertPos == lastKeptIndex) {
								worstScore = candidateScore;
							}
							break;
						}
					}
					if (insertPos != lastKeptIndex) {
						// Finally puts back the candidate to it's appropriate
						// location.
						Collections.rotate(candidates.subList(insertPos, lastKeptIndex + 1), 1);
					}
				}
			}
			// Once done, removes all elements positioned after the last sorted
			// element in the list.
			candidates.subList(lastKeptIndex + 1, candidates.size()).clear();
		}
		// Returns the sorted list.
		return candidates;
	}

	@Override
	protected final void doGossip(TimeStampedInformation<P> dest) {

		// A destination without a neighbor list is skipped entirely, so neither view changes and
		// no timestamp ages.
		if (dest == null || dest.getElement().getNeighbors() == null) {
			return;
		}

		// Calls some shortcuts for faster code writing.
		List<TimeStampedInformation<P>> view = peer.getNeighbors();
		List<TimeStampedInformation<P>> gossipDestView = dest.getElement().getNeighbors();

		// The sizes are taken before any merge so that generateNewView can treat only the first
		// entries as the already-sorted old view.
		int previousSize = view.size();
		int previousDestSize = gossipDestView.size();

		int index;

		// First creates the new clustering view for the gossiping peer.
		for (TimeStampedInformation<P> nodeInfo : gossipDestView) {
			// First of all, check that the current node is not the peer itself.
			if (!nodeInfo.equals(peer)) {
				// Then, if it's not the peer itself, looks up to see if it is
				// already in the view.
				index = view.indexOf(nodeInfo);
				// And handles the merge accordingly.
				if (index == -1) {
					// If it's not already there, adds a new element.
					view.add(new TimeStampedInformation<P>(nodeInfo));
				} else {
					// else updates the clustering view.
					view.get(index).update(nodeInfo);
				}
			}
		}

		// Then merges the results with the RPS view.
		for (TimeStampedInformation<P> nodeInfo : peer.getRps()) {
			// The RPS mechanism does not put the peer itself in its view,
			// thus, no need to check the node isn't the peer it-self.

			// Then, look's up if it's already in the view.
			index = view.indexOf(nodeInfo);
			// And handles the merge accordingly.
			if (index == -1) {
				// If it's not already there, adds a new element.
				view.add(new TimeStampedInformation<P>(nodeInfo));
			} else {
				// else updates the clustering view.
				view.get(index).update(nodeInfo);
			}
		}

		// Finally gossip with the other peer, adding the gossiping peer to their
		// clustering view.
		TimeStampedInformation<P> peerInfo = new TimeStampedInformation<P>(peer);
		index = gossipDestView.indexOf(peerInfo);
		if (index == -1) {
			gossipDestView.add(new TimeStampedInformation<P>(peerInfo));
		} else {
			gossipDestView.get(index).update(peerInfo);
		}
		// Only the peer's old entries are sent, not those just received from dest or taken from
		// the RPS view. This must run before generateNewView truncates view, because the sublist
		// reads from that same list.
		for (TimeStampedInformation<P> nodeInfo : view.subList(0, previousSize)) {
			// First of all, check that the current node is not the destination.
			if (!nodeInfo.equals(dest)) {
				// Then, if it's not the destination, looks up to see if it is
				// already in the view.
				index = gossipDestView.indexOf(nodeInfo);
				// And handles the merge accordingly.
				if (index == -1) {
					// If it's not already there, adds a new element.
					gossipDestView.add(new TimeStampedInformation<P>(nodeInfo));
				} else {
					// else updates the clustering view.
					gossipDestView.get(index).update(nodeInfo);
				}
			}
		}

		// Then, to simulate the disjunctive merge operation that needs to be
		// done to merge a set of peers with a peer's view, we need to proceed
		// in 2 steps.

		// step 1: uses the generateNewView method to create a view respecting
		// the definition of the "best" neighbors for selected peer.
		view = generateNewView(view, peer, previousSize);
		// Then updates the peer clustering view.
		peer.setNeighbors(view);

		// step 2: use the generateNewView method to create a view respecting
		// the definition of the "best" neighbors for the destination peer.
		gossipDestView = generateNewView(gossipDestView, dest.getElement(), previousDestSize);
		// Then updated the destination's clustering view.
		dest.getElement().setNeighbors(gossipDestView);

		// Ages only the entries that survived pruning, in both views.
		for (TimeStampedInformation<P> t : view) {
			t.incTimeStamp();
		}

		for (TimeStampedInformation<P> t : gossipDestView) {
			t.incTimeStamp();
		}
	}

	/**
	 * Resetting the chosen entry's timestamp makes successive calls cycle through the neighbors
	 * from oldest to newest. An RPS fallback entry keeps its timestamp. Returns null when both
	 * views are empty.
	 */
	@Override
	protected final TimeStampedInformation<P> getGossipDest() {
		// First of all, checks the view contains something.
		List<TimeStampedInformation<P>> view = peer.getNeighbors();
		if (view == null || view.isEmpty()) {
			// If it's clustering view is empty, picks a peer from the RPS view.
			List<TimeStampedInformation<P>> rps = peer.getRps();
			if (rps == null || rps.isEmpty()) {
				// If the RPS view contains nothing, there's really nothing we
				// can do.
				return null;
			}
			return rps.get(Global.random.nextInt(rps.size()));
		}

		// Finds the peer with the greater timestamp (the oldest one).
		TimeStampedInformation<P> res = Collections.max(view, new TimeStampedPeerComparator());
		// Then sets it's timestamp to 0, so that 2nd, 3rd, ..., last will be
		// targeted as destination in the next rounds.
		res.setTimeStamp(0);
		return res;
	}
}
