/*
 * Carries the hash-related data for one signature as a serializable bean. It holds ids for the
 * signature and the file, hash text, client signature text, a count, a file size, a status code,
 * input and output document paths, and a storage flag. All accessors store and return fields
 * unchanged. The two path fields start as empty strings rather than null, and the storage flag is
 * reachable through two accessor pairs that share one field.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class ServerDigestMessage implements Serializable
{
    private static final long serialVersionUID = 8417067909429577576L;
    private String signUniqueId;
	private String fileUniqueId;
	private String hashData;
	private String clientSignData;
	private int    num;
	/**
	 * An int, so sizes above 2147483647 cannot be held, and the setter does no range check.
	 */
	private int    fileSize;
	private String statusCode;
    private String	docFilePath="";
	private String	docOutFilePath="";
	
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
     * Package-private, so same-package code can write it directly; isUserStorage/setUserStorage
     * and getIsUserStorage/setIsUserStorage all read and write this one field.
     */
    Boolean isUserStorage = false;

	public boolean isUserStorage() {
        return isUserStorage;
    }

    public void setUserStorage(boolean isUserStorage) {
        this.isUserStorage = isUserStorage;
    }
    
    public Boolean getIsUserStorage() {
        return isUserStorage;
    }

    /**
     * Accepts null, after which getIsUserStorage returns null but isUserStorage throws
     * NullPointerException while unboxing.
     */
    public void setIsUserStorage(Boolean isUserStorage) {
        this.isUserStorage = isUserStorage;
    }
}
