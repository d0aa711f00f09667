// Stand-in: a plain bean replacing the class of the same name from another package of the
// signing server's maker, which no registry serves; it holds only the properties the tools use.
package cn.org.bjca.anysign.terminal.model.cacertmodel;

import java.io.Serializable;

public class PhotoArrayInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hash;

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}
}
