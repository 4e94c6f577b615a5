/*
 * Read-only rating entry with a score, the rating side and the text. A null score or rater type
 * reads as 0.
 */
package com.ixtatix.borchserve.bean.order.option;

/**
 * 工单评价
 */
public class Evaluation {

    /** 评分 */
    private Integer score;
    /** 评价方 1客户 2服务方 */
    private Integer operatorType;
    /** 评价内容 */
    private String content;

    /**
     * A return of 0 also covers a score that was never set.
     */
    public Integer getScore() {
        return score == null ? 0 : score;
    }

    public Integer getOperatorType() {
        return operatorType == null ? 0 : operatorType;
    }

    public String getContent() {
        return content;
    }
}
