package valroTra.peer;

import java.util.List;

import valroTra.util.TimeStampedInformation;

/**
 * Interface of clustering peers.
 * A clustering peer is a peer that runs a clustering protocol
 * (Vicinity for example).
 * 
 * It results in adding to the RPS of RPS peers a structure called neighbors.
 * It is usually a subset or of the same type as the RPS. Or you can use it as
 * a downsized version of the RPS. (Such as for example the view in a
 * Brahms sampler peer)
 * 
 * @param <P> type of the peers that are clustering peers.
 * 
 *  @see {@link IRpsPeer}
 * 
 */
public interface IClusteringPeer<P extends IClusteringPeer<P>> extends IRpsPeer<P> {

	/**
	 * Time-stamped peers forming the clustering view, kept apart from the rps list.
	 */
	public List<TimeStampedInformation<P>> getNeighbors();
	
	/**
	 * Replaces the whole neighbors structure with the given list.
	 */
	public void setNeighbors(List<TimeStampedInformation<P>> neighbors);
	
}
