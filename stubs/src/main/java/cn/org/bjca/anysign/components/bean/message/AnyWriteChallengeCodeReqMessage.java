// Stand-in: a plain bean replacing the class of the same name from another package of the
// signing server's maker, which no registry serves; it holds only the properties the tools use.
package cn.org.bjca.anysign.components.bean.message;

import java.io.Serializable;
import java.util.List;

public class AnyWriteChallengeCodeReqMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ChallengeCodePDFInfo> challengeCodePDFInfos;

	public List<ChallengeCodePDFInfo> getChallengeCodePDFInfos() {
		return challengeCodePDFInfos;
	}

	public void setChallengeCodePDFInfos(List<ChallengeCodePDFInfo> challengeCodePDFInfos) {
		this.challengeCodePDFInfos = challengeCodePDFInfos;
	}
}
