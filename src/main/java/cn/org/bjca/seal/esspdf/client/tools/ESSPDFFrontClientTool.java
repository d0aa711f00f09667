/*
 * Turns each PDF signing or verification call into a ReqMessage and sends it with the PDF bytes
 * through the inherited tcpTransport, returning the server's ChannelMessage. Every public
 * operation first checks its arguments. On failure it returns a new ChannelMessage carrying
 * PARAMETER_ERROR or FILE_SIZE_EXCEED_LIMIT, without contacting the server. Otherwise it sets a
 * request type plus the fields that operation needs. The constructors choose between one ip/port
 * pair and a list of addresses handed to InetAddressSingle, and only pdfSpeedSign alters the reply
 * before returning it.
 */
package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.seal.esspdf.client.ClientConstant;
import cn.org.bjca.seal.esspdf.client.ErrorCode;
import cn.org.bjca.seal.esspdf.client.commons.InetAddressSingle;
import cn.org.bjca.seal.esspdf.client.message.BusinessInfo;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.ClientSignMessage;
import cn.org.bjca.seal.esspdf.client.message.RectangleBean;
import cn.org.bjca.seal.esspdf.client.message.ReqMessage;
import cn.org.bjca.seal.esspdf.client.utils.ClientUtil;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class ESSPDFFrontClientTool extends BaseClientTool {

    /**
     * 构造函数
     * @param ip
     * @param port
     * @throws Exception
     */
    public ESSPDFFrontClientTool(String ip, int port) throws Exception {
        this.ip = ip;
        this.port = port;
    }

    /**
     * 构造函数主备模式
     * @param inetAddress
     * @throws Exception
     */
    public ESSPDFFrontClientTool(String... inetAddress)throws Exception {
        // Two or more addresses are passed to InetAddressSingle and isConnections is set, leaving
        // ip and port unassigned here; exactly one address is parsed as host:port; calling with no
        // arguments makes inetAddress[0] throw ArrayIndexOutOfBoundsException.
        if (inetAddress.length > 1) {
            InetAddressSingle.getInstance(inetAddress);
            isConnections = true;
        }else{
            // A single address must be "host:port". Without a colon parts[1] throws, and a
            // non-numeric port throws NumberFormatException.
            String[] parts = inetAddress[0].split(":");
            this.ip = parts[0];
            this.port = Integer.valueOf(parts[1]);
        }

    }

    /**
     * pdf 签章
     * @param ruleNum
     * @param businessInfo
     * @param pdfBty
     * @return
     * @throws Exception
     */
    public ChannelMessage pdfSign(String ruleNum, BusinessInfo businessInfo, byte[] pdfBty) throws Exception{
        ChannelMessage message = new ChannelMessage();
        // A null or blank rule number, or a null or empty PDF, stops here with PARAMETER_ERROR.
        if (ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0){
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // Only this single-rule overload also runs checkCommonsNumSizeLimit; a true result from
        // either check is reported as FILE_SIZE_EXCEED_LIMIT.
        if (checkCommonsNumSizeLimit(ruleNum)  || checkMaxFileSizeLimit(pdfBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setRuleNum(ruleNum);
        reqMessage.setBusinessInfo(businessInfo);
        reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFSIGN);
        return tcpTransport(reqMessage, pdfBty);
    }

    /**
     * pdf 多印章签章
     * @param businessInfo
     * @param pdfBty
     * @return
     * @throws Exception
     */
    public ChannelMessage pdfSign(List<String> ruleNumList, BusinessInfo businessInfo, byte[] pdfBty) throws Exception{
        ChannelMessage message = new ChannelMessage();
        if (ruleNumList == null || ruleNumList.size() == 0 || pdfBty == null || pdfBty.length == 0){
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        if (checkMaxFileSizeLimit(pdfBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        ReqMessage reqMessage = new ReqMessage();
        // The first rule number goes into ruleNum and the rest into ruleNumList, taken from a copy,
        // so the caller's list is left as it was.
        reqMessage.setRuleNum(ruleNumList.get(0));
        ruleNumList = new ArrayList<String>(ruleNumList);
        // For ["A","B","C"] the request gets ruleNum "A" and ruleNumList ["B","C"]; a one-element
        // list leaves ruleNumList empty.
        ruleNumList.remove(0);
        reqMessage.setRuleNumList(ruleNumList);
        reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFSIGN);
        reqMessage.setBusinessInfo(businessInfo);
        return tcpTransport(reqMessage, pdfBty);
    }

    /**
     * pdf 多印章签章
     * @param businessInfo
     * @param pdfBty
     * @return
     * @throws Exception
     */
    public ChannelMessage pdfSignByParam(byte[] pdfBty, BusinessInfo businessInfo, List<ClientSignMessage> clientSignMessages) throws Exception{
        ChannelMessage message = new ChannelMessage();
        // Both the PDF and at least one ClientSignMessage are required.
        if (pdfBty == null || pdfBty.length == 0 || clientSignMessages == null || clientSignMessages.size() == 0){
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        if (checkMaxFileSizeLimit(pdfBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setBusinessInfo(businessInfo);
        // No ruleNum is set for this request type; each ClientSignMessage in the list carries the
        // per-seal parameters instead.
        reqMessage.setType(ClientConstant.REQUEST_TYPE_MULTICLIENTPARAMBYSEALRULE);
        reqMessage.setClientSignMessages(clientSignMessages);
        return tcpTransport(reqMessage, pdfBty);
    }

    /**
     * pdf 对指定坐标签名
     * @param pdfBty
     * @param businessInfo
     * @param sealBty
     * @param sealWidth
     * @param sealHeight
     * @param certSN
     * @param isPrintSeal
     * @param bean
     * @return
     * @throws Exception
     */
    public ChannelMessage pdfSignByParam(byte[] pdfBty, BusinessInfo businessInfo, byte[] sealBty, float sealWidth, float sealHeight, String certSN, boolean isPrintSeal, RectangleBean bean) throws Exception{
        ChannelMessage message = new ChannelMessage();
        // The PDF, seal image, certificate serial and rectangle are all required, while sealWidth
        // and sealHeight are passed on without any check.
        if (pdfBty == null || pdfBty.length == 0 || sealBty == null || sealBty.length == 0 || ClientUtil.isBlank(certSN) || bean == null){
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        if (checkMaxFileSizeLimit(pdfBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        ReqMessage reqMessage = new ReqMessage();
        // The certificate serial travels in the ruleNum field and is upper-cased, so "ab12" is
        // sent as "AB12".
        reqMessage.setRuleNum(certSN.toUpperCase());
        reqMessage.setSealWidth(sealWidth);
        reqMessage.setSealHeight(sealHeight);
        reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENTPARAMSIGN);
        // The boolean is sent as the text "true" or "false" in the templateNum field.
        reqMessage.setTemplateNum(""+isPrintSeal);
        // The rectangle is packed as page##left##top##right##bottom, so page 2 with edges L, T, R,
        // B becomes "2##L##T##R##B"; each part is printed by ordinary string concatenation of the
        // getter's value.
        reqMessage.setContents(""+bean.getPageNo() +"##"+bean.getLeft() +"##"+bean.getTop() +"##"+bean.getRight() +"##"+bean.getBottom());
        // The MIME encoder breaks its output into lines of at most 76 characters separated by
        // CRLF, so a large seal image is sent as multi-line Base64.
        reqMessage.setSealImg(Base64.getMimeEncoder().encodeToString(sealBty));
        reqMessage.setBusinessInfo(businessInfo);
        return tcpTransport(reqMessage, pdfBty);
    }

    /**
     * pdf 快速签章，成功时返回原文与签章数据拼接的结果
     * @param ruleNumList
     * @param pdfBty
     * @return
     * @throws Exception
     */
    public ChannelMessage pdfSpeedSign(List<String> ruleNumList, byte[] pdfBty) throws Exception{
        ChannelMessage message = new ChannelMessage();
        if (ruleNumList == null || ruleNumList.size() == 0 || pdfBty == null || pdfBty.length == 0){
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        if (checkMaxFileSizeLimit(pdfBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        ReqMessage reqMessage = new ReqMessage();
        // Same split as the multi-rule pdfSign, on a copy of the caller's list.
        reqMessage.setRuleNum(ruleNumList.get(0));
        ruleNumList = new ArrayList<String>(ruleNumList);
        ruleNumList.remove(0);
        reqMessage.setRuleNumList(ruleNumList);
        // Unlike the other signing requests, no BusinessInfo is attached to this request.
        reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFSPEEDSIGN);
        ChannelMessage mes = tcpTransport(reqMessage, pdfBty);
        // The body is rebuilt only when the status is SUCCESS; any other status returns the server
        // reply as it came, and a successful reply is expected to carry a body.
        if (ErrorCode.SUCCESS.equals(mes.getStatusCode())){
            int i = pdfBty.length;
            byte[] signDataBty = mes.getBody();
            int j = signDataBty.length;
            // A 1000-byte PDF and a 300-byte reply give a 1300-byte body, with the PDF at 0..999
            // and the signature data at 1000..1299; bodyLength is updated to match.
            byte[] all = new byte[i+j];
            System.arraycopy(pdfBty, 0, all, 0, i);
            System.arraycopy(signDataBty, 0, all, i, j);
            mes.setBodyLength(all.length);
            mes.setBody(all);
        }
        return mes;
    }

    /**
     * pdf  验章
     * @param pdfSignBty
     * @return
     * @throws Exception
     */
    public ChannelMessage pdfVerify(byte[] pdfSignBty) throws Exception{
        ChannelMessage message = new ChannelMessage();
        if (pdfSignBty == null || pdfSignBty.length == 0){
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        if (checkMaxFileSizeLimit(pdfSignBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        ReqMessage reqMessage = new ReqMessage();
        // Verification sends only the request type, and the signed PDF itself is the payload.
        reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFVERIFIY);
        return tcpTransport(reqMessage, pdfSignBty);
    }
}
