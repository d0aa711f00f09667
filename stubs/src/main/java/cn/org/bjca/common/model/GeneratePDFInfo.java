// Stand-in: a plain bean replacing the class of the same name from another package of the
// signing server's maker, which no registry serves; it holds only the properties the tools use.
package cn.org.bjca.common.model;

import java.io.Serializable;

public class GeneratePDFInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private byte[] docContent;

	public byte[] getDocContent() {
		return docContent;
	}

	public void setDocContent(byte[] docContent) {
		this.docContent = docContent;
	}
}
