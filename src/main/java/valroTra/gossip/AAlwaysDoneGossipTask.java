/*
 * Runs one gossip exchange for a peer while holding both its own lock and the chosen
 * destination's, then releases one semaphore permit. Locks are taken greater peer first under
 * compareTo, and each gossip marks the destination as modified.
 */
package valroTra.gossip;

import java.util.concurrent.Semaphore;

import valroTra.peer.IPeer;
import valroTra.util.TimeStampedInformation;

public abstract class AAlwaysDoneGossipTask<P extends IPeer> implements Runnable
{
	protected P peer;
	private Semaphore semaphore;


	public AAlwaysDoneGossipTask(P info, Semaphore sem){
		peer = info;
		semaphore = sem;
	}

	public final void run(){


		peer.lock();
		boolean again = false;
		do {
			again = false;
		TimeStampedInformation<P> dest = getGossipDest();
		if  (dest != null){

			if(peer.compareTo(dest.getElement())>0){
				dest.getElement().lock();
				dest.getElement().setModified(true);
				doGossip(dest);
				dest.getElement().releaseLock();

			} else {

				// Dropping the peer's own lock lets the destination's lock be taken first; if
				// another task gossiped into the peer meanwhile, the destination is chosen again.
				peer.setModified(false);
				peer.releaseLock();
				dest.getElement().lock();
				peer.lock();
				if(peer.getModified()){
					again = true;
					dest.getElement().releaseLock();
				} else {
					dest.getElement().setModified(true);
					doGossip(dest);
					dest.getElement().releaseLock();
				}

			}

		}

		} while (again);
		peer.releaseLock();
		semaphore.release();
	}




	protected abstract TimeStampedInformation<P> getGossipDest();

	protected abstract void doGossip(TimeStampedInformation<P> dest);
}
