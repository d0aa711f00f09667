/*
 * Serializable holder for a list of ServerDigestMessage entries; the list starts as an empty
 * ArrayList, so getDigestMessages returns an empty list rather than null unless a setter replaces
 * it.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerDigestMessages implements Serializable {

	private static final long serialVersionUID = -187768061475849698L;
	
	private List<ServerDigestMessage> digestMessages=new ArrayList<ServerDigestMessage>();

	public List<ServerDigestMessage> getDigestMessages() {
		return digestMessages;
	}

	/**
	 * Stores the caller's list object itself, so later changes the caller makes to that list show
	 * through getDigestMessages.
	 */
	public void setDigestMessages(List<ServerDigestMessage> digestMessages) {
		this.digestMessages = digestMessages;
	}

	
}
