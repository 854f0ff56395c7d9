package valroTra.peer;

import java.util.List;

import valroTra.util.TimeStampedInformation;

/**
 * This class is a basic rps peer
 * It uses the rps data structure as an exchange buffer
 * (mainly for a random peer sampling protocol)
 * 
 * @param <P> type of the rps peers
 */
public class RpsPeer<P extends RpsPeer<P>> extends Peer implements IRpsPeer<P> {

	/**
	 * Stays null until setRps is called; the constructor does not create a list.
	 */
	private List<TimeStampedInformation<P>> rps = null;
	
	/**
	 * Constructor from the peer id; the rps structure is left unset.
	 * 
	 * @param peerId Id of the peer
	 */
	public RpsPeer(int peerId) {
		super(peerId);
	}
	
	@Override
	public final List<TimeStampedInformation<P>> getRps() {
		// Returns the stored list itself, not a copy.
		return rps;
	}

	@Override
	public final void setRps(List<TimeStampedInformation<P>> rps) {
		// Keeps the reference as given, so the caller and the peer share the list.
		this.rps = rps;
	}
}
