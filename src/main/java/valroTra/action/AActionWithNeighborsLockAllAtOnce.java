package valroTra.action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import valroTra.peer.IPeer;
import valroTra.util.TimeStampedInformation;
import valroTra.util.TimeStampedPeerIdComparator;

/**
 * An action on pair of {@code peer} to all elements of {@link #getInteractPeers()}.
 * The lock is set on all of them at once, in increasing peer id order.
 *
 *
 * @param <P> the peer class simulated
 */
public abstract class AActionWithNeighborsLockAllAtOnce<P extends IPeer> implements Runnable {

	/** peer on which to make the decision for the action to execute*/
	protected P peer;
	private Semaphore semaphore;

	public AActionWithNeighborsLockAllAtOnce(P info, Semaphore sem) {
		peer = info;
		semaphore = sem;
	}

	@Override
	public final void run() {

		Collection<TimeStampedInformation<P>> neighbors = getInteractPeers();
		// Works on a copy, so adding the peer itself and sorting leave the view untouched.
		List<TimeStampedInformation<P>> lList = new ArrayList<>(neighbors);
		lList.add( new TimeStampedInformation<P>(peer) ); //add myself
		// Every task locks in increasing peer id order, so two tasks sharing peers cannot
		// deadlock.
		Collections.sort(lList, new TimeStampedPeerIdComparator()); //sort to lock according to peerId
		for (TimeStampedInformation<P> p : lList) {
			p.getElement().lock();
		}
		
		//do stuff
		doAction(neighbors);
		
		// Release order does not matter for deadlock, so the same sorted order is reused.
		for (TimeStampedInformation<P> p : lList) {
			p.getElement().releaseLock();
		}
		
		// Signals completion to the factory's semaphore.
		semaphore.release();
	}


	/** Do the action.
	 */
	protected abstract void doAction( Collection<TimeStampedInformation<P>> neighbors );

	/**Must return an iterable according to each gossip task*/
	protected abstract Collection<TimeStampedInformation<P>> getInteractPeers();


}
