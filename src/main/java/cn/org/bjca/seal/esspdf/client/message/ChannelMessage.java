package cn.org.bjca.seal.esspdf.client.message;

import cn.org.bjca.anysign.components.bean.message.MessageBodyReference;
import cn.org.bjca.seal.esspdf.client.utils.ErrorCodeSingle;

import java.io.Serializable;
import java.util.List;

/**
 * One request or reply on the wire: head and body bytes plus the status the tools read. head and
 * body start as empty arrays, so a message that carries only a status code still has lengths.
 */
public class ChannelMessage implements Serializable {

	private static final long serialVersionUID = -2360813504227464379L;

	private byte[] head = new byte[0];
	private byte[] body = new byte[0];
	private int bodyLength;
	private String statusCode;
	private List<ClientSignBean> clientSignList;
	private List<MessageBodyReference> messageBodyReferenceList;

	public ChannelMessage() {
	}

	public ChannelMessage(byte[] body) {
		this.body = body;
		this.bodyLength = body.length;
	}

	public byte[] getHead() {
		return head;
	}

	public void setHead(byte[] head) {
		this.head = head;
	}

	public byte[] getBody() {
		return body;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public int getBodyLength() {
		return bodyLength;
	}

	public void setBodyLength(int bodyLength) {
		this.bodyLength = bodyLength;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Looked up from statusCode on every call, as ClientSignBean.getStatusInfo does.
	 */
	public String getStatusInfo() {
		return ErrorCodeSingle.getInstance().getErrorCodeInfo(this.statusCode);
	}

	public List<ClientSignBean> getClientSignList() {
		return clientSignList;
	}

	public void setClientSignList(List<ClientSignBean> clientSignList) {
		this.clientSignList = clientSignList;
	}

	public List<MessageBodyReference> getMessageBodyReferenceList() {
		return messageBodyReferenceList;
	}

	public void setMessageBodyReferenceList(List<MessageBodyReference> messageBodyReferenceList) {
		this.messageBodyReferenceList = messageBodyReferenceList;
	}
}
