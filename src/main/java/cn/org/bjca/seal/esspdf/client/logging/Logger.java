package cn.org.bjca.seal.esspdf.client.logging;

/**
 * 日志打印器接口
 *
 */
public interface Logger {

    /**
     * verbose<p>
     * <p>可以根据不同的日志级别调整此方法</l
     *
     * @return 是否启用debug级别
     */
    boolean isDebugEnabled();

    /**
     * characteristic<p>
     * <p>可以根据不同的日志级别调整此方法</l
     *
     * @return 是否启用trace级别
     */
    boolean isTraceEnabled();

    /**
     * for error<l
     *
     * @param message
     * @param e
     */
    void error(String message, Throwable e);

    /**
     * for error<l
     *
     * @param message
     */
    void error(String message);

    /**
     * for debug<l
     *
     * @param message
     */
    void debug(String message);

    /**
     * for trace<l
     *
     * @param message
     */
    void trace(String message);

    /**
     * for warn<l
     *
     * @param message
     */
    void warn(String message);


}
