package valroTra.peer;

import java.util.concurrent.locks.ReentrantLock;

import valroTra.util.TimeStampedInformation;

/**
 * 
 * This class actually describes a basic peer.
 * It implements functionalities that are needed to be able to run the simulator.
 * A peer is defined by an id (its uid) and a set of most used methods are
 * already implemented such as equality or hashcode methods (or compare).
 * 
 */
public class Peer implements IPeer {
	
	private int peerId;
	/**
	 * Reentrant: the same thread may lock several times and must release it as many times.
	 */
	private ReentrantLock lock;
	private boolean modified;
	
	/**
	 * Constructor from the peer id
	 * 
	 * @param peerId The id of the peer.
	 */
	public Peer(int peerId) {
		this.peerId = peerId;
		lock = new ReentrantLock();
		modified = false;
	}
	
	@Override
	public final int getPeerId(){
		return peerId;
	}
	
	@Override
	public final void setPeerId(int peerId){
		this.peerId = peerId;
	}
	
	@Override
	public final void lock(){
		lock.lock();
	}
	
	@Override
	public final boolean tryLock(){
		return lock.tryLock();
	}

	@Override
	public final void releaseLock(){
		// ReentrantLock throws IllegalMonitorStateException if the calling thread does not hold
		// the lock.
		lock.unlock();
	}
	
	@Override
	public final int hashCode(){
		// Hash depends only on peerId, matching equals between peers; changing the id while the
		// peer is in a hash set or map breaks lookups.
		return Integer.hashCode(peerId);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof Peer){
			Peer other = (Peer)obj;
			if (peerId == other.peerId){
				return true;
			}
			else{
				return false;
			}
		}
		else if (obj instanceof TimeStampedInformation<?>) {
			TimeStampedInformation<?> other = (TimeStampedInformation<?>)obj;
			return equals(other.getElement());
		
		}
		else if (obj instanceof Number) {
			if (peerId == ((Number)obj).intValue())
				return true;
			else
				return false;
		
		}
		else
			return false;
		
	}

	@Override
	public String toString() {
		// Only the id is printed, which is what OccurenceCount output shows for peer keys.
		return Integer.toString(peerId);
	}

	@Override
	public int compareTo(IPeer o) {
		// Orders by id through the sign of the difference, e.g. ids 2 and 5 give -3.
		return peerId - o.getPeerId();
	}

	@Override
	public boolean getModified() {
		return modified;
	}

	@Override
	public void setModified(boolean modified) {
		this.modified = modified;
	}
}
