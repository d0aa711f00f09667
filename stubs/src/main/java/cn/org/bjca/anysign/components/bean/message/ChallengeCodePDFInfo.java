// Stand-in: a plain bean replacing the class of the same name from another package of the
// signing server's maker, which no registry serves; it holds only the properties the tools use.
package cn.org.bjca.anysign.components.bean.message;

import cn.org.bjca.common.model.GeneratePDFInfo;
import java.io.Serializable;

public class ChallengeCodePDFInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private GeneratePDFInfo generatePDFInfo;

	public GeneratePDFInfo getGeneratePDFInfo() {
		return generatePDFInfo;
	}

	public void setGeneratePDFInfo(GeneratePDFInfo generatePDFInfo) {
		this.generatePDFInfo = generatePDFInfo;
	}
}
