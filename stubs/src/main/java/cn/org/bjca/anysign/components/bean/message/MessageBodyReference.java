// Stand-in: a plain bean replacing the class of the same name from another package of the
// signing server's maker, which no registry serves; it holds only the properties the tools use.
package cn.org.bjca.anysign.components.bean.message;

import java.io.Serializable;

public class MessageBodyReference implements Serializable {

	private static final long serialVersionUID = 1L;

	private int num;
	private int fileSize;
	private byte[] fileBty;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public byte[] getFileBty() {
		return fileBty;
	}

	public void setFileBty(byte[] fileBty) {
		this.fileBty = fileBty;
	}
}
