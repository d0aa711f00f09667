// Stand-in: a plain bean replacing the class of the same name from another package of the
// signing server's maker, which no registry serves; it holds only the properties the tools use.
package cn.org.bjca.anysign.terminal.model.cacertmodel;

import java.io.Serializable;

public class CertOID implements Serializable {

	private static final long serialVersionUID = 1L;

	private BioFeature bioFeature;

	public BioFeature getBioFeature() {
		return bioFeature;
	}

	public void setBioFeature(BioFeature bioFeature) {
		this.bioFeature = bioFeature;
	}
}
