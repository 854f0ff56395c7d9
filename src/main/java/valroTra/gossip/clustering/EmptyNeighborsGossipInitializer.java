/*
 * Gives each peer a new, empty neighbor list before gossip starts; viewSize only presizes the
 * list's capacity, since the list starts empty and can grow past it.
 */
package valroTra.gossip.clustering;

import java.util.ArrayList;

import valroTra.init.IPeerInitializer;
import valroTra.peer.IClusteringPeer;
import valroTra.util.TimeStampedInformation;

public class EmptyNeighborsGossipInitializer<P extends IClusteringPeer<P>> implements IPeerInitializer<P>
{

	private int viewSize;

	public EmptyNeighborsGossipInitializer(int viewSize){
		this.viewSize = viewSize;
	}

	public final void initialize(P info){

		info.setNeighbors(new ArrayList<TimeStampedInformation<P>>(viewSize));
	}
}
