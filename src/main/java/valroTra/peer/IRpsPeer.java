package valroTra.peer;

import java.util.List;

import valroTra.util.TimeStampedInformation;

/**
 * Interface of rps peers.
 * A rps peer is a peer that runs a RPS protocol.
 * 
 * It results in adding to peers a rps structure
 * that is actually a subset of the peer's view
 * (usually of the same type).
 * 
 * It is to be extended by peers of type clustering peers.
 * 
 * @param <P> type of the peers that are rps peers.
 * 
 * @see {@link IClusteringPeer}
 * 
 */
public interface IRpsPeer<P extends IRpsPeer<P>> extends IPeer {

	/**
	 * Time-stamped peers forming the random peer sampling view.
	 */
	public List<TimeStampedInformation<P>> getRps();
	
	/**
	 * Replaces the whole rps structure with the given list.
	 */
	public void setRps(List<TimeStampedInformation<P>> rps);
}
