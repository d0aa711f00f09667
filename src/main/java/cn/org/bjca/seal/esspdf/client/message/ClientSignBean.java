/*
 * Result of one signing call: the signed PDF bytes, the document's unique id and a status code.
 * The readable status text is looked up on demand rather than stored.
 */
package cn.org.bjca.seal.esspdf.client.message;

import cn.org.bjca.seal.esspdf.client.utils.ErrorCodeSingle;

import java.io.Serializable;

public class ClientSignBean implements Serializable {

    private static final long serialVersionUID = 4623356323705850552L;

    private String signUniqueId;//签署的PDF文件唯一值
    private byte[] pdfBty;//PDF的字节数组
    private String statusCode;
    /**
     * Both paths default to an empty string rather than null, so readers can call string methods
     * on them without a null check.
     */
    private String docFilePath = "";
    private String docOutFilePath = "";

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

    public byte[] getPdfBty() {
        return pdfBty;
    }

    public void setPdfBty(byte[] pdfBty) {
        this.pdfBty = pdfBty;
    }

    /**
     * Derived, not stored: each call asks the ErrorCodeSingle singleton to translate statusCode,
     * so the text always follows the latest setStatusCode.
     */
    public String getStatusInfo() {
        return ErrorCodeSingle.getInstance().getErrorCodeInfo(this.statusCode);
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
}
