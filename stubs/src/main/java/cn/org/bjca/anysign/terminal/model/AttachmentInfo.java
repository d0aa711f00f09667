// Stand-in: a plain bean replacing the class of the same name from another package of the
// signing server's maker, which no registry serves; it holds only the properties the tools use.
package cn.org.bjca.anysign.terminal.model;

import java.io.Serializable;

public class AttachmentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pointHash;
	private String data;

	public String getPointHash() {
		return pointHash;
	}

	public void setPointHash(String pointHash) {
		this.pointHash = pointHash;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
