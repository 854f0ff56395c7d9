/*
 * Clustering peer carrying one averaged value, which starts at 0 or 1, chosen by the shared random
 * generator.
 */
package valroTra.example.peer;

import valroTra.Global;
import valroTra.peer.ClusteringPeer;

public class MyPeer extends ClusteringPeer<MyPeer>
{

	double averagedValue;

	public MyPeer(int peerId) {
		super(peerId);
		averagedValue = Global.random.nextInt(2);
	}

	public double getAveragedValue() {
		return averagedValue;
	}

	public void setAveragedValue(double averagedValue) {
		this.averagedValue = averagedValue;
	}

}
