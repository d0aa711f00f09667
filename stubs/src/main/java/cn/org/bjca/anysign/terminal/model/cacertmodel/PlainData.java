// Stand-in: a plain bean replacing the class of the same name from another package of the
// signing server's maker, which no registry serves; it holds only the properties the tools use.
package cn.org.bjca.anysign.terminal.model.cacertmodel;

import java.io.Serializable;

public class PlainData implements Serializable {

	private static final long serialVersionUID = 1L;

	private CertOID certOID;

	public CertOID getCertOID() {
		return certOID;
	}

	public void setCertOID(CertOID certOID) {
		this.certOID = certOID;
	}
}
