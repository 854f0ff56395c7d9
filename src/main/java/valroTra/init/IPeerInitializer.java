package valroTra.init;

import valroTra.peer.IPeer;

/**
 * This interface describes a peer initializer.
 * The role of the initializer is to initialize the peers on their creation by the peer factory
 * 
 * @param <P> Type of peers the initializer creates.
 * 
 */
public interface IPeerInitializer<P extends IPeer> {

	/**
	 * Method that does the modification of the peers
	 * 
	 * @param peer The peer to initialize.
	 */
	public void initialize(P peer);
}
