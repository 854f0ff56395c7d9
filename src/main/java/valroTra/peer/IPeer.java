package valroTra.peer;

/**
 * This interface describes the "mandatory" function that needs to be
 * implemented in a peer.
 * It normally does not need to be implemented but
 * extended from the Peer class.
 * The purpose of this class is to make sure that a peer holds
 * minimum functionalities (such as a uid and locks).
 * 
 * This peer interface also implements the Comparable class to allows peers
 * to be sorted into data structures.
 * 
 */
public interface IPeer extends Comparable<IPeer> {

	/**
	 * Flag meant to mark that the peer state changed; nothing here resets it automatically.
	 */
	public void setModified(boolean modified);

	public boolean getModified();
	
	public int getPeerId();
	
	public void setPeerId(int peerId);
	
	/**
	 * Each successful lock or tryLock is meant to be matched by one releaseLock.
	 */
	public void lock();
	
	/**
	 * Returns at once with false instead of waiting when the lock cannot be taken.
	 */
	public boolean tryLock();
	
	public void releaseLock();
}
