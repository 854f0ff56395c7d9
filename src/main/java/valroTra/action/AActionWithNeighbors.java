package valroTra.action;

import java.util.concurrent.Semaphore;

import valroTra.peer.IPeer;
import valroTra.util.TimeStampedInformation;

/**
 * An action on pair of peer ( peer, dest\in peer.getRps() ).
 *
 *
 * @param <P> the peer class simulated
 */
public abstract class AActionWithNeighbors<P extends IPeer> implements Runnable {

	/** peer on which to make the decision for the action to execute*/
	protected P peer;
	private Semaphore semaphore;

	public AActionWithNeighbors(P info, Semaphore sem) {
		peer = info;
		semaphore = sem;
	}

	@Override
	public final void run() {
		// The peer stays locked for the whole loop, except briefly when a neighbour with a lower
		// id must be locked first.
		peer.lock();
		for( TimeStampedInformation<P> dest : getInteractPeers()) {
			//to force lock deadlock free, we lock only in peer id increasing.
			//this is not the most precise because we should compare distance()<0,  but we're lazy
			if( peer.getPeerId() < dest.getElement().getPeerId() ) {
				dest.getElement().lock();
				doAction(dest);
				dest.getElement().releaseLock();
			}else {
				//id[dest] < id[peer], so we unlock peer once, lock dest, re-lock peer and unlock dest
				peer.releaseLock();
				// The peer is released and locked again so locks are always taken in increasing id
				// order, which avoids deadlock. Another thread may change the peer in that gap.
				dest.getElement().lock();
				peer.lock();
				doAction(dest);
				dest.getElement().releaseLock();
			}
		}
		peer.releaseLock();
		
		// One release per run, as the factory's waitFinished counts.
		semaphore.release();
	}


	/** 
	 * Do the action on <peer,dest\in peer.getRps()>.
	 * @param dest the peer to do the action with
	 */
	protected abstract void doAction( TimeStampedInformation<P> dest );

	/**Must return an iterable according to each gossip task*/
	protected abstract Iterable<TimeStampedInformation<P>> getInteractPeers();


}
