package cn.org.bjca.seal.esspdf.client;

/**
 * 错误码
 */
public class ErrorCode {
    // 请求成功
    public static final String SUCCESS = "200";
    //	参数错误
    public static final String PARAMETER_ERROR = "300";
    // 连接超时
    public static final String CONNECT_TIMEOUT_ERROR = "400";
    // 请求超时
    public static final String REQUEST_TIMEOUT_ERROR = "408";
    // 文件大小超出限制
    public static final String FILE_SIZE_EXCEED_LIMIT = "700";
    // 文件数量超出限制
    public static final String FILE_COUNT_EXCEED_LIMIT = "701";
    // 加盖位置多个印章，需放大盖章
    public static final String SEALTEXT_SIZE_MAX = "702";
    // 参数数据长度错误
    public static final String PARAMETER_LENGTH_ERROR = "308";

    // 参数图片错误
    public static final String PARAMETER_IMAGE_ERROR = "309";
    // 解析出错
    public static final String PARSING_ERROR = "310";

    //	签名数据hash值空错误
    public static final String ANYWRITE_EVIDENCE_HASH_EMPTY_ERROR = "311";

    //参数为负数
    public static final String PARAMETER_IS_NEGATIVE_ERROR = "312";
}
