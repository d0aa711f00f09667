// Stand-in: a plain bean replacing the class of the same name from another package of the
// signing server's maker, which no registry serves; it holds only the properties the tools use.
package cn.org.bjca.anysign.terminal.model;

import cn.org.bjca.anysign.terminal.model.cacertmodel.PlainData;
import java.io.Serializable;

public class USignInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private PlainData points;

	public PlainData getPoints() {
		return points;
	}

	public void setPoints(PlainData points) {
		this.points = points;
	}
}
