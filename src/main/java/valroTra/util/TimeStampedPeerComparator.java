package valroTra.util;

import java.util.Comparator;

/**
 * Comparator of informations by their timestamp:
 * the oldest information is the greatest.
 * 
 */
public class TimeStampedPeerComparator implements Comparator<TimeStampedInformation<?>> {

	@Override
	public int compare(TimeStampedInformation<?> arg0, TimeStampedInformation<?> arg1) {
		return Integer.compare(arg0.getTimeStamp(), arg1.getTimeStamp());
	}

}
