/*
 * Enumerates the four document formats that ClientSignMessage.entityType can name.
 */
package cn.org.bjca.seal.esspdf.client.message;

public enum ENTITYType {
    PDF,
    DOC,
    DOCX,
    HTML
}
