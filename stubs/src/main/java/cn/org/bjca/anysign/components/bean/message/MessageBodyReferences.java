// Stand-in: a plain bean replacing the class of the same name from another package of the
// signing server's maker, which no registry serves; it holds only the properties the tools use.
package cn.org.bjca.anysign.components.bean.message;

import java.io.Serializable;
import java.util.List;

public class MessageBodyReferences implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<MessageBodyReference> messageBodyReferences;

	public List<MessageBodyReference> getMessageBodyReferences() {
		return messageBodyReferences;
	}

	public void setMessageBodyReferences(List<MessageBodyReference> messageBodyReferences) {
		this.messageBodyReferences = messageBodyReferences;
	}
}
