/*
 * Simulator task that queues gossip per peer and waits for completion.
 */
package valroTra.gossip;

import valroTra.ISimulatorTask;
import valroTra.peer.IPeer;

public interface IGossip <P extends IPeer> extends ISimulatorTask<P>
{
	public void addGossip(P peer);
	
	public void waitFinished();
}
