package valroTra.example.action.average;

import java.util.Collection;
import java.util.concurrent.Semaphore;

import valroTra.action.AActionWithNeighborsLockAllAtOnce;
import valroTra.example.peer.MyPeer;
import valroTra.util.TimeStampedInformation;

/**
 * This class implements the simplistic average algorithm.
 * At each cycle, each node contacts all the peers of its view at once.
 * They average their value and set this value for themselves.
 *
 */
public class AverageViewAtOnce extends AActionWithNeighborsLockAllAtOnce<MyPeer> {

	public AverageViewAtOnce(MyPeer info, Semaphore sem) {
		super(info, sem);
	}

	@Override
	protected void doAction(Collection<TimeStampedInformation<MyPeer>> neighbors) {
		double sum = peer.getAveragedValue();
		for( TimeStampedInformation<MyPeer> n : neighbors) {
			sum += n.getElement().getAveragedValue();
		}
		// The +1 counts the peer itself. Values 3, 5 and 10 give 18/3 = 6 for all three; an empty
		// view leaves the value unchanged.
		double newVal = sum/(neighbors.size()+1);
		peer.setAveragedValue(newVal);
		for( TimeStampedInformation<MyPeer> n : neighbors) {
			n.getElement().setAveragedValue(newVal);
		}
	}

	@Override
	protected Collection<TimeStampedInformation<MyPeer>> getInteractPeers() {
		return peer.getRps();
	}



}
