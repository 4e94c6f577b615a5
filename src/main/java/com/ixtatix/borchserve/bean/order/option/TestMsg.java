/*
 * Captures one device test: run status, serial number, test time, a temperature list and a list of
 * named indicator results. The params and temperture fields are converted through
 * ListTypeAdapterFactory via Gson's JsonAdapter. Their getters return the stored lists themselves,
 * which may be null.
 */
package com.ixtatix.borchserve.bean.order.option;

import com.common.http.helper.ListTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

public class TestMsg {

    /** 状态：0 停机 1开机 */
    private Integer status;
    /** 测试参数 */
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<Indicator> params;
    /** 出厂编号 */
    private String serialNo;
    /** 测试温度 格式：[x.x,x.x] */
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<Float> temperture;
    /** 测试时间 */
    private String time;
    /** ID */
    private Long id;

    public Long getId() {
        return id==null?0:id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public List<Float> getTemperture() {
        // Returns the stored list, not a copy; the field note shows two values, but no size check
        // happens here.
        return temperture;
    }

    public void setTemperture(List<Float> temperture) {
        this.temperture = temperture;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<Indicator> getParams() {
        return params;
    }

    public void setParams(List<Indicator> params) {
        this.params = params;
    }

    public Integer getStatus() {
        // An unset status reads as 0, the stopped code per the field comment, so a missing status
        // looks like a stopped machine.
        return status==null?0:status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Non-static, so every instance keeps a hidden reference to an enclosing TestMsg and must be
     * created as outer.new Indicator() outside this class.
     */
    public class Indicator{
        /** 指标名称 */
        private String name;
        /** 指标CODE */
        private String code;
        /** 测试结果值 */
        private Float val;
        /** 测试结果值名称 */
        private String valName;
        /** 指标单位 */
        private String unit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Float getVal() {
            // A missing value reads as 0f, indistinguishable from a measured zero; valName and
            // unit stay null when unset.
            return val==null?0f:val;
        }

        public void setVal(Float val) {
            this.val = val;
        }

        public String getValName() {
            return valName;
        }

        public void setValName(String valName) {
            this.valName = valName;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
