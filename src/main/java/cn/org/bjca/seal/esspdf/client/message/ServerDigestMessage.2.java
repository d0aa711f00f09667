package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

/**
 * 服务端返回给客户端的摘要数据结构
 */
public class ServerDigestMessage implements Serializable {

    /**
     * Keep this value fixed so digests serialized on one side still deserialize on the other.
     */
    private static final long serialVersionUID = 8417067909429577576L;

    /**
     * 签章唯一id，用于区分每次文档签章操作
     */
    private String signUniqueId;
    /**
     * 签章文件唯一id
     */
    private String fileUniqueId;
    /**
     * 签章文件hash值（摘要）
     */
    private String hashData;
    /**
     * 客户端签名数据
     */
    private String clientSignData;
    /**
     * 客户端传递签章pdf个数
     */
    private int num;
    /**
     * 签章文件大小
     */
	private int fileSize;
    /**
     * 服务端返回状态码
     */
    private String statusCode;
    /**
     * 服务端文件读取目录 默认空
     */
    private String docFilePath = "";
    /**
     * 服务端文件输出目录 默认空
     */
    private String docOutFilePath = "";
	/**
	 * 用户存储标志
	 */
    Boolean isUserStorage = false;


	/**
	 * fileSize is an int, so it cannot hold sizes above 2,147,483,647 bytes.
	 */
	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getSignUniqueId() {
        return signUniqueId;
    }

    public void setSignUniqueId(String signUniqueId) {
        this.signUniqueId = signUniqueId;
    }

    public String getFileUniqueId() {
        return fileUniqueId;
    }

    public void setFileUniqueId(String fileUniqueId) {
        this.fileUniqueId = fileUniqueId;
    }

    public String getHashData() {
        return hashData;
    }

    public void setHashData(String hashData) {
        this.hashData = hashData;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getClientSignData() {
        return clientSignData;
    }

    public void setClientSignData(String clientSignData) {
        this.clientSignData = clientSignData;
    }

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * Both paths default to empty strings, not null.
	 */
	public String getDocFilePath() {
		return docFilePath;
	}

	public void setDocFilePath(String docFilePath) {
		this.docFilePath = docFilePath;
	}

	public String getDocOutFilePath() {
		return docOutFilePath;
	}

	public void setDocOutFilePath(String docOutFilePath) {
		this.docOutFilePath = docOutFilePath;
	}

	/**
	 * This pair and getIsUserStorage/setIsUserStorage share one field. Bean introspection sees two
	 * properties, userStorage and isUserStorage. This getter unboxes, so it throws
	 * NullPointerException after setIsUserStorage(null).
	 */
	public boolean isUserStorage() {
		return isUserStorage;
	}

	public void setUserStorage(boolean isUserStorage) {
		this.isUserStorage = isUserStorage;
	}

	public Boolean getIsUserStorage() {
		return isUserStorage;
	}

	public void setIsUserStorage(Boolean isUserStorage) {
		this.isUserStorage = isUserStorage;
	}
	
	
}
