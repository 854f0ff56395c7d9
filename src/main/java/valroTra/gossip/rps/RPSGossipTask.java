package valroTra.gossip.rps;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import valroTra.Global;
import valroTra.gossip.AGossipTask;
import valroTra.peer.IRpsPeer;
import valroTra.util.TimeStampedInformation;
import valroTra.util.TimeStampedPeerComparator;

/**
 * Shuffle-based random peer sampling over the RPS view.
 */
public class RPSGossipTask<P extends IRpsPeer<P>> extends AGossipTask<P> {

	private int viewSize;

	private int shuffleSize;

	public RPSGossipTask(P info, Semaphore sem, int rpsViewSize) {
		super(info, sem);

		viewSize = rpsViewSize;
		// Half the view is exchanged per round: a view size of 10 gives 5 swaps, 5 gives 2, and 1
		// gives none.
		shuffleSize = viewSize / 2;
	}

	@Override
	protected final void doGossip(TimeStampedInformation<P> dest) {
		if (dest == null) {
			return;
		}

		// Shortcut to the peers' views. Better or not for performance.
		List<TimeStampedInformation<P>> view = peer.getRps();
		List<TimeStampedInformation<P>> gossipDestView = dest.getElement().getRps();

		if (gossipDestView != null) {
			// Normal shuffling.

			// At first partner's view is shuffled so that oldest nodes are not
			// always shuffled.
			Collections.shuffle(gossipDestView, Global.random);

			// Exchanges shuffleSize peers.
			TimeStampedInformation<P> vToD;
			TimeStampedInformation<P> dToV;
			// Slot j is used in both lists. Slot 0 of this view holds dest, placed there by
			// getGossipDest, so dest is sent a fresh entry for the peer itself instead.
			for (int j = 0; j < shuffleSize; ++j) {
				// At each step vToD is the
				// thing to be placed at the head of the
				// partner's view, if it is defined.
				vToD = null;
				if (j == 0) {
					vToD = new TimeStampedInformation<P>(peer);
				} else if (view.size() > j) {
					vToD = view.get(j);
				}

				// Makes sure the partner's element is not
				// the peer itself, before inserting it in
				// the peer's view.
				dToV = null;
				if (gossipDestView.size() > j) {
					dToV = gossipDestView.get(j);
					// Moves the peer's own entry to the end so it is not received. If j is already
					// the last slot, the swap does nothing and the check below drops it.
					if (dToV.equals(peer)) {
						Collections.swap(gossipDestView, j, gossipDestView.size() - 1);

						dToV = gossipDestView.get(j);
					}
				}

				// If defined, vToD is an "active"
				// exchange.
				if (vToD != null) {
					// If peer element in dest contact's view.
					int index = gossipDestView.indexOf(vToD);

					// If vToD is not in the dest's contact view.
					if (index == -1) {
						// The partner's view grows until viewSize. After that, the sent entry
						// takes slot j, replacing the one handed back.
						if (gossipDestView.size() < viewSize) {
							gossipDestView.add(vToD);
						} else {
							gossipDestView.set(j, vToD);
						}
					} else {
						// If we'll need to swap dToV
						// and the "content" of this
						// cell. Avoids shifting.
						if (dToV != null) {
							// Replaces the content of
							// the cell by a copy of it.
							gossipDestView.set(j, new TimeStampedInformation<P>(gossipDestView.get(j)));
						}
						// Updates the element in place.
						gossipDestView.get(index).update(vToD);
					}
				} else if (dToV != null) {
					// vToD is not a valid peer,
					// however, something can still be
					// taken from the partner's view.

					// Similarly, avoiding shifting.
					gossipDestView.set(j, new TimeStampedInformation<P>(gossipDestView.get(j)));
				}

				if (dToV != null && !dToV.equals(peer)) {
					int index = view.indexOf(dToV);
					if (index == -1) {
						if (view.size() < viewSize) {
							view.add(dToV);
						} else {
							view.set(j, dToV);
						}
					} else {
						if (vToD != null) {
							// Copies slot j so the object just handed to the partner's view is no
							// longer shared between the two lists.
							view.set(j, new TimeStampedInformation<P>(view.get(j)));
						}
						// TODO faster timestamp update.
						view.get(index).update(dToV);
					}
				} else if (vToD != null) {
					view.set(j, new TimeStampedInformation<P>(view.get(j)));
				}
			}
		} else {
			// A partner without an RPS list is removed from the view, and only this view ages.
			view.remove(dest);
			gossipDestView = Collections.emptyList();
		}

		for (TimeStampedInformation<P> t : view) {
			t.incTimeStamp();
		}

		for (TimeStampedInformation<P> t : gossipDestView) {
			t.incTimeStamp();
		}
	}

	/**
	 * Returns the oldest peer of the view, after shuffling the view and moving
	 * this peer to its head.
	 */
	@Override
	protected final TimeStampedInformation<P> getGossipDest() {
		// First of all, checks the view contains something.
		List<TimeStampedInformation<P>> view = peer.getRps();
		if (view == null || view.isEmpty()) {
			return null;
		}

		// Finds the peer with the greater timestamp (the oldest one).
		TimeStampedInformation<P> dest = Collections.max(view, new TimeStampedPeerComparator());

		// Then shuffles the contact peers in the view.
		Collections.shuffle(view, Global.random);

		// At last, we need to check if we got the first peer in the list or
		// not. If it's the case, keeps the peer in place, else swaps.
		int index = view.indexOf(dest);
		// Keeps dest at slot 0 so the first exchange step overwrites it with the partner's entry.
		if (index != 0) {
			view.set(index, view.get(0));
			view.set(0, dest);
		}

		return dest;
	}
}
