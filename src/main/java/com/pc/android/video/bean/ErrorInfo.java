/*
 * Mutable holder for one error report: a log type, source, message, numeric code, timestamp and
 * related address. The download and playback paths in this package fill it through the
 * six-argument constructor and pass it to an error report task.
 */
package com.pc.android.video.bean;

/**
 * 错误日志存储类
 */
public class ErrorInfo {
    // 日志类型
    private String logType;
    /**
     * Both callers here pass an empty string for this field.
     */
    private String source;
    // 错误信息描述
    private String message;
    // 错误码
    private int code;
    // 错误日志生成时间
    private long timestamp;
    // 出错相关的地址
    private String url;

    public ErrorInfo() {
    }

    /**
     * Stores each argument as given with no checks, so nulls reach the getters unchanged.
     */
    public ErrorInfo(String logType, String source, String message, int code, long timestamp, String url) {
        this.logType = logType;
        this.source = source;
        this.message = message;
        this.code = code;
        this.timestamp = timestamp;
        this.url = url;
    }

    public String getLogType() {
        return logType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
