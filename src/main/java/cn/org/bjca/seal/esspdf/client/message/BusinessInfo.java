/*
 * Serializable record of business identifiers (id, name, report id, seal rule number and system)
 * with plain getters and setters and no validation, so any field may be null.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class BusinessInfo implements Serializable {

    private static final long serialVersionUID = 7505692885197577090L;
    private String businessId;
    private String businessName;
    private String reportId;
    /**
     * The lowercase "num" spelling makes the bean property sealRulenum, which differs from the
     * ruleNum property name used by the signing messages in this package.
     */
    private String sealRulenum;
    private String businessSystem;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getSealRulenum() {
        return sealRulenum;
    }

    public void setSealRulenum(String sealRulenum) {
        this.sealRulenum = sealRulenum;
    }

    public String getBusinessSystem() {
        return businessSystem;
    }

    public void setBusinessSystem(String businessSystem) {
        this.businessSystem = businessSystem;
    }
}
