// Stand-in: a plain bean replacing the class of the same name from another package of the
// signing server's maker, which no registry serves; it holds only the properties the tools use.
package cn.org.bjca.anysign.components.bean.message;

import cn.org.bjca.anysign.terminal.model.USignInfo;
import cn.org.bjca.common.model.GeneratePDFInfo;
import java.io.Serializable;
import java.util.List;

public class ExternalAnyWriteInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ExternalEncryptPackageInfo> encryptPackageInfoList;
	private List<GeneratePDFInfo> generatePDFInfoList;
	private List<USignInfo> uSignInfoList;

	public List<ExternalEncryptPackageInfo> getEncryptPackageInfoList() {
		return encryptPackageInfoList;
	}

	public void setEncryptPackageInfoList(List<ExternalEncryptPackageInfo> encryptPackageInfoList) {
		this.encryptPackageInfoList = encryptPackageInfoList;
	}

	public List<GeneratePDFInfo> getGeneratePDFInfoList() {
		return generatePDFInfoList;
	}

	public void setGeneratePDFInfoList(List<GeneratePDFInfo> generatePDFInfoList) {
		this.generatePDFInfoList = generatePDFInfoList;
	}

	public List<USignInfo> getuSignInfoList() {
		return uSignInfoList;
	}

	public void setuSignInfoList(List<USignInfo> uSignInfoList) {
		this.uSignInfoList = uSignInfoList;
	}
}
