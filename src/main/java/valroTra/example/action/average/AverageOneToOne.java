package valroTra.example.action.average;

import java.util.concurrent.Semaphore;

import valroTra.action.AActionWithNeighbors;
import valroTra.example.peer.MyPeer;
import valroTra.util.TimeStampedInformation;

/**
 * This class implements the simplistic average algorithm.
 * At each cycle, each node contact another random peers.
 * They average their value and set this value for themselves.
 *
 */
public class AverageOneToOne extends AActionWithNeighbors<MyPeer> {

	public AverageOneToOne(MyPeer info, Semaphore sem) {
		super(info, sem);
	}

	@Override
	protected void doAction(TimeStampedInformation<MyPeer> dest) {
		// Both peers take the mean, so the pair's sum is unchanged: 4 and 10 both become 7.
		double avg = (peer.getAveragedValue() + dest.getElement().getAveragedValue())/2;
		peer.setAveragedValue(avg);
		dest.getElement().setAveragedValue(avg);
	}

	@Override
	protected Iterable<TimeStampedInformation<MyPeer>> getInteractPeers() {
		// The peer averages with every peer in its view, one pair at a time.
		return peer.getRps();
	}

}
