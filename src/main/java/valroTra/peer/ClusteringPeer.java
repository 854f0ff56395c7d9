package valroTra.peer;

import java.util.List;

import valroTra.util.TimeStampedInformation;

/**
 * This class is a basic clustering peer
 * It includes a RPS, and a neighbor list
 * (which is a special view used for the clustering protocol)
 * 
 * @param <P> type of the clustering peers
 * 
 */
public class ClusteringPeer<P extends ClusteringPeer<P>> extends RpsPeer<P> implements IClusteringPeer<P> {

	/**
	 * Stays null until setNeighbors is called; the constructor does not create a list.
	 */
	private List<TimeStampedInformation<P>> neighbors = null;
	
	/**
	 * Constructor from the peer id; the rps and neighbors structures are left unset.
	 * 
	 * @param peerId Id of the peer
	 */
	public ClusteringPeer(int peerId) {
		super(peerId);
	}
	
	@Override
	public final List<TimeStampedInformation<P>> getNeighbors() {
		// Returns the stored list itself, so changes made by the caller are seen by this peer.
		return neighbors;
	}

	@Override
	public final void setNeighbors(List<TimeStampedInformation<P>> neighbors) {
		// Keeps the reference as given, without copying, so the caller and the peer share the
		// list.
		this.neighbors = neighbors;
	}

}
