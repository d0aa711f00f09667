// Stand-in: a plain bean replacing the class of the same name from another package of the
// signing server's maker, which no registry serves; it holds only the properties the tools use.
package cn.org.bjca.anysign.components.bean.message;

import cn.org.bjca.anysign.terminal.model.AttachmentInfo;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ExternalEncryptPackageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private byte[] encData;
	private Map<Integer, List<AttachmentInfo>> evidenceList;

	public byte[] getEncData() {
		return encData;
	}

	public void setEncData(byte[] encData) {
		this.encData = encData;
	}

	public Map<Integer, List<AttachmentInfo>> getEvidenceList() {
		return evidenceList;
	}

	public void setEvidenceList(Map<Integer, List<AttachmentInfo>> evidenceList) {
		this.evidenceList = evidenceList;
	}
}
