package valroTra.gossip.rps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import valroTra.Global;
import valroTra.init.IPeerInitializer;
import valroTra.peer.IRpsPeer;
import valroTra.util.TimeStampedInformation;

/**
 * Peers join one by one. Each new peer takes links from peers that joined before it.
 */
public class RPSGossipInitializer<P extends IRpsPeer<P>> implements IPeerInitializer<P> {

	/**
	 * The RPS view size this peer must have.
	 */
	private int viewSize;

	private List<P> alreadyJoined;

	public RPSGossipInitializer(int viewSize) {
		this.viewSize = viewSize;
		this.alreadyJoined = new ArrayList<>();
	}

	@Override
	public final void initialize(P peer) {
		List<TimeStampedInformation<P>> res = new ArrayList<TimeStampedInformation<P>>(
				viewSize);

		// If more peers have joined than the view can hold, connects to a
		// random subset of the joined peers.
		List<P> usedToJoin;
		if (alreadyJoined.size() > viewSize) {
			// Partial Fisher-Yates shuffle: with 10 joined peers and a viewSize of 4, the last 4
			// slots end up holding 4 distinct random peers. This reorders alreadyJoined.
			for (int i = 0; i < viewSize; i++) {
				int pos = Global.random.nextInt(alreadyJoined.size() - i);
				Collections.swap(alreadyJoined, pos, alreadyJoined.size() - i
						- 1);
			}
			usedToJoin = alreadyJoined.subList(
					alreadyJoined.size() - viewSize, alreadyJoined.size());
		}
		else {
			usedToJoin = alreadyJoined;
		}

		for (P rpsNeighbor : usedToJoin) {
			List<TimeStampedInformation<P>> rpsNeighborRPS = rpsNeighbor
					.getRps();
			// A neighbor with free room links to the new peer, and the new peer links back to it.
			if (rpsNeighborRPS.size() < viewSize) {
				if (!res.contains(rpsNeighbor)) {
					// The given randomly sampled peer is not yet in the
					// new peer's view, so to preserve all peers in the
					// network having the same degree, adds it it's
					// "twin" (in view's degree).
					res.add(new TimeStampedInformation<P>(rpsNeighbor));
				}
				rpsNeighborRPS.add(new TimeStampedInformation<P>(peer));
			}
			else {
				// Things are a little more complex here, one of the
				// outgoing link must be dumped and replaced by a new
				// random node.
				int pos = Global.random.nextInt(rpsNeighborRPS.size());

				TimeStampedInformation<P> newNeighbor = rpsNeighborRPS
						.get(pos);
				if (res.contains(newNeighbor)) {
					// Need to avoid dropping a link some other node has
					// put in place in this network.
					if (!res.contains(rpsNeighbor)) {
						res.add(new TimeStampedInformation<P>(
								rpsNeighbor));
					}
				}
				else {
					res.add(new TimeStampedInformation<P>(newNeighbor));
				}
				rpsNeighborRPS.set(pos, new TimeStampedInformation<P>(
						peer));
			}
		}

		// Finally, sets the view.
		peer.setRps(res);

		// ...and adds peer to previously used contacts.
		alreadyJoined.add(peer);
	}
}
