/*
 * Runs one gossip exchange for a peer: with its own lock held it picks a destination, tries that
 * peer's lock, tries once more after a short sleep, and skips the exchange if both tries fail. A
 * permit is released on the shared semaphore whatever the outcome, so the waiting factory can
 * count finished tasks.
 */
package valroTra.gossip;

import java.util.concurrent.Semaphore;

import valroTra.peer.IPeer;
import valroTra.util.TimeStampedInformation;

public abstract class AGossipTask<P extends IPeer> implements Runnable
{
	/**
	 * Milliseconds to wait before the single second try.
	 */
	private static final long lockSleepTime = 50;

	protected P peer;
	private Semaphore semaphore;


	public AGossipTask(P info, Semaphore sem){
		peer = info;
		semaphore = sem;
	}

	public final void run(){


		peer.lock();
		TimeStampedInformation<P> dest = getGossipDest();
		if  (dest != null){
			boolean locked = dest.getElement().tryLock();
			if(!locked){
				try {
					Thread.sleep(lockSleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				locked = dest.getElement().tryLock();
			}
			if(locked){
				doGossip(dest);
				dest.getElement().releaseLock();
			}
			else {


				System.err.println("gossip not done because of interlock " + peer + " " + dest.getElement() + " " + getClass());
			}
		}
		peer.releaseLock();
		semaphore.release();
	}

	protected abstract TimeStampedInformation<P> getGossipDest();

	protected abstract void doGossip(TimeStampedInformation<P> dest);
}
