/*
 * Builds and sends signing, verification and document-generation requests to a remote seal
 * service. Each public method checks its arguments and the inherited size limits, then fills a
 * ReqMessage with a fixed type code and the fields it needs. It passes that message with one byte
 * payload to the inherited tcpTransport and returns the ChannelMessage it gets back. A failed
 * check returns a fresh ChannelMessage holding only a status code, and nothing is sent. The
 * constructors set the target, either one ip and port or an address list in InetAddressSingle,
 * before any call. The batch method signs each document through pdfSignByParam in turn.
 */
package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.seal.esspdf.client.ClientConstant;
import cn.org.bjca.seal.esspdf.client.ErrorCode;
import cn.org.bjca.seal.esspdf.client.commons.InetAddressSingle;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.ClientSignBean;
import cn.org.bjca.seal.esspdf.client.message.ClientSignMessage;
import cn.org.bjca.seal.esspdf.client.message.ExtentionBean;
import cn.org.bjca.seal.esspdf.client.message.FieldBean;
import cn.org.bjca.seal.esspdf.client.message.KeywordBean;
import cn.org.bjca.seal.esspdf.client.message.RectangleBean;
import cn.org.bjca.seal.esspdf.client.message.ReqMessage;
import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessage;
import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessages;
import cn.org.bjca.seal.esspdf.client.message.SignRuleBean;
import cn.org.bjca.seal.esspdf.client.utils.ArrayUtil;
import cn.org.bjca.seal.esspdf.client.utils.ClientUtil;
import cn.org.bjca.seal.esspdf.client.utils.JsonMapper;
import cn.org.bjca.seal.esspdf.client.utils.SysConfigSingle;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Relies on the ip, port and isConnections fields and on checkCommonsNumSizeLimit,
 * checkMaxFileSizeLimit, checkBarcodeSizeLimit and tcpTransport, all inherited from
 * BaseClientTool. Only the constructors write those fields; the signing methods keep no state of
 * their own between calls.
 */
public class GBClientTool extends BaseClientTool {

    /**
     * Points this client at one server; ip and port are stored as given, with no check of their
     * form or range.
     */
    public GBClientTool(String ip, int port) throws Exception {
        super();
        this.ip = ip;
        this.port = port;
    }

    /**
     * Takes either one "host:port" string or several addresses. With two or more, the whole array
     * goes to InetAddressSingle and isConnections is set, while ip and port stay unset. Calling it
     * with no argument fails at inetAddress[0] with ArrayIndexOutOfBoundsException.
     */
    public GBClientTool(String... inetAddress) throws Exception {
        super();
        if (inetAddress.length > 1) {
            // The returned instance is not kept here.
            InetAddressSingle.getInstance(inetAddress);
            // This flag is set only in the multi-address case.
            isConnections = true;
        } else {
            // The text before the first ':' becomes ip and the next piece becomes port, so
            // "name:9000" gives ip "name" and port 9000. A string with no ':' throws
            // ArrayIndexOutOfBoundsException at parts[1], and a non-numeric port throws
            // NumberFormatException.
            String[] parts = inetAddress[0].split(":");
            this.ip = parts[0];
            this.port = Integer.valueOf(parts[1]);
        }

    }


    /**
     * Pdf 国标电子印章
     * @param ruleNum 签章规则号
     * @param pdfBty pdf文件字节流
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage pdfGBSign(String ruleNum, byte[] pdfBty) throws Exception {
        // Every early return below hands back this status-only message; only the final line
        // contacts the server.
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(pdfBty)) {
            // Whichever limit is exceeded, the rule number's or the file's, the call reports the
            // same FILE_SIZE_EXCEED_LIMIT code.
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setRuleNum(ruleNum);
        // Type "201" is shared with the list and seal-text overloads; they differ only in the
        // extra fields set on the request.
        reqMessage.setType("201");
        // The PDF bytes are the payload; the request fields carry only the rule number and type.
        return tcpTransport(reqMessage, pdfBty);
    }
    
    /**
     * 多印章签章
     * @param ruleNumList 签章规则号列表
     * @param pdfBty pdf文件字节流
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage pdfGBSign(List<String> ruleNumList, byte[] pdfBty) throws Exception {
        // Unlike the single-rule overload, no rule number goes through checkCommonsNumSizeLimit
        // here; only the file size is checked.
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ruleNumList == null || ruleNumList.size() == 0 ||  pdfBty == null || pdfBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkMaxFileSizeLimit(pdfBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        ReqMessage reqMessage = new ReqMessage();
        // The first rule number goes in ruleNum and the rest go in ruleNumList. The split is made on
        // a copy, so the caller's list, fixed-size or not, is left as it was.
        reqMessage.setRuleNum(ruleNumList.get(0));
        ruleNumList = new ArrayList<String>(ruleNumList);
        ruleNumList.remove(0);
        // With one rule the list set here is empty rather than null: [A] gives ruleNum A and
        // ruleNumList [], while [A, B, C] gives A and [B, C].
        reqMessage.setRuleNumList(ruleNumList);
        reqMessage.setType("201");
        return tcpTransport(reqMessage, pdfBty);
    }
    
    /**
     * Pdf 国标电子印章（带印章扩展文字）
     * @param ruleNum 签章规则号
     * @param pdfBty pdf文件字节流
     * @param extentionBean 扩展参数
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage pdfGBSign(String ruleNum, byte[] pdfBty, ExtentionBean extentionBean) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        String maxSealText = null;
        // Read before the check so both null tests fit in one condition; a null bean yields a null
        // list here instead of a NullPointerException.
        List<String> onSealTextList = extentionBean == null ? null : extentionBean.getOnSealTextList();
        // Seal text is required here: a null or empty text list is rejected, while the plain
        // overload sends no extension at all.
        if (ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0 || extentionBean == null || onSealTextList == null || onSealTextList.size() <= 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(pdfBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        //控制印章签章文字的长度
        String[] strs = onSealTextList.toArray(new String[onSealTextList.size()]);
        // The limit applies to all seal texts joined and is counted in chars. Texts "abc" and "de"
        // make 5, which fails a limit of 4 and passes a limit of 5; a null entry counts as the
        // four characters of null.
        StringBuffer stringBuffer = new StringBuffer();
        for (String string : strs) {
            stringBuffer.append(string);
        }
        SysConfigSingle single = SysConfigSingle.getInstance();
        // The limit is read from configuration on every call; if the value is not a valid integer,
        // parseInt throws and the exception leaves the method.
        maxSealText = single.getSysConfigInfo("maxSealText");
        int maxSealTextSize = Integer.parseInt(maxSealText);
        if (stringBuffer.length() > maxSealTextSize) {
            // This check runs after the size checks, so an oversized file is reported before
            // overlong seal text.
            message.setStatusCode(ErrorCode.SEALTEXT_SIZE_MAX);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setRuleNum(ruleNum);
        // The whole bean goes with the request, not only its text list, while the payload is still
        // only the PDF bytes.
        reqMessage.setExtentionBean(extentionBean);
        reqMessage.setType("201");
        return tcpTransport(reqMessage, pdfBty);
    }
    
    /**
     * Pdf 通过坐标参数国标电子印章
     * @param pdfBty pdf文件字节流
     * @param ruleNum 签章规则号
     * @param bean 坐标参数
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage pdfGBSignByParam(byte[] pdfBty, String ruleNum, RectangleBean bean) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (pdfBty == null || pdfBty.length == 0 || ClientUtil.isBlank(ruleNum) || bean == null) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkMaxFileSizeLimit(pdfBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        // This overload names the seal by rule number and sends type "222"; the four-argument
        // overload uses a server seal number and type "224".
        reqMessage.setRuleNum(ruleNum);
        reqMessage.setType("222");
        // The rectangle travels as one string, page##left##top##right##bottom, built by string
        // concatenation. Page 2 with int edges 10, 20, 30, 40 gives "2##10##20##30##40", and any
        // null object value becomes the text null.
        reqMessage.setContents(bean.getPageNo() + "##" + bean.getLeft() + "##" + bean.getTop() + "##" + bean.getRight() + "##" + bean.getBottom());
        return tcpTransport(reqMessage, pdfBty);
    }

    /**
     * Pdf 坐标签章
     * @param pdfBty pdf文件字节流
     * @param serverSealNum 服务器印章编号
     * @param isPrintSeal 是否打印S章
     * @param bean 坐标参数
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage pdfGBSignByParam(byte[] pdfBty, String serverSealNum, boolean isPrintSeal, RectangleBean bean) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (pdfBty == null || pdfBty.length == 0 || ClientUtil.isBlank(serverSealNum) || bean == null) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkMaxFileSizeLimit(pdfBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        // No rule number is set; the seal is named by serverSealNum instead.
        reqMessage.setServerSealNum(serverSealNum);
        reqMessage.setType("224");
        // The print flag rides in the template number field as the text "true" or "false".
        reqMessage.setTemplateNum(isPrintSeal + "");
        reqMessage.setContents(bean.getPageNo() + "##" + bean.getLeft() + "##" + bean.getTop() + "##" + bean.getRight() + "##" + bean.getBottom());
        return tcpTransport(reqMessage, pdfBty);
    }

    /**
     * Pdf 关键字
     * @param pdfBty pdf文件字节流
     * @param serverSealNum 服务器印章编号
     * @param sealWidth 印章宽度
     * @param sealHeight 印章高度
     * @param isPrintSeal 是否打印S章
     * @param bean 关键字参数
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage pdfGBSignByKeyword(byte[] pdfBty, String serverSealNum, float sealWidth, float sealHeight, boolean isPrintSeal, KeywordBean bean) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (pdfBty == null || pdfBty.length == 0 || serverSealNum == null || bean == null) {
            // Reached for a null serverSealNum but not for an empty one, which the other
            // server-seal methods reject through isBlank.
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkMaxFileSizeLimit(pdfBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setServerSealNum(serverSealNum);
        // Width and height go as separate numeric fields, not inside the contents string.
        reqMessage.setSealWidth(sealWidth);
        reqMessage.setSealHeight(sealHeight);
        // Type "223" is used only here; the OFD keyword method sends "240" with a different
        // contents layout.
        reqMessage.setType("223");
        reqMessage.setTemplateNum(isPrintSeal + "");
        // Search settings travel as keyword##searchOrder##moveType##heightMoveSize##moveSize in
        // that order. A null keyword is not rejected and would appear as the text null.
        reqMessage.setContents(bean.getKeyword() + "##" + bean.getSearchOrder() + "##" + bean.getMoveType() + "##" + bean.getHeightMoveSize() + "##" + bean.getMoveSize());
        return tcpTransport(reqMessage, pdfBty);
    }

    /**
     * Word 国标电子印章
     * @param ruleNum 签章规则号
     * @param wordBty word文件字节流
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage pdfGBSignByWord(String ruleNum, byte[] wordBty) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ClientUtil.isBlank(ruleNum) || wordBty == null || wordBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(wordBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setRuleNum(ruleNum);
        // Word input uses type "216" but passes the same checks as the single-rule PDF call.
        reqMessage.setType("216");
        return tcpTransport(reqMessage, wordBty);
    }

    /**
     * 多文档多页签随机坐标签章
     * @param ruleNumList 签章规则号列表
     * @param clientSignMessages 多文档多页签消息(参见 ClientSignMessage)
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage pdfGBSignByImages(List<String> ruleNumList, List<ClientSignMessage> clientSignMessages) throws Exception {
        // This method checks no sizes, neither for the individual files nor for their merged
        // total.
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ruleNumList == null || ruleNumList.size() == 0 || clientSignMessages == null || clientSignMessages.size() == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 合并文件字节流
        byte[] allPdfBty = new byte[0];
        int i = 1;
        // Each message is changed in place: it gets a 1-based number and the length of its bytes,
        // and its bytes are appended in the same order. The sizes in order therefore mark the
        // boundaries: sizes 10 and 20 put the first file at bytes 0 to 9 and the second at 10 to
        // 29.
        for (ClientSignMessage clientSignMessage : clientSignMessages) {
            clientSignMessage.setNum(i++);
            // A message whose getPdfBty is null throws NullPointerException here, before anything
            // is sent.
            clientSignMessage.setFileSize(clientSignMessage.getPdfBty().length);
            allPdfBty = ArrayUtil.mergeArray(allPdfBty, clientSignMessage.getPdfBty());
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        // Same split as in the multi-rule PDF signing, on a copy of the caller's list.
        reqMessage.setRuleNum(ruleNumList.get(0));
        ruleNumList = new ArrayList<String>(ruleNumList);
        ruleNumList.remove(0);
        reqMessage.setRuleNumList(ruleNumList);
        reqMessage.setClientSignMessages(clientSignMessages);
        reqMessage.setType("226");
        // The merged bytes go as one payload alongside the numbered messages.
        return tcpTransport(reqMessage, allPdfBty);
    }

    /**
     * 单文档多页签随机坐标签章
     * @param ruleNum 签章规则号
     * @param clientSignMessages 多文档多页签消息(参见ClientSignMessage)
     * @param watermarkName 水印名称
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage pdfMultiPageGBSignByImages(String ruleNum, List<ClientSignMessage> clientSignMessages, String watermarkName) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ClientUtil.isBlank(ruleNum) || clientSignMessages == null || clientSignMessages.size() == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 合并文件字节流
        byte[] allImgBty = new byte[0];
        // Numbering and merging work as in pdfGBSignByImages; here one rule number covers all the
        // images and no rule list is sent.
        int i = 1;
        for (ClientSignMessage clientSignMessage : clientSignMessages) {
            clientSignMessage.setNum(i++);
            clientSignMessage.setFileSize(clientSignMessage.getPdfBty().length);
            allImgBty = ArrayUtil.mergeArray(allImgBty, clientSignMessage.getPdfBty());
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setRuleNum(ruleNum);
        reqMessage.setClientSignMessages(clientSignMessages);
        // The watermark name is not validated, so a null name goes into contents as null.
        reqMessage.setContents(watermarkName);
        reqMessage.setType("227");
        return tcpTransport(reqMessage, allImgBty);
    }
    
    /**
     * Pdf 多页水印签章
     * @param ruleNum 签章规则号
     * @param pdfBty pdf文件字节流
     * @param watermarkName 水印名称
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage pdfMultiPageGBSign(String ruleNum, byte[] pdfBty, String watermarkName) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // Unlike pdfGBSign, this method does not pass the rule number to checkCommonsNumSizeLimit.
        if (checkMaxFileSizeLimit(pdfBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setRuleNum(ruleNum);
        reqMessage.setContents(watermarkName);
        reqMessage.setType("228");
        return tcpTransport(reqMessage, pdfBty);
    }
    
    /**
     * Pdf 国标快速电子印章
     * @param ruleNumList 签章规则号列表
     * @param pdfBty pdf文件字节流
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage pdfSpeedGBSign(List<String> ruleNumList, byte[] pdfBty) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ruleNumList == null || ruleNumList.size() == 0 ||  pdfBty == null || pdfBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkMaxFileSizeLimit(pdfBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        ReqMessage reqMessage = new ReqMessage();
        // The rule list is split as in the list overload of pdfGBSign, on a copy of the caller's
        // list.
        reqMessage.setRuleNum(ruleNumList.get(0));
        ruleNumList = new ArrayList<String>(ruleNumList);
        ruleNumList.remove(0);
        reqMessage.setRuleNumList(ruleNumList);
        reqMessage.setType("235");
        // The result is held rather than returned so its body can be extended below.
        ChannelMessage mes =  tcpTransport(reqMessage, pdfBty);
        // 返回的签章数据追加到原文之后
        if(ErrorCode.SUCCESS.equals(mes.getStatusCode())){
            // On SUCCESS the returned body is appended to the original PDF. A 1000-byte PDF and
            // 200 returned bytes give a 1200-byte body, with the original at 0 to 999 and the
            // returned bytes at 1000 to 1199. Any other status returns the server's message
            // unchanged.
            int i = pdfBty.length;
            byte[] signDataBty =  mes.getBody();
            int j = signDataBty.length;
            byte[] all = new byte[i + j];
            System.arraycopy(pdfBty, 0, all, 0, i);
            System.arraycopy(signDataBty, 0, all, i, j);
            // The length field is updated along with the body so both describe the joined array.
            mes.setBodyLength(all.length);
            mes.setBody(all);
        }
        return mes;
    }


    /**
     * Pdf 国标电子验证
     * @param pdfSignBty pdf文件字节流
     * @return 验证结果
     * @throws Exception 异常信息
     */
    public ChannelMessage pdfGBVerify(byte[] pdfSignBty) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (pdfSignBty == null || pdfSignBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkMaxFileSizeLimit(pdfSignBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        // Verification sends only a type; the signed PDF itself is the payload.
        reqMessage.setType("202");
        return tcpTransport(reqMessage, pdfSignBty);
    }

    /**
     * 生成单据文档并签章
     * @param templateNum 模板规则编号
     * @param ruleNum 签章规则编号
     * @param dataBty 生产文档的数据资源字节流（xml,json,blob 格式）
     * @return 签章结果
     * @throws Exception 异常信息
     */
    public ChannelMessage genPDFDocumentAndGBSign(String templateNum, String ruleNum, byte[] dataBty) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ClientUtil.isBlank(templateNum) || dataBty == null || dataBty.length == 0) {
            // Only templateNum must be non-blank; ruleNum reaches the size check and the request
            // without a blank test.
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkCommonsNumSizeLimit(templateNum, ruleNum) || checkMaxFileSizeLimit(dataBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setTemplateNum(templateNum);
        reqMessage.setRuleNum(ruleNum);
        // Type "237" is shared with genPDFDocumentAndSign, which puts its rule numbers in the same
        // field as one "##"-joined string.
        reqMessage.setType("237");
        return tcpTransport(reqMessage, dataBty);
    }
    
    
    
    /**
     * 生成单据文档并签章
     * @param templateNum 模板规则编号
     * @param ruleNumList 签章规则编号列表
     * @param dataBty 生产文档的数据资源字节流（xml,json,blob 格式）
     * @return 签章结果
     * @throws Exception 异常信息
     */
    public ChannelMessage genPDFDocumentAndSign(String templateNum, List<String> ruleNumList, byte[] dataBty) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ClientUtil.isBlank(templateNum) || dataBty == null || dataBty.length == 0 || ruleNumList == null || ruleNumList.size() == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkCommonsNumSizeLimit(templateNum) || checkMaxFileSizeLimit(dataBty)) {
            // Only templateNum goes through checkCommonsNumSizeLimit; the joined rule numbers are
            // not size-checked.
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setTemplateNum(templateNum);
        
        // 集合拼接
        StringBuffer ruleNumberStr = new StringBuffer("");
        // Each rule number is followed by "##", and a null entry adds the text null.
        for (String ruleNum: ruleNumList) {
            ruleNumberStr.append(ruleNum).append("##");
        }
        // The last two characters, the trailing "##", are cut off: [A, B] builds A##B## and sends
        // A##B, and [A] sends A. The list is non-empty here, so the buffer always holds at least
        // those two characters.
        reqMessage.setRuleNum(ruleNumberStr.substring(0, ruleNumberStr.length() - 2));

        reqMessage.setType("237");
        return tcpTransport(reqMessage, dataBty);
    }

    /**
     * 生成发票文档并签章
     * @param templateNum 模板号
     * @param ruleNum 签章规则编号
     * @param orgCode 当前操作员单位节点码
     * @param dataBty 生产文档的数据资源字节流（xml,json,blob 格式）
     * @return 签章结果
     * @throws Exception 异常信息
     */
    public ChannelMessage genPDFInvoiceAndGBSign(String templateNum, String ruleNum, String orgCode, byte[] dataBty) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ClientUtil.isBlank(templateNum) || ClientUtil.isBlank(ruleNum) || ClientUtil.isBlank(orgCode) || dataBty == null || dataBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkCommonsNumSizeLimit(templateNum, ruleNum, orgCode) || checkMaxFileSizeLimit(dataBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        // Compared with genPDFDocumentAndGBSign, this adds only the org code field and uses a
        // different type.
        reqMessage.setTemplateNum(templateNum);
        reqMessage.setRuleNum(ruleNum);
        reqMessage.setOrgCode(orgCode);
        reqMessage.setType("232");
        return tcpTransport(reqMessage, dataBty);
    }


    /**
     * 文档生成二维码并签章
     * @param barcodeRuleNum 生产二维码规则编号
     * @param signSealRuleNum 签章规则编号
     * @param contents 条码内容
     * @param pdfBty PDF文件字节流
     * @return 签章结果
     * @throws Exception 异常信息
     */
    public ChannelMessage genBarcodeAndGBSign(String barcodeRuleNum, String signSealRuleNum, String contents, byte[] pdfBty) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ClientUtil.isBlank(barcodeRuleNum) || ClientUtil.isBlank(signSealRuleNum) || ClientUtil.isBlank(contents) || pdfBty == null || pdfBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkCommonsNumSizeLimit(barcodeRuleNum, signSealRuleNum) || checkBarcodeSizeLimit(contents) || checkMaxFileSizeLimit(pdfBty)) {
            // Reached when either rule number, the barcode contents or the file exceeds its limit;
            // all three checks report this one code.
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        // The barcode rule number is carried in ruleNum and the signing rule number in
        // templateNum; the XML, Word and OFD barcode methods use the same mapping.
        reqMessage.setRuleNum(barcodeRuleNum);
        reqMessage.setTemplateNum(signSealRuleNum);
        reqMessage.setType("217");
        reqMessage.setContents(contents);
        return tcpTransport(reqMessage, pdfBty);
    }

    /**
     * XML 文档生成二维码并签章
     * @param barcodeRuleNum 生产二维码规则编号
     * @param signSealRuleNum 签章规则编号
     * @param xmlBty XML文档字节流
     * @return 签章结果
     * @throws Exception 异常信息
     */
    public ChannelMessage genBarcodeAndGBSign(String barcodeRuleNum, String signSealRuleNum, byte[] xmlBty) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ClientUtil.isBlank(barcodeRuleNum) || ClientUtil.isBlank(signSealRuleNum) || xmlBty == null || xmlBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkCommonsNumSizeLimit(barcodeRuleNum, signSealRuleNum) || checkMaxFileSizeLimit(xmlBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        // No barcode contents are taken here, so the barcode size check does not run and contents
        // stays unset.
        reqMessage.setRuleNum(barcodeRuleNum);
        reqMessage.setTemplateNum(signSealRuleNum);
        reqMessage.setType("219");
        // Type "219" is used for this XML form; the PDF form with contents uses "217".
        return tcpTransport(reqMessage, xmlBty);
    }

    /**
     * Word 生成二维码并签章
     * @param barcodeRuleNum 生产二维码规则编号
     * @param signSealRuleNum 签章规则编号
     * @param contents 条码内容
     * @param docBty Word文档字节流
     * @return 签章结果
     * @throws Exception 异常信息
     */
    public ChannelMessage genBarcodeAndGBSignByWord(String barcodeRuleNum, String signSealRuleNum, String contents, byte[] docBty) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ClientUtil.isBlank(barcodeRuleNum) || ClientUtil.isBlank(signSealRuleNum) || ClientUtil.isBlank(contents) || docBty == null || docBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkCommonsNumSizeLimit(barcodeRuleNum, signSealRuleNum) || checkBarcodeSizeLimit(contents) || checkMaxFileSizeLimit(docBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setRuleNum(barcodeRuleNum);
        reqMessage.setTemplateNum(signSealRuleNum);
        // Same fields as the PDF barcode method, sent with type "218" for Word bytes.
        reqMessage.setType("218");
        reqMessage.setContents(contents);
        return tcpTransport(reqMessage, docBty);
    }
    
    /**
     * Pdf 生成二维码并签章
     * @param ruleNum 签章规则号
     * @param dataBty 文件字节流
     * @param content 条码内容
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage genPDFDocumentAndBarcodeAndSign(String ruleNum, byte[] dataBty, String content) throws Exception {
        // Unlike the other barcode methods, this one runs only the file-size check; the rule
        // number and content skip the number and barcode limits.
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ClientUtil.isBlank(ruleNum) || ClientUtil.isBlank(content) || dataBty == null || dataBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkMaxFileSizeLimit(dataBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setRuleNum(ruleNum);
        // The one rule number fills both ruleNum and templateNum, the two fields the other barcode
        // methods fill with separate barcode and signing rules.
        reqMessage.setTemplateNum(ruleNum);
        reqMessage.setContents(content);
        reqMessage.setType("236");
        return tcpTransport(reqMessage, dataBty);
    }


    /**
     * OFD 签章
     * @param ruleNum  签章规则编号
     * @param ofdBty   OFD文件字节流
     * @return 签章结果
     * @throws Exception 异常信息
     */
    public ChannelMessage ofdGBSign(String ruleNum, byte[] ofdBty) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ClientUtil.isBlank(ruleNum) || ofdBty == null || ofdBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(ofdBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setRuleNum(ruleNum);
        // Type "203" is used for OFD signing; the list overload below sends the same type.
        reqMessage.setType("203");
        return tcpTransport(reqMessage, ofdBty);
    }
    
    /**
     * OFD 多印章签章
     * @param ruleNumList  签章规则编号列表
     * @param ofdBty   OFD文件字节流
     * @return 签章结果
     * @throws Exception 异常信息
     */
    public ChannelMessage ofdGBSign(List<String> ruleNumList, byte[] ofdBty) throws Exception {
        // As with the PDF list overload, the rule numbers are not passed to
        // checkCommonsNumSizeLimit.
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ruleNumList == null || ruleNumList.size() == 0 ||  ofdBty == null || ofdBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkMaxFileSizeLimit(ofdBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        // Same split, on a copy, as the other multi-rule methods. This sends type 203,
        // like the single-rule OFD call.
        reqMessage.setRuleNum(ruleNumList.get(0));
        ruleNumList = new ArrayList<String>(ruleNumList);
        ruleNumList.remove(0);
        reqMessage.setRuleNumList(ruleNumList);
        reqMessage.setType("203");
        return tcpTransport(reqMessage, ofdBty);
    }

    /**
     * OFD 验签
     * @param ofdSignBty  OFD签章文件字节流
     * @return 验签结果
     * @throws Exception 异常信息
     */
    public ChannelMessage ofdGBVerify(byte[] ofdSignBty) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ofdSignBty == null || ofdSignBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkMaxFileSizeLimit(ofdSignBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        // Type "204" is used for OFD verification, with the signed OFD bytes as the payload.
        reqMessage.setType("204");
        return tcpTransport(reqMessage, ofdSignBty);
    }

    /**
     * OFD 生成二维码并签章
     * @param barcodeRuleNum 生产二维码规则编号
     * @param signSealRuleNum 签章规则编号
     * @param contents 条码内容
     * @param ofdBty OFD文档字节流
     * @return 签章结果
     * @throws Exception 异常信息
     */
    public ChannelMessage genBarcodeAndGBSign_OFD(String barcodeRuleNum, String signSealRuleNum, String contents, byte[] ofdBty) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ClientUtil.isBlank(barcodeRuleNum) || ClientUtil.isBlank(signSealRuleNum) || ClientUtil.isBlank(contents) || ofdBty == null || ofdBty.length == 0) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkCommonsNumSizeLimit(barcodeRuleNum, signSealRuleNum) || checkBarcodeSizeLimit(contents) || checkMaxFileSizeLimit(ofdBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        // Same mapping as the PDF barcode method, with type "241" for OFD input.
        reqMessage.setRuleNum(barcodeRuleNum);
        reqMessage.setTemplateNum(signSealRuleNum);
        reqMessage.setType("241");
        reqMessage.setContents(contents);
        return tcpTransport(reqMessage, ofdBty);
    }


    /**
     * OFD 坐标 (不含关键字)
     * @param ofdBty   OFD文档字节流
     * @param serverSealNum 服务器印章编号
     * @param isPrintSeal 是否打印S章
     * @param bean    坐标参数
     * @return 签章结果
     * @throws Exception 异常信息
     */
    public ChannelMessage ofdGBSignByParam(byte[] ofdBty, String serverSealNum, boolean isPrintSeal, RectangleBean bean) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ofdBty == null || ofdBty.length == 0 || ClientUtil.isBlank(serverSealNum) || bean == null) {
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkMaxFileSizeLimit(ofdBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        // Same fields and rectangle string as the four-argument pdfGBSignByParam, sent with type
        // "239" for OFD.
        reqMessage.setServerSealNum(serverSealNum);
        reqMessage.setType("239");
        reqMessage.setTemplateNum(isPrintSeal + "");
        reqMessage.setContents(bean.getPageNo() + "##" + bean.getLeft() + "##" + bean.getTop() + "##" + bean.getRight() + "##" + bean.getBottom());
        return tcpTransport(reqMessage, ofdBty);
    }


    /**
     * OFD 关键字
     * @param ofdBty   OFD文档字节流
     * @param keyword  关键字
     * @param startPageNum 开始页码
     * @param endPageNum   结束页码 （如果结束页码为0，则搜索至最后一页）
     * @param serverSealNum  服务器印章编号
     * @param isPrintSeal     是否打印 S 章
     * @param isPositiveSearchOrder 是否正序搜索（整个页面关键字）
     * @return 签章结果
     * @throws Exception 异常信息
     */
    public ChannelMessage ofdGBSignByKeyWord(byte[] ofdBty, String keyword, int startPageNum, int endPageNum, String serverSealNum, boolean isPrintSeal, boolean isPositiveSearchOrder) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // 参数校验
        if (ofdBty == null || ofdBty.length == 0 || ClientUtil.isBlank(serverSealNum) || keyword == null || startPageNum < 0 || endPageNum < 0 || (endPageNum != 0 && startPageNum > endPageNum)) {
            // Rejected for negative pages, a null keyword, a blank seal number, or a start past a
            // non-zero end. An end of 0 skips the order test: start 3 with end 2 is rejected,
            // while start 3 with end 0 and start 0 with end 0 both pass. An empty keyword is not
            // rejected.
            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
            return message;
        }
        // 资源有效性校验
        if (checkMaxFileSizeLimit(ofdBty)) {
            message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
            return message;
        }
        // 消息处理
        ReqMessage reqMessage = new ReqMessage();
        reqMessage.setServerSealNum(serverSealNum);
        reqMessage.setType("240");
        // Both flags share templateNum as print##order, giving "true##false" for isPrintSeal true
        // and isPositiveSearchOrder false.
        reqMessage.setTemplateNum(isPrintSeal + "##" + isPositiveSearchOrder);
        // Contents is keyword##start##end, so keyword "x" on pages 2 to 0 gives "x##2##0".
        reqMessage.setContents(keyword + "##" + startPageNum + "##" + endPageNum);
        return tcpTransport(reqMessage, ofdBty);
    }

    
    /**
     * 多文档签章
     * @param messages 多文档签章消息(参见ClientSignMessage)
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage pdfBatchSignCByParam(List<ClientSignMessage> messages) throws Exception {
        // This variable is replaced by each per-file result in the loop. The message finally
        // returned is therefore the last file's result, with its list, head, status and body
        // overwritten.
        ChannelMessage message =  new ChannelMessage();
        // Any exception inside, including a bad maxFileNum value or a null element in the list,
        // ends as PARSING_ERROR on the current message.
        try{
            if(messages == null || messages.size() == 0){
                // A null or empty list is rejected before the configuration is read.
                message.setStatusCode(ErrorCode.PARAMETER_ERROR);
                return message;
            }
            // The file-count limit comes from configuration on each call; with a limit of 5, six
            // messages return PARAMETER_LENGTH_ERROR and none of them is signed.
            SysConfigSingle single = SysConfigSingle.getInstance();
            String maxFileNum = single.getSysConfigInfo("maxFileNum");
            int fileNum = Integer.parseInt(maxFileNum);
            if (messages.size() > fileNum) { //文件数量超限制
                message.setStatusCode(ErrorCode.PARAMETER_LENGTH_ERROR);
                return message;
            }
            List<ClientSignBean>  signList = new ArrayList<>();
            ClientSignBean signObj = null;
            // Files are signed one at a time, one request each, in list order. pdfSignByParam
            // catches exceptions from its checks and request, so a failure shows up as that file's
            // status code and the loop goes on.
            for(ClientSignMessage clientSignMessage: messages){
                message = pdfSignByParam(clientSignMessage);
                // For storage-based files, the first entry of the returned list is kept when a
                // list exists; otherwise a bean with the file's unique id and the failure status
                // is added in its place.
                if(clientSignMessage.getIsUserStorage()){
                    if(null != message.getClientSignList()){
                        signList.add(message.getClientSignList().get(0));
                    }else{
                        //签章失败
                        signObj = new ClientSignBean();
                        signObj.setSignUniqueId(clientSignMessage.getFileUniqueId());
                        signObj.setStatusCode(message.getStatusCode());
                        signList.add(signObj);
                    }
                }else{
                    //流
                    signObj = new ClientSignBean();
                    // For byte-based files, the body bytes and the status are taken whatever that
                    // status is.
                    signObj.setSignUniqueId(clientSignMessage.getFileUniqueId());
                    signObj.setPdfBty(message.getBody());
                    signObj.setStatusCode(message.getStatusCode());
                    signList.add(signObj);
                }
            }
            // The combined message reports SUCCESS whenever the loop finishes; each file's own
            // outcome is in the list.
            message.setClientSignList(signList);
            message.setHead(ErrorCode.SUCCESS.getBytes());
            // The status is read back from the head just set, trimmed, so head and status agree.
            message.setStatusCode(new String(message.getHead()).trim());
            // The body is emptied because the per-file bytes now sit in the list entries.
            message.setBody("".getBytes());
            return  message;
        }catch(Exception e){
            message.setStatusCode(ErrorCode.PARSING_ERROR);
            return message;
        }
    }
    
    /**
     * 按签章规则参数签章
     * @param clientSignMessage 签章消息(参见ClientSignMessage)
     * @return 签章结果
     * @throws Exception
     */
    public ChannelMessage pdfSignByParam(ClientSignMessage clientSignMessage) throws Exception {
        ChannelMessage message = new ChannelMessage();
        // Every failure inside, including a null argument or a null rule list, ends as
        // PARSING_ERROR instead of an exception.
        try{
            // 参数校验
            byte[] fileBty = null;
            // With user storage the file is named by its input or output path, at least one of
            // which must be non-blank, and no size check runs. Otherwise the bytes come from the
            // message and must be non-empty and within the size limit.
            if(clientSignMessage.getIsUserStorage()){
                fileBty = "123456".getBytes();
                if (ClientUtil.isBlank(clientSignMessage.getDocFilePath()) && ClientUtil.isBlank(clientSignMessage.getDocOutFilePath())) {
                    message.setStatusCode(ErrorCode.PARAMETER_ERROR);
                    return message;
                }
            }else{
                fileBty = clientSignMessage.getFileBty();
                if (fileBty == null || fileBty.length == 0 ) {
                    message.setStatusCode(ErrorCode.PARAMETER_ERROR);
                    return message;
                }
                //资源有效性校验
                if (checkMaxFileSizeLimit(fileBty)) {
                    message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
                    return message;
                }
            }
            // Clearing the field leaves the bytes only in the payload argument, so the request's
            // message list does not carry them again; the caller's message is changed by this.
            clientSignMessage.setFileBty(null);
            List<SignRuleBean> signRuleBeanList = clientSignMessage.getSignRuleBeanList();
            // A null rule list throws here and is caught as PARSING_ERROR; an empty one is a
            // parameter error.
            if(signRuleBeanList.size() <=0 ){
                message.setStatusCode(ErrorCode.PARAMETER_ERROR);
                return message;
            }

            // Rules that name a rule number are taken as they are. For the others, one bean is
            // checked, rectangle first, then keyword, then field, and a rule with none of the
            // three fails.
            for(SignRuleBean signRuleBean: signRuleBeanList){
                String signRuleNum = signRuleBean.getRuleNum();
                if(ClientUtil.isBlank(signRuleNum)){
                    RectangleBean rectangleBean = signRuleBean.getRectangleBean();
                    KeywordBean keywordBean = signRuleBean.getKeywordBean();
                    FieldBean fieldBean = signRuleBean.getFieldBean();
                    if(rectangleBean != null){
                        String ruleNum = rectangleBean.getRuleNum();
                        String certSN = rectangleBean.getCertSN();
                        String sealImg = rectangleBean.getSealImg();
                        if(ClientUtil.isBlank(ruleNum) && ClientUtil.isBlank(sealImg) && ClientUtil.isBlank(certSN) && ("".equals(rectangleBean.getPageNo() + ""))){
                            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
                            return message;
                        }
                    }else if(keywordBean != null){
                        String ruleNum = keywordBean.getRuleNum();
                        String certSN = keywordBean.getCertSN();
                        String sealImg = keywordBean.getSealImg();
                        String keywordNum = keywordBean.getKeywordNum();
                        String searchOrder = keywordBean.getSearchOrder();

                        if(ClientUtil.isBlank(ruleNum) && ClientUtil.isBlank(sealImg) && ClientUtil.isBlank(certSN) && ("".equals(keywordBean.getKeyword() + ""))){
                            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
                            return message;
                        }
                        //属性应为数字
                        if(ClientUtil.isNotBlank(keywordNum)){
                            // matches needs the whole string to be digits, so "12" passes while
                            // "1a" and "-1" fail.
                            Pattern pattern = Pattern.compile("[0-9]*");
                            Matcher isNum = pattern.matcher(keywordNum);
                            if(!isNum.matches() ){
                                message.setStatusCode(ErrorCode.PARAMETER_ERROR);
                                return  message;
                            }
                        }
                        //属性应在 ：0,1,2
                        if(ClientUtil.isNotBlank(searchOrder) && !"0".equals(searchOrder) && !"1".equals(searchOrder) && !"2".equals(searchOrder)){
                            // searchOrder, when given, must be exactly "0", "1" or "2"; " 1" with
                            // a leading space fails.
                            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
                            return  message;
                        }
                    }else if(fieldBean != null){
                        String ruleNum = fieldBean.getRuleNum();
                        String certSN = fieldBean.getCertSN();
                        String sealImg = fieldBean.getSealImg();
                        if(ClientUtil.isBlank(ruleNum) && ClientUtil.isBlank(sealImg) && ClientUtil.isBlank(certSN) && ("".equals(fieldBean.getKeyword() + ""))){
                            message.setStatusCode(ErrorCode.PARAMETER_ERROR);
                            return message;
                        }
                    }else{
                        message.setStatusCode(ErrorCode.PARAMETER_ERROR);
                        return message;
                    }
                }
            }

            // The one message goes in a single-element list under type "209", with fileBty as the
            // payload.
            List<ClientSignMessage>  clientSignMessages = new ArrayList<>();
            clientSignMessages.add(clientSignMessage);
            ReqMessage reqMessage = new ReqMessage();
            reqMessage.setClientSignMessages(clientSignMessages);
            reqMessage.setType("209");
            message = tcpTransport(reqMessage, fileBty);
            //全程留痕接口返回值
            if(clientSignMessage.getIsUserStorage() && message.getHead().length>0){
                // This applies to storage-based files with a non-empty head, which is decoded with
                // ClientConstant.CODING. Text longer than 10 characters is read as JSON digest
                // messages, and shorter text is used as the status code itself.
                String signSealMessagesJson = new String(message.getHead(), ClientConstant.CODING);
                if(signSealMessagesJson.length()>10){
                    JsonMapper mapper = JsonMapper.nonDefaultMapper();
                    ServerDigestMessages serverDigestMessages = mapper.fromJson(signSealMessagesJson,ServerDigestMessages.class);
                    List<ServerDigestMessage> serverDigestMessageList = serverDigestMessages.getDigestMessages();
                    for(ServerDigestMessage serverDigestMessage: serverDigestMessageList){
                        List<ClientSignBean>  signList = new ArrayList<>();
                        ClientSignBean signObj = new ClientSignBean();
                        signObj.setDocOutFilePath(serverDigestMessage.getDocOutFilePath());
                        signObj.setSignUniqueId(serverDigestMessage.getFileUniqueId());
                        signObj.setStatusCode(serverDigestMessage.getStatusCode());
                        signList.add(signObj);
                        message.setClientSignList(signList);
                        message.setHead(ErrorCode.SUCCESS.getBytes());
                        message.setStatusCode(new String(message.getHead()).trim());
                        message.setBody("".getBytes());
                    }
                }else{
                    message.setStatusCode(signSealMessagesJson);
                }
            }
            // For byte-based files, or a storage file with an empty head, the transport result is
            // returned unchanged.
            return message;
        }catch(Exception e){
            message.setStatusCode(ErrorCode.PARSING_ERROR);
            return message;
        }
    }
    
    
}
