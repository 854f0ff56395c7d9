package valroTra.util;

import java.util.Comparator;

import valroTra.peer.IPeer;

/**
 * Comparator of informations on peers by the peer id, increasing.
 * 
 */
public class TimeStampedPeerIdComparator implements Comparator<TimeStampedInformation<? extends IPeer>> {

	@Override
	public int compare(TimeStampedInformation<? extends IPeer> arg0, TimeStampedInformation<? extends IPeer> arg1) {
		return Integer.compare(arg0.getElement().getPeerId(), arg1.getElement().getPeerId());
	}

}
