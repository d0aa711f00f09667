/*
 * Defines the request-type codes this client sends, as public static final String fields, together
 * with the text encoding name and the fixed sizes of the request header and the content-length
 * field. Every code is a string of decimal digits rather than an int, so code that picks a request
 * type must compare the values with equals and cannot use numeric ranges or ordering on them. The
 * codes fall into loose bands: 1 to 52, 101 to 120, 201 to 206, and four-digit values from 2000
 * up. Nothing in the class checks that bands stay apart, and some four-digit values appear under
 * more than one name.
 */
package cn.org.bjca.seal.esspdf.client;

/**
 * 参数自定义常量
 */
public class ClientConstant {
    /**
     * 字符编码集
     */
    public static final String CODING = "UTF-8";

    // 请求头长度和第一次发送长度
    // 用于发送和接收
    public static final int HEADER_SIZE = 1024;
    // 内容长度大小
    public static final int CONTEXT_LENGTH_SIZE = 4;

    // 请求类型
    public static final String REQUEST_TYPE_PDFSIGN = "1";
    /**
     * Because the codes are text, "2" sorts after "10" when compared as strings, so sorting these
     * values as strings does not follow their numeric order.
     */
    public static final String REQUEST_TYPE_PDFVERIFIY = "2";
    public static final String REQUEST_TYPE_TEMPLATE = "3";
    public static final String REQUEST_TYPE_TEMPLATE_SIGN = "4";
    public static final String REQUEST_TYPE_PDFSPEEDSIGN = "5";
    /**
     * 条形码版
     **/
    public static final String REQUEST_TYPE_BARCODE_PDF = "6"; //获取二维码pdf
    /**
     * Codes 6 through 10 make up the first barcode group; the barcode requests at 16, 17 and 18
     * continue it further down.
     */
    public static final String REQUEST_TYPE_BARCODE_XML = "7"; //获取二维码xml
    public static final String REQUEST_TYPE_BARCODE_IMG = "8"; //获取条形码图片
    public static final String REQUEST_TYPE_BARCODE_SIGN_XML = "9"; //二维码xml签章
    public static final String REQUEST_TYPE_BARCODE_SIGN_PDF = "10"; //二维码pdf签章
    public static final String REQUEST_TYPE_EXPORTXMLDATA = "11";
    public static final String REQUEST_TYPE_WORDSIGN = "12";
    public static final String REQUEST_TYPE_INVOICE_TEMPLATE_SIGN = "13";
    public static final String REQUEST_TYPE_CLIENT_DIGEST = "14"; // 生成客户端签名值和摘要值
    public static final String REQUEST_TYPE_CLIENT_SIGN = "15"; // 客户端签名方式
    public static final String REQUEST_TYPE_BARCODE_SIGN_WORD = "16"; // 获取word的条形码专用的签名文档
    public static final String REQUEST_TYPE_BARCODE_SEAL = "17"; // 获取带条形码图片
    public static final String REQUEST_TYPE_BARCODE_VERIFY = "18"; // 扫描验证二维码
    public static final String REQUEST_TYPE_PDF_TO_IMAGES = "19";// pdftoimage,内网接口
    public static final String REQUEST_TYPE_IMAGESSIGN = "20";// 生成带电子图片印章的pdf，电子印章图片来自于图片服务器
    public static final String REQUEST_TYPE_MULTIPAGE_IMAGESSIGN = "21";// 多页生成带电子图片印章的pdf，电子印章图片来自于图片服务器
    /**
     * No field here holds "22" or "27", so the sequence jumps from 21 to 23 and from 26 to 28.
     */
    public static final String REQUEST_TYPE_MULTIPAGE_PDFSIGN = "23";// 多页盖电子印章
    public static final String REQUEST_TYPE_PDFFORMVERIFIY = "24";// 获取表单域并校验pdf签名，内网接口
    public static final String REQUEST_TYPE_QUERY_PDFINFO = "25";// 获取pdf原数据
    public static final String REQUEST_TYPE_PDFXMLVERIFIY = "26";// 签名是电子或者数字，验证是java验证，触屏验章，和软着传印章验证，内网接口
    public static final String REQUEST_TYPE_CLIENTPARAMSIGN = "28";// 获得表单域盖章信息
    public static final String REQUEST_TYPE_GENSIGNFIELD_PDF = "29";// 获得pdf表单域
    public static final String REQUEST_TYPE_GENSIGNFIELD_XML = "30";// 获得xfa表单域
    public static final String REQUEST_TYPE_CLIENTPARAMSIGNBYKEYWORD = "31";// 关键字盖章接口
    public static final String REQUEST_TYPE_CLEARSIGNATURE = "32";// 抹除可签名域上印章接口
    public static final String REQUEST_TYPE_TEMPLATE_BARCODE_SIGN = "33";
    public static final String REQUEST_TYPE_CLIENTPARAMBYSEALRULE = "34";
    public static final String REQUEST_TYPE_MULTICLIENTPARAMBYSEALRULE = "35";
    public static final String REQUEST_TYPE_PDFVIEW = "36";// pdf放大缩小
    public static final String REQUEST_TYPE_SIGNSEAL_STATUS = "37";   //获取签章的iid方法
    public static final String REQUEST_TYPE_CLOUDSEALUPLOADDOC = "38"; //上传文档
    public static final String REQUEST_TYPE_CLOUDSEALCOMMITSIGN = "39"; //提交签章请求
    public static final String REQUEST_TYPE_CLOUDDEALPDFSIGN = "40";//使用iid进行电子印章/二维码的生成
    public static final String REQEUST_TYPE_VERIFY_WITH_ANYSIGN = "41";//安元验证
    public static final String REQUEST_TYPE_EXPORTXFAXMLDATA = "42"; //导出xml数据
    public static final String REQUEST_TYPE_PDFSIGNIMAGE = "43";//图片转换成pdf生成
    public static final String REQUEST_TYPE_CLIENT_DIGEST_IMAGENO = "44";// 生成带图片印章客户端签名值和摘要值
    public static final String REQUEST_TYPE_BATCHPDFSIGN = "45";//批量签章接口
    public static final String REQUEST_TYPE_CLIENT_SELECTLIST_PARAM = "46";// 下拉列表盖章
    public static final String REQUEST_TYPE_CLIENT_ACROSSPAGE_PARAM = "47";// 跨页盖章
    public static final String REQUEST_TYPE_PDFSIGN_ALLKEYWORD = "48";//全局加盖印章接口
    public static final String REQUEST_TYPE_CLIENT_DOWNLOAD_IMAGENO = "49";//获取指定图片
    /**
     * These three fields start with REQUEST_ but not REQUEST_TYPE_, yet their values continue the
     * same sequence to 52, the last of the two-digit codes.
     */
    public static final String REQUEST_P1_DATA_SIGN = "50";   // 上传摘要值和算法识别方式时,成功后获取签章后的数据
    public static final String REQUEST_P1_DATA_VERIFY = "51";   // 上传签章数据验证
    public static final String REQUEST_GENERATE_SEAL_IMAGE = "52";   // 生成电子印章图片，返回base64编码图片二进制流

    /**
     * The three-digit codes start here at 101, so as text they never equal any of the one- or
     * two-digit codes above.
     */
    public static final String REQUEST_TYPE_OFDSIGN = "101";
    public static final String REQUEST_TYPE_OFDVERIFIY = "102";
    public static final String REQUEST_TYPE_OFDCLIENTPARAMSIGN = "103";
    public static final String REQUEST_TYPE_OFDKEYWORDSIGN = "104";
    public static final String REQUEST_TYPE_BARCODE_OFD = "106"; //获取ofd带条形码文档
    public static final String REQUEST_TYPE_BARCODE_SIGN_OFD = "110"; //获取ofd带条形码文档进行签章
    public static final String REQUEST_FORM_FIELDS_SIGN_SEAL = "111";  //根据表单域上传图片数据生成pdf 并签章
    public static final String REQUEST_FORM_SINGLE_SIGN_PARM = "112";  //签章的请求参数
    public static final String REQUEST_TYPE_HTMLSIGN = "113"; //html签章
    public static final String REQUEST_TYPE_CLIENTBYSEALRULE = "114";
    public static final String REQUEST_WATERMARK_PDF = "115";   //pdf 添加文字水印
    public static final String UPLOAD_SERVERSEAL = "116";   //上传印章串，进行签章操作
    public static final String REQUEST_TYPE_TSS_SIGN = "117";   //TSS时间戳签名
    public static final String REQUEST_TYPE_TSS_VERIFY = "118";   //TSS时间戳数字验证

    /**
     * 119 and 120 carry on the 1xx sequence after the timestamp pair at 117 and 118.
     */
    public static final String PDF_HASH_SIGN = "119";   //对PDFhash值签章
    public static final String CLIENT_GET_SIGN_SEALRULE = "120";

    /**
     * 201 is the only code in its slot; no field holds "202", and the certificate and
     * random-number requests resume at 203.
     */
    public static final String REQUEST_TYPE_TIFSIGN = "201";

    public static final String REQUEST_TYPE_GETCERT = "203";
    public static final String REQUEST_TYPE_RANDOM = "204";
    public static final String REQUEST_VALIDATECERT = "205";   //验证证书的通用方法
    public static final String REQUEST_GETCERTINFO_OID = "206";   //获取证书OID的通用方法


    /**
     * 安元证据链接
     **/
    public static final String REQUEST_TYPE_ANYWRITE_PDF_ENCPACKAGE = "2000"; //获取pdf签名加密包
    public static final String REQUEST_TYPE_ANYWRITE_PDF_FACADE_SIGN = "2001"; //pdf外接签名
    /**
     * The value "4001" is also held by P2P_GETCODE_CACHESIGNINFO, and "4002" and "4003" are
     * likewise shared with the P2P fields below. A lookup on the value alone therefore maps both
     * names to one request, and a switch listing both constants of a pair fails to compile because
     * of a duplicate case label.
     */
    public static final String REQUEST_TYPE_ANYWRITE_DATA_ENCPACKAGE = "4001"; //获取data签名加密包
    public static final String REQUEST_TYPE_ANYWRITE_DATA_SIGNPACKAGE = "4002"; //data签名加解密
    public static final String REQUEST_TYPE_ANYWRITE_DATA_EXTERNAL_DATA_SIGN = "4003"; //data外接签名
    /**
     * "6001" and "6002" are also the values of P2P_CHALLENGE_LIST and P2P_CHALLENGECODE_LIST_PDF,
     * so the same duplicate-value rule applies to this pair.
     */
    public static final String REQUEST_TYPE_ANYWRITE_CHALLENGECODE_GENERATE = "6001"; //生成唯一识别码
    public static final String REQUEST_TYPE_ANYWRITE_CHALLENGECODE_SIGN = "6002"; //识别码内容签名


    /**
     * XSS的请求参数
     */
    public static final String XSS_GET_TIMESTAMP_BY_P7SIGNVALUE = "2102";//获取p7签名值的时间戳
    /**
     * Together with "2101", defined near the end of the class as
     * REQUETS_TYPE_ANYWRITE_GET_SERVER_TIME, these give an unbroken run from 2101 to 2103.
     */
    public static final String XSS_VERIFY_TIMESTAMP = "2103";//验证时间戳接口
    /**
     * 2501 through 2508 form one unbroken block; the batch and document-generation requests then
     * start a separate block at 2600.
     */
    public static final String PDF_SIGNEBYPARAMETER_KEYWORD = "2501";   //根据所有参数生成加密包关键字定位
    public static final String PDF_SIGNEBYPARAMETER_MAKPDF = "2502";   //根据所有参数生成加密包印章路径
    public static final String PDF_SIGNEBYMAKPDF_ESS = "2503";   //根据印章路径生成证书申请包加密随机数P10签章
    public static final String PDF_SIGNEBYPARAMETER_ESS = "2504";        //根据所有参数生成加密包随机数P10签章
    public static final String PDF_GETCERTREQ_ESS = "2505";   //根据加密随机数P10生成证书申请包
    public static final String PDF_SIGNPDFNOONCECERT_ESS = "2506";   //根据随机数P10和图片印章路径生成pdf加密包随机数P10签章
    public static final String PDF_SIGNEBYMAKPDF_ESS_ENC_ONETIME = "2507";   //使用地址印章签章pdf随机签名签章
    public static final String PDF_SIGN_TELECOM_BEIJING = "2508";   //无缝隙印章签章
    public static final String PDF_BATCH_SIGN = "2600";   //pdf批量签章
    public static final String PDF_BATCH_VERIFY = "2601";   //pdf批量验章
    public static final String PDF_GENERATE_DOC = "2602";   //生成pdf
    /**
     * The 3000 to 3008 block has no gaps. The text after 3000 and 3006 is identical, and so is the
     * text after 3007 and 3008, so only the names and values tell these variants apart.
     */
    public static final String XSS_GET_PDF_ANY_WRITE_SIGN_BY_OBJECT = "3000";//获取对象签名
    public static final String REQUEST_TYPE_ANYSIGN_ENCPACKAGE = "3001";//获取对象签名加密包
    public static final String XSS_GET_P10_REQ = "3002";//获取安元加密包擎通信随机数P10
    public static final String XSS_GET_PDF_ANY_WRITE_SIGN_INSIDE = "3003";//带加解密获取文件摘要值和加密包
    public static final String XSS_GET_INDEX_PDF_ANY_WRITE_SIGN = "3004";//对象和hash的唯一识别码签名
    public static final String XSS_GET_SIGN_PDF_BY_INDEX_ID = "3005";//通过唯一识别码取签名结果
    public static final String XSS_GET_PDF_ANY_WRITE_SIGN_BY_OBJECT_LIST = "3006";//获取对象签名
    public static final String XSS_GET_PDF_ANY_WRITE_SIGN_BY_OBJECT_PROTO = "3007";//proto版获取对象签名
    public static final String XSS_GET_PDF_ANY_WRITE_SIGN_BY_OBJECT_LIST_PROTO = "3008";//proto版获取对象签名
    /**
     * 3101 to 3103 form their own 31xx group between the end of the 30xx block and the 32xx block.
     */
    public static final String XSS_GET_SIGN_DATA_BIND_RADK = "3101";//绑定苹方版
    public static final String XSS_GET_P10 = "3102";//绑定苹方版获取P10
    public static final String XSS_GET_SIGN_DATA = "3103";//苹方版获取密钥
    /**
     * REQUEST_TYPE_ANYWRITE_ONCE_CERT is declared as a reference to this field, so the two names
     * always hold the same value.
     */
    public static final String XSS_GET_ONCE_CERT = "3201";//获取一次性证书
    public static final String XSS_SAVE_SIGN_PDF = "3202";//对pdf签名保存签名文档
    public static final String XSS_GET_PDF_ONCE_ANY_WRITE_SIGN = "3203";//对pdf文档进行签名
    public static final String XSS_ONCESIGN_AND_SERVERSIGN = "3204";//对pdf文档签名和服务器签名
    public static final String PDF_GENERATEPDF_LIST_SIGN = "3205";//生成列表pdf添加服务器印章图片
    public static final String XSS_HASH_SIGN = "3206";  //客户端生成摘要值签名
    /**
     * rpc请求类型
     */
    public static final String XSS_PC_GET_SERVER_CONFIG_FILE = "4000"; //获取配置文件

    /**
     * 4001 to 4008 run without gaps in this group. Only 4001 to 4003 share values with the
     * ANYWRITE data fields above.
     */
    public static final String P2P_GETCODE_CACHESIGNINFO = "4001"; //通过code缓存签名信息
    public static final String P2P_VERIFY_SIGNPDF = "4002"; //校验签名pdf
    public static final String P2P_VERIFY_ASIGN_UNITSIGN_PDF = "4003"; //校验合版pdf
    public static final String P2P_SIGN_PDF = "4004"; //附件pdf签章
    public static final String P2P_GEN_AGENT_CERT = "4005"; //代理证书申请证书
    public static final String P2P_AGENT_CERT_SIGNPDF = "4006"; //代理证书pdf签章
    public static final String P2P_GET_SIGNPDF_INFO = "4007"; //根据code获取附件签名信息
    public static final String P2P_RE_GET_CCODE = "4008"; //根据code重新生成code

    /**
     * 安元对象签名请求
     */
    public static final String XSS_PC_GET_ANY_WRITE_SIGN_DECRPT_INFO = "5000"; //获取加密包
    /**
     * 5000 through 5010 run without gaps.
     */
    public static final String GET_DATA_SIGN_INFO_CCODE = "5001"; //获取对象加密包
    public static final String VERIFY_DATA_SIGN_INFO_CCODE = "5002"; //验证安元对象加密包
    public static final String GET_WEB_SIGN_INFO_CCODE = "5003"; //获取web签章加密包
    public static final String VERIFY_WEB_SIGN_INFO_CCODE = "5004"; //验证web签名验证接口
    public static final String GET_PRO_DATA_SIGN_INFO_CCODE = "5005"; //获取p1对象加密包
    public static final String VERIFY_PRO_DATA_SIGN_CCODE = "5006"; //验证p1对象签名
    public static final String GET_PRO_TIME_SIGN_INFO_CCODE = "5007";   //获取时间戳加密包
    public static final String VERIFY_PRO_TIME_SIGN_INFO_CCODE = "5008";   //时间戳验证
    public static final String GET_PRO_CERT_EXT_INFO_CCODE = "5009";   //根据证书获取证书扩展信息
    public static final String GET_DATA_SIGN_INFO_BY_PLANDATA_CCODE = "5010";   //根据原文生成加密包

    /**
     * 获取客户端UString
     */
    public static final String GET_UString = "6000"; //获取UString

    /**
     * p2p条形码请求
     */
    public static final String P2P_CHALLENGE_LIST = "6001";   //通过传文档唯一识别码并列表json格式盖章待附加数据
    /**
     * 6003 is the only code in this group whose value is not also held by one of the ANYWRITE
     * challenge-code fields.
     */
    public static final String P2P_CHALLENGECODE_LIST_PDF = "6002";   //通过pdf原文路径识别码并列表json格式盖章待附加数据
    public static final String busi_img_sign_with_unit = "6003";   //普通签章加游标

    /**
     * 微信支付证书获取
     */
    public static final String XSS_GET_PDF_ANY_WRITE_SIGN_FOR_TB_WEIXIN = "7000";

    /**
     * Because it is set from XSS_GET_ONCE_CERT, this is a compile-time constant equal to "3201".
     * Like every field here, its value is inlined into the classes that use it, so those classes
     * keep the old string until they are recompiled after a change.
     */
    public static final String REQUEST_TYPE_ANYWRITE_ONCE_CERT = XSS_GET_ONCE_CERT;//获取一次性证书
    /**
     * "2101" fills the slot just below the XSS timestamp codes 2102 and 2103, even though it is
     * declared apart from them.
     */
    public static final String REQUETS_TYPE_ANYWRITE_GET_SERVER_TIME = "2101";//获取服务器时间


    /**
     * 初始化ehcache配置
     */
    public static final String XSS_EHCACHE_CONFIG = "8000";//获取ehcache配置
}
